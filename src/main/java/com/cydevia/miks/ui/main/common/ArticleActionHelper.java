/*
 * Drives the per-article action popups for a list of ArticleInfo: a bottom operation sheet, a
 * centred report menu and a bottom share sheet. Each popup dims the activity window to 0.7 alpha
 * while shown and sets it back to 1 on dismiss. Items are addressed by their index in the current
 * articles list. Choices in the operation sheet do one of three things: call ArticleEditPresenter
 * directly (remove, feature, pin, collect, report reasons), start PublishActivity for editing, or
 * post a delayed Handler message that later opens the report menu or share sheet. Activity results
 * and event tracking go through the fragment when one was given, otherwise through the activity.
 */
package com.cydevia.miks.ui.main.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.ArticleInfo;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.base.BaseFragment;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.presenter.ArticleEditPresenter;
import com.cydevia.miks.share.ShareContent;
import com.cydevia.miks.share.ShareListener;
import com.cydevia.miks.share.SharePopupWindow;
import com.cydevia.miks.ui.publish.PublishActivity;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.widget.dialog.ArticleActionPopup;
import com.cydevia.miks.widget.dialog.TipOffsPopup;

import java.io.Serializable;
import java.util.List;

public class ArticleActionHelper {

    private final BaseActivity activity;
    /**
     * Null when the four-argument constructor is used; every branch that checks it then falls back
     * to the activity for starting activities and tracking events.
     */
    private BaseFragment fragment;
    private SharePopupWindow shareDialog;
    private ArticleActionPopup operationDialog;
    /**
     * Built on the first showMoreMenu call and reused after that, so its listener reads the report
     * position from tipOffPosition rather than capturing it.
     */
    private TipOffsPopup popupMenu;
    private ArticleEditPresenter articlePresenter;
    private Handler handler;
    /**
     * Indexed by the positions passed to the show and share methods. Callbacks look items up at
     * click time, so a list swapped in by setArticles is the one they read.
     */
    private List<ArticleInfo> articles;
    private final int requestCode;
    // 当前举报的帖子位置
    private int tipOffPosition;

    /**
     * Activity-only form, so fragment stays null. Both constructors create the presenter and
     * Handler at once. The no-argument Handler constructor ties the Handler to the Looper of the
     * constructing thread and fails if that thread has none.
     */
    public ArticleActionHelper(BaseActivity activity, ArticleEditPresenter.ArticleEditView articleEditView, List<ArticleInfo> articles, int requestCode){
        this.activity = activity;
        this.requestCode = requestCode;
        this.articles = articles;
        initPresenterAndHandler(articleEditView);
    }

    public ArticleActionHelper(BaseActivity activity, BaseFragment fragment, ArticleEditPresenter.ArticleEditView articleEditView, List<ArticleInfo> articles, int requestCode) {
        this.activity = activity;
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.articles = articles;
        initPresenterAndHandler(articleEditView);
    }

    /**
     * Builds a new operation popup for the article at position on each call, passing the three
     * flags to ArticleActionPopup to choose which entries it offers. Position must be a valid
     * index into articles.
     */
    public void showOperationDialog(final int position, boolean showTop, boolean showRemove, boolean showFeatured) {
        operationDialog = new ArticleActionPopup(activity, articles.get(position), showTop, showRemove, showFeatured);
        operationDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

        operationDialog.setArticleActionListener(new ArticleActionPopup.ArticleActionListener() {
            @Override
            public void onRemove() {
                articlePresenter.fetchArticle(articles.get(position).getArticle_id());
            }

            @Override
            public void onTipoffs() {
                // The report menu opens 200 ms later through the handler, not from inside this
                // callback. The position travels in the message bundle, as for sharing.
                Message msg = handler.obtainMessage();
                // handleMessage in initPresenterAndHandler routes what 1 to showMoreMenu and what
                // 3 to share.
                msg.what = 1;
                Bundle data = new Bundle();
                data.putInt("position", position);
                msg.setData(data);
                handler.sendMessageDelayed(msg, 200);
            }

            @Override
            public void onEdit() {
                Intent intent = new Intent(activity, PublishActivity.class);
                // Extras for PublishActivity are type 2 plus this article's group id and group
                // name, article id and current content. getGroup() is dereferenced, so it must not
                // be null.
                intent.putExtra("type", 2);
                intent.putExtra("group_id", articles.get(position).getGroup_id());
                intent.putExtra("group_name", articles.get(position).getGroup().getName());
                intent.putExtra("article_id", articles.get(position).getArticle_id());
                intent.putExtra("article_content", articles.get(position).getContent());
                // 判断帖子是否存在@信息
                if (articles.get(position).getMentions() != null && articles.get(position).getMentions().size() > 0) {
                    intent.putExtra("mentions", (Serializable) articles.get(position).getMentions());
                }
                // Launching through the fragment delivers the result with requestCode to that
                // fragment's onActivityResult instead of the activity's.
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }
            }

            @Override
            public void onShare() {
                Message msg = handler.obtainMessage();
                // Same delayed route as reporting, with what 3 so that handleMessage calls
                // share(position).
                msg.what = 3;
                Bundle data = new Bundle();
                data.putInt("position", position);
                msg.setData(data);
                handler.sendMessageDelayed(msg, 200);
            }

            @Override
            public void onFeatured() {
                // Toggles featured state: ARTICLE_CHOSEN becomes ARTICLE_NOT_CHOSEN, and any other
                // value becomes ARTICLE_CHOSEN. The false flag and the 0 pin argument mark this as
                // a featured change, the reverse of onTop. Only setting the flag is tracked.
                if (articles.get(position).getIs_chosen() == AppConstants.ARTICLE_CHOSEN) {
                    articlePresenter.updateStatus(articles.get(position).getArticle_id(), false, 0, AppConstants.ARTICLE_NOT_CHOSEN);
                } else {
                    articlePresenter.updateStatus(articles.get(position).getArticle_id(), false, 0, AppConstants.ARTICLE_CHOSEN);
                    if (fragment != null) {
                        fragment.trackEvent("article_setfeatured_click", "groupId",
                                articles.get(position).getGroup_id(), "articleId", articles.get(position).getArticle_id());
                    } else {
                        activity.trackEvent("article_setfeatured_click", "groupId",
                                articles.get(position).getGroup_id(), "articleId", articles.get(position).getArticle_id());
                    }
                }
            }

            @Override
            public void onTop() {
                // Toggles pin: ARTICLE_PINNED becomes ARTICLE_UNPINNED and any other value becomes
                // ARTICLE_PINNED. It passes true and a 0 featured value for the other slot.
                if (articles.get(position).getPin() == AppConstants.ARTICLE_PINNED) {
                    articlePresenter.updateStatus(articles.get(position).getArticle_id(), true, AppConstants.ARTICLE_UNPINNED, 0);
                } else {
                    articlePresenter.updateStatus(articles.get(position).getArticle_id(), true, AppConstants.ARTICLE_PINNED, 0);
                }
            }

            @Override
            public void onCollect() {
                // Only collecting is tracked, and the event is sent before the request. The user
                // id comes from MiksApplication.getUserInfoBean(), which must not be null.
                if (articles.get(position).getIs_collect() == AppConstants.ARTICLE_COLLECTED) {
                    // 取消收藏
                    articlePresenter.removeCollect(articles.get(position).getArticle_id(), articles.get(position).getGroup_id());
                } else {
                    // 收藏
                    if (fragment != null) {
                        fragment.trackEvent("content_favorite_click", "userId",
                                MiksApplication.getUserInfoBean().getOut_uid(), "articleId", articles.get(position).getArticle_id());
                    } else {
                        activity.trackEvent("content_favorite_click", "userId",
                                MiksApplication.getUserInfoBean().getOut_uid(), "articleId", articles.get(position).getArticle_id());
                    }
                    articlePresenter.collectArticle(articles.get(position).getArticle_id(), articles.get(position).getGroup_id());
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // Dims before showing; the dismiss listener above puts the alpha back to 1.
        setWindowAlpha(0.7f);
        operationDialog.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void showMoreMenu(final int position) {
        // Stored in a field because the menu and its listener are created only once. Each option
        // reads this field, so the last position shown is the one reported.
        tipOffPosition = position;
        if (popupMenu == null){
             popupMenu = new TipOffsPopup(activity);
            popupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
            popupMenu.setListener(new TipOffsPopup.TipOffsListener() {
                @Override
                public void onOption1() {
                    sendArticleAction(AppConstants.TIPOFF_REASON_FIRST, tipOffPosition);
                }

                @Override
                public void onOption3() {
                    sendArticleAction(AppConstants.TIPOFF_REASON_THIRD, tipOffPosition);
                }

                @Override
                public void onOption2() {
                    sendArticleAction(AppConstants.TIPOFF_REASON_SECOND, tipOffPosition);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        setWindowAlpha(0.7f);
        popupMenu.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    // 初始化
    private void initPresenterAndHandler(ArticleEditPresenter.ArticleEditView articleEditView){
        articlePresenter = new ArticleEditPresenter(articleEditView);
        // handleMessage reads position from the bundle, getting 0 if the key is absent, and
        // ignores any what other than 1 and 3. The 200 ms delay set by the senders passes before
        // either popup opens.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle b = msg.getData();
                int index = b.getInt("position");
                switch (msg.what) {
                    case 1:
                        showMoreMenu(index);
                        break;
                    case 3:
                        share(index);
                        break;
                }
            }
        };
    }

    /**
     * Created on the first share and reused for later shares; it does not depend on position.
     */
    private ShareListener shareListener;
    /**
     * 分享
     */
    public void share(final int position) {
        if (shareListener == null) {
            shareListener = new ShareListener() {
                @Override
                public void onStart() {
                    // onStart and onError dismiss the activity's popup only while the activity is
                    // not finishing.
                    if (activity != null && !activity.isFinishing()) {
                        activity.dismissPopup();
                    }
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onCancel() {
                    ToastUtils.showToast(activity, activity.getResources().getString(R.string.share_cancel_result));
                }

                @Override
                public void onSuccess() {
                    ToastUtils.showSuccessToast(activity, activity.getResources().getString(R.string.share_success), Toast.LENGTH_SHORT);
                }

                @Override
                public void onError(Throwable throwable) {
                    if (activity != null && !activity.isFinishing()) {
                        activity.dismissPopup();
                    }
                    // The toast with the ErrorUtils message is shown whether or not the activity
                    // is finishing.
                    ToastUtils.showToast(activity, ErrorUtils.getErrorMessage(throwable));
                }
            };
        }
        // A new SharePopupWindow is built on each call from the article at position and the group
        // list held by MiksApplication.
        shareDialog = new SharePopupWindow(activity, ShareContent.forArticle(articles.get(position)), MiksApplication.getGroupInfos(), shareListener);
        shareDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        setWindowAlpha(0.7f);
        shareDialog.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Reports the article at position with the given reason constant and TIPOFF_TARGET_ARTICLE as
     * the target type.
     */
    private void sendArticleAction(int type, int position) {
        articlePresenter.reportTipoff(type, AppConstants.TIPOFF_TARGET_ARTICLE, articles.get(position).getArticle_id());
    }

    /**
     * Changes the alpha of the whole activity window: 0.7 while any of the three popups is open, 1
     * from each of their dismiss listeners.
     */
    public void setWindowAlpha(float alpha){
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Replaces the list that open popups and pending handler messages will index; positions
     * already captured are not remapped.
     */
    public void setArticles(List<ArticleInfo> articles) {
        this.articles = articles;
    }
}

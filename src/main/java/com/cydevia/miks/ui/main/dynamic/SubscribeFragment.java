/*
 * Shows the user's subscription feed in a pull-to-refresh list, with a guide view in place of the
 * list when the first page comes back empty. Page loads go through UserDynamicPresenter, and its
 * callbacks fill the shared articles list, which is handed again to ArticleAdapter and
 * ArticleActionHelper after every change. Praise, collect and delete results are sent as
 * CommentDraft events on EventBus, and the CommentDraft subscriber here is where the list is
 * actually edited. A Handler drives a refresh tip bar: a finished refresh shows it, then it slides
 * up and collapses, and a new pull hides it at once.
 */
package com.cydevia.miks.ui.main.dynamic;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.ArticleInfo;
import com.cydevia.miks.api.model.Mention;
import com.cydevia.miks.api.model.SupCommentInfo;
import com.cydevia.miks.api.response.ArticlesResponse;
import com.cydevia.miks.api.response.CommentUserResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.TipOffsResponse;
import com.cydevia.miks.base.RefreshListFragment;
import com.cydevia.miks.event.CommentDraft;
import com.cydevia.miks.event.CountHolder;
import com.cydevia.miks.event.OptionGroup;
import com.cydevia.miks.presenter.ArticleEditPresenter;
import com.cydevia.miks.presenter.UserDynamicPresenter;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.ui.main.common.ArticleActionHelper;
import com.cydevia.miks.ui.main.common.ArticleAdapter;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.DensityUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.widget.CustomClassicsHeader4;
import com.cydevia.miks.widget.NoAlphaItemAnimator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的订阅
 */
public class SubscribeFragment extends RefreshListFragment implements UserDynamicPresenter.UserDynamicView,
        ArticleEditPresenter.ArticleEditView {


    private static final String TAG = "SubscribeFragment";
    @BindView(R.id.dynamic_refreshLayout)
    SmartRefreshLayout dynamicRefreshLayout;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.subscribe_rv_content)
    RecyclerView mRecyclerView;

    private ArticleAdapter articleAdapter;
    private List<ArticleInfo> articles;
    /**
     * Page to request on the next load more; a refresh fetches page 0 and then sets this to 1.
     */
    public int pageIndex;
    private UserDynamicPresenter presenter;
    /**
     * Praise views disabled while their request is in flight, keyed by adapter position, so the
     * matching callback can re-enable the one it belongs to.
     */
    private Map<Integer, View> pendingViews;

    public boolean activityCreated;//界面已创建
    private ArticleActionHelper articleHelper;
    private RelativeLayout guideView;//订阅引导
    private boolean guideShown;//引导是否已显示
    @BindView(R.id.head_smart)
    CustomClassicsHeader4 headSmart;
    @BindView(R.id.head_tips)//刷新提示布局
            View head_tips;

    @BindView(R.id.tv_head_tips_content)//刷新提示文字
            TextView tvHeadTipsContent;
    @BindView(R.id.view_head_tips_scale)//刷新提示条纹
            View viewHeadTipsScale;
    private ValueAnimator translateAnimator;//控制提示条上移收起
    private ValueAnimator scaleAnimator;//控制提示条纹缩放

    @BindView(R.id.fm_subscribe_content)
    FrameLayout fm_subscribe_content;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subscribe;
    }

    /**
     * Left empty: pulls reach refreshArticles through the SmartRefreshLayout listener set in
     * initViews.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    protected boolean isLoadOnCreate() {
        return true;
    }

    /**
     * Arguments are an empty Bundle; nothing is read from them.
     */
    public static SubscribeFragment newInstance() {
        SubscribeFragment fragment = new SubscribeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    //刷新提示出现
    private void showHeadTips() {
        head_tips.setVisibility(View.VISIBLE);
        tvHeadTipsContent.setText(getResources().getString(R.string.refresh_tips_miks));//刷新文言
        // The scale animator is built once and reused; each call restarts it from scaleX 0.
        if (scaleAnimator == null) {
            scaleAnimator = ObjectAnimator.ofFloat(viewHeadTipsScale, "scaleX", 0f, 1f);
            scaleAnimator.setInterpolator(new DecelerateInterpolator());
            scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                }
            });
        }
        scaleAnimator.setDuration(500);
        scaleAnimator.start();
        // Message 0 runs expandHeadTips one second after the stripe starts, so the bar stays fully
        // shown for about half a second after the 500 ms scale ends.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    //0：收起提示条，1：显示刷新提示
    private Handler handler;

    /**
     * Slides the tip bar up by 35dp while shrinking its height by the same amount, so the content
     * below moves up with it.
     */
    private void expandHeadTips() {
        if (translateAnimator == null) {
            //提示条向上移动并收起
            translateAnimator = ObjectAnimator.ofFloat(head_tips, "translationY", 0f, -DensityUtils.dp2px(getActivity(), 35));
            translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewGroup.LayoutParams catLayoutParams = head_tips.getLayoutParams();
                    // The animated value runs from 0 to -35dp, so the height goes from 35dp to 0;
                    // halfway through, the value is about -17.5dp and the height is about 17.5dp.
                    catLayoutParams.height = (int) (DensityUtils.dp2px(getActivity(), 35) + (Float) animation.getAnimatedValue());
                    head_tips.setLayoutParams(catLayoutParams);

                }
            });
        }
        translateAnimator.setDuration(500);
        translateAnimator.start();
    }

    private void initViews() {
        dynamicRefreshLayout.setReboundDuration(800);
        headSmart.setFinishDuration(0);
        articleAdapter = new ArticleAdapter(getActivity(), articles, ArticleAdapter.MODE_HOME, this, "subscribe");
        mRecyclerView.setAdapter(articleAdapter);
        mRecyclerView.setItemAnimator(new NoAlphaItemAnimator());
        dynamicRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshArticles();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });

        // Header state callbacks drive the tip bar: a finished refresh schedules it and a fresh
        // pull hides it.
        headSmart.setStateChangeCallBack(new CustomClassicsHeader4.StateChangeListener() {
            @Override
            public void onHeaderFinished(boolean primary) {
                // Only a primary finish schedules the bar, 500 ms later, through message 1.
                if (primary) {
                    handler.sendEmptyMessageDelayed(1, 500);
                }
            }

            @Override
            public void onPullDownState(RefreshState oldState, RefreshState newState) {
                //下拉刷新，刷新提示消失
                if (RefreshState.None == oldState && RefreshState.PullDownToRefresh == newState) {
                    hideHeadTips();
                }
            }

            @Override
            public void onNoneState(RefreshState oldState, RefreshState newState) {
            }

            @Override
            public void onReleaseToRefresh(RefreshState oldState, RefreshState newState) {
            }

            @Override
            public void onRefreshingState(RefreshState oldState, RefreshState newState) {
            }

            @Override
            public void onLoadingState(RefreshState oldState, RefreshState newState) {
            }
        });
        pendingViews = new LinkedHashMap<>();

        //点赞，管理点击，回调函数
        articleAdapter.setItemListener(new ArticleAdapter.ItemActionListener() {
            @Override
            public void onPraiseClick(int position, View v) {
                // The view stays disabled until onCommentPosted, onResult or onErrorWithCode
                // re-enables it, so repeat taps send no extra requests.
                v.setClickable(false);
                pendingViews.put(position, v);
                // An existing own boost means this tap withdraws it through submitReport, which is
                // answered in onResult; otherwise a smile-emoji text comment is posted, which is
                // answered in onCommentPosted.
                if (articles.get(position).getMy_boost() != null)
                    presenter.submitReport(articles.get(position).getArticle_id(), articles.get(position).getMy_boost().getComment_id(), position);
                else
                    presenter.postComment(articles.get(position).getArticle_id(), AppConstants.EMOJI_SMILE, "", AppConstants.TYPE_TEXT, "", null, position);
            }

            @Override
            public void onManageClick(ArticleInfo article, int position) {
                // The three flags are passed through as given to the helper's operation dialog.
                articleHelper.showOperationDialog(position, false, false, true);
            }
        });
    }

    /**
     * Resets the tip bar to its resting state: it cancels the pending collapse and both
     * animations, restores full stripe width, 35dp height and zero offset, then hides the bar, so
     * the next showHeadTips starts from the same layout.
     */
    private void hideHeadTips() {
        // Only message 0 is removed; a message 1 already queued by a finished refresh can still
        // show the bar.
        handler.removeMessages(0);
        if (scaleAnimator != null)
            scaleAnimator.cancel();
        viewHeadTipsScale.setScaleX(1);
        if (translateAnimator != null) {
            translateAnimator.cancel();
        }
        ViewGroup.LayoutParams catLayoutParams = head_tips.getLayoutParams();
        catLayoutParams.height = DensityUtils.dp2px(getActivity(), 35);
        head_tips.setLayoutParams(catLayoutParams);
        head_tips.setTranslationY(0);
        head_tips.setVisibility(View.GONE);
    }

    /**
     * The guideShown flag keeps a second copy from being stacked in the frame until
     * onDynamicsLoaded removes the guide.
     */
    private void showGuide() {
        if (!guideShown) {
            guideShown = true;
            guideView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_subscribe_guide, null, false);
            TextView textView = guideView.findViewById(R.id.btn_subscribe);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quick repeat taps are dropped.
                    if (ClickThrottle.isQuickTap())
                        return;
                    // Posts a CountHolder carrying the navigation_descory id for EventBus
                    // subscribers elsewhere to act on.
                    EventBus.getDefault().post(new CountHolder(R.id.navigation_descory));
                }
            });
            fm_subscribe_content.addView(guideView);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the fragment ready and starts the first page load; the response is shown through
        // articleAdapter, so initViews must have run before it arrives.
        activityCreated = true;
        refreshArticles();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // The list is created before the helper so ArticleActionHelper receives this same
        // instance; a refresh later replaces it and passes the new one on through setArticles.
        articles = new ArrayList<>();
        presenter = new UserDynamicPresenter(this);
        articleHelper = new ArticleActionHelper(MainActivity.instance, this, this, articles, ActionCode.REQUEST_CODE);
        // The Handler is created on the thread running onCreate, the main thread; message 0
        // collapses the tip bar and message 1 shows it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        expandHeadTips();
                        break;
                    case 1:
                        showHeadTips();
                        break;
                }
            }
        };
    }

    /**
     * Dropping the queued messages keeps delayed tip-bar steps from running after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //清空handle所有事件
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in registerEventBus, so subscriber events stop arriving
        // once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OptionGroup optionGroup) {
        if (optionGroup == null || TextUtils.isEmpty(optionGroup.subtitle)) {
            return;
        }
        for (int i = 0; i < articles.size(); i++) {
            if (articles.get(i).getArticle_id().equals(optionGroup.subtitle)) {
                articles.get(i).setContent(optionGroup.url);
                articles.get(i).setAbstractX(optionGroup.url);
                // New mentions are appended, and existing ones are kept.
                if (optionGroup.entries != null && optionGroup.entries.size() > 0) {
                    if (articles.get(i).getMentions() == null) {
                        articles.get(i).setMentions(new ArrayList<>());
                    }
                    for (int j = 0; j < optionGroup.entries.size(); j++) {
                        Mention mention = new Mention();
                        mention.setOut_uid(optionGroup.entries.get(j).get("out_uid"));
                        mention.setName(optionGroup.entries.get(j).get("name"));
                        articles.get(i).getMentions().add(mention);
                    }
                }
                articleAdapter.setData(articles);
                articleAdapter.notifyItemChanged(i);
                articleHelper.setArticles(articles);
                break;
            }
        }
    }

    /**
     * Besides registering for events, this sets the vertical layout manager and runs initViews, so
     * the adapter, the listeners and pendingViews exist only after this has run.
     */
    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        initViews();
    }

    /**
     * Asks for 20 items on page pageIndex; on success handleArticles increments pageIndex.
     */
    public void loadMore() {
        presenter.loadDynamics(4, pageIndex, 20, true);
    }

    /**
     * Always asks for page 0; on success pageIndex becomes 1, so the next load more asks for page
     * 1, then 2, and so on.
     */
    public void refreshArticles() {
        presenter.loadDynamics(4, 0, 20, false);
    }


    /**
     * A false result marks the refresh or load more as failed in the layout.
     */
    public void finishLoading(boolean loadMore, boolean result) {
        if (loadMore) {
            dynamicRefreshLayout.finishLoadMore(result);
        } else {
            dynamicRefreshLayout.finishRefresh(result);
        }
    }

    /**
     * Load more appends the response to the current list; refresh replaces the list with the
     * response list.
     */
    public void handleArticles(ArticlesResponse response, boolean loadMore) {
        if (loadMore) {
            pageIndex += 1;
            articles.addAll(response.getData());
        } else {
            if (response.getData() == null || response.getData().size() == 0) {
                showError(getActivity().getResources().getString(R.string.empty), R.drawable.wuneirong);
            } else {
                hideEmpty();
            }
            pageIndex = 1;
            articles = response.getData();
        }
        // Adapter and helper are given the list after either path, because a refresh replaces the
        // object that articles refers to.
        articleAdapter.setData(articles);
        articleHelper.setArticles(articles);
        articleAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRemoveResult(Resp<String> resp, String articleId) {
        ToastUtils.showSuccessToast(getActivity(), getResources().getString(R.string.has_dis_collect), Toast.LENGTH_SHORT);
        EventBus.getDefault().post(new CommentDraft(articleId, AppConstants.MenuAction.COLLECT, AppConstants.NOT_COLLECTED));
    }

    @Override
    public void showFetchError(Throwable e) {
        ToastUtils.showToast(getActivity(), ErrorUtils.getErrorMessage(e));
    }

    @Override
    public void showRemoveError(Throwable e) {
        ToastUtils.showToast(getActivity(), ErrorUtils.getErrorMessage(e));
    }

    @Override
    public void showCollectError(Throwable e) {
        ToastUtils.showToast(getActivity(), ErrorUtils.getErrorMessage(e));
    }

    /**
     * Closes the refresh or load indicator first. An empty first page hides the list, turns off
     * load more and shows the guide; anything else goes to handleArticles.
     */
    @Override
    public void onDynamicsLoaded(ArticlesResponse data, int loginUserCount, boolean loadMore) {
        finishLoading(loadMore, true);
        hideLoading();
        // && binds tighter than ||, so this reads (page has items) || loadMore; a load more takes
        // this branch even when it returns nothing.
        if (data.getData() != null && data.getData().size() != 0 || loadMore) {
            // The guide is removed once data appears.
            if (guideShown) {
                fm_subscribe_content.removeView(guideView);
                guideShown = false;
            }
            dynamicRefreshLayout.setEnableLoadMore(true);
            mRecyclerView.setVisibility(View.VISIBLE);
            handleArticles(data, loadMore);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            dynamicRefreshLayout.setEnableLoadMore(false);
            showGuide();
        }
    }

    @Override
    public void showCollectResult(Resp<String> resp, String articleId) {
        ToastUtils.showSuccessToast(getActivity(), getResources().getString(R.string.has_collect), Toast.LENGTH_SHORT);
        EventBus.getDefault().post(new CommentDraft(articleId, AppConstants.MenuAction.COLLECT, AppConstants.IS_COLLECTED));
    }

    /**
     * Scans the whole list without stopping, so with duplicate ids the last index wins, and -1
     * means no match; for ids [a, b, a] and id a, the result is 2.
     */
    private int findArticlePosition(String articleId) {
        int position = -1;
        for (int i = 0; i < articles.size(); i++) {
            if (articles.get(i).getArticle_id().equals(articleId)) {
                position = i;
            }
        }
        return position;
    }

    @Override
    public void onErrorWithFlag(Throwable error, boolean loadMore) {
        finishLoading(loadMore, false);
        hideLoading();
        if (articles.size() == 0) {
            handleLoadError(error);
        } else {
            hideEmpty();
            ToastUtils.showToast(getContext(), ErrorUtils.getErrorMessage(error));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentDraft commentDraft) {
        if (commentDraft == null || TextUtils.isEmpty(commentDraft.content)) {
            return;
        }
        switch (commentDraft.contentType) {
            case DELETE:
                int deletePosition = findArticlePosition(commentDraft.content);
                if (deletePosition != -1) {
                    articles.remove(deletePosition);
                    articleAdapter.setData(articles);
                    articleAdapter.notifyItemRemoved(deletePosition);
                    // Rows after the removed one are rebound so their positions match; deleting
                    // index 1 from 5 leaves 4 items and rebinds from index 1 with a count of 3.
                    articleAdapter.notifyItemRangeChanged(deletePosition, articles.size() - deletePosition);
                    articleHelper.setArticles(articles);
                }
                break;
            case BOOST:
                int position = findArticlePosition(commentDraft.content);
                if (position != -1) {
                    // A new boost is stored as my_boost and put first in the boosts list, which is
                    // created when absent.
                    if (commentDraft.position == AppConstants.BOOST_ADDED) {
                        articles.get(position).setMy_boost(commentDraft.supComment);
                        if (articles.get(position).getBoosts() == null) {
                            List<SupCommentInfo> myBoosts = new ArrayList<>();
                            myBoosts.add(commentDraft.supComment);
                            articles.get(position).setBoosts(myBoosts);
                        } else {
                            articles.get(position).getBoosts().add(0, commentDraft.supComment);
                        }
                        articleAdapter.setData(articles);
                        articleAdapter.notifyItemChanged(position);
                    } else if (commentDraft.position == AppConstants.BOOST_REMOVED) {
                        // With no own boost there is nothing to remove, and the method returns
                        // here instead of breaking.
                        if (articles.get(position).getMy_boost() == null)
                            return;
                        List<SupCommentInfo> myBoosts = articles.get(position).getBoosts();
                        if (myBoosts != null) {
                            int boostPosition = -1;
                            // Finds the last boost whose comment id equals my_boost's and removes
                            // it, then clears my_boost.
                            for (int i = 0; i < myBoosts.size(); i++) {
                                if (myBoosts.get(i).getComment_id().equals(articles.get(position)
                                        .getMy_boost().getComment_id()))
                                    boostPosition = i;
                            }
                            if (boostPosition != -1)
                                articles.get(position).getBoosts().remove(boostPosition);
                        }
                        articles.get(position).setMy_boost(null);
                        articleAdapter.setData(articles);
                        articleAdapter.notifyItemChanged(position);
                    }
                }
                break;
            case COLLECT:
                int collectPosition = findArticlePosition(commentDraft.content);
                if (collectPosition != -1) {
                    // Here position holds IS_COLLECTED or NOT_COLLECTED; the row is not rebound,
                    // only the helper gets the updated list.
                    articles.get(collectPosition).setIs_collect(commentDraft.position);
                    articleHelper.setArticles(articles);
                }
                break;
            case DONORS:
                int donorPosition = findArticlePosition(commentDraft.content);
                if (donorPosition != -1) {
                    // Each DONORS event adds exactly one to donate_num.
                    articles.get(donorPosition).setDonate_num(articles.get(donorPosition).getDonate_num() + 1);
                    articleAdapter.setData(articles);
                    articleAdapter.notifyItemChanged(donorPosition);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCommentPosted(CommentUserResponse data, int position) {
        // Re-enables the tapped view; then, if the position is still inside the list, builds the
        // new boost from the response and posts it as BOOST_ADDED for the CommentDraft subscriber
        // to apply.
        if (pendingViews.get(position) != null)
            pendingViews.get(position).setClickable(true);
        if (articles.size() > position) {
            SupCommentInfo myBoost = new SupCommentInfo();
            myBoost.setCreator(data.getData().getCreator());
            myBoost.setComment_id(data.getData().getComment_id());
            EventBus.getDefault().post(new CommentDraft(articles.get(position).getArticle_id(), AppConstants.MenuAction.BOOST, AppConstants.BOOST_ADDED).withSupComment(myBoost));
        }
    }

    @Override
    public void onResult(Resp<String> resp, int position) {
        if (pendingViews.get(position) != null)
            pendingViews.get(position).setClickable(true);
        // Only a "Success" body with a position still inside the list posts BOOST_REMOVED.
        if ("Success".equals(resp.getData())
                && articles.size() > position)
            EventBus.getDefault().post(new CommentDraft(articles.get(position).getArticle_id(), AppConstants.MenuAction.BOOST, AppConstants.BOOST_REMOVED));
    }

    @Override
    public void onErrorWithCode(Throwable error, int position) {
        // A failed praise request only re-enables the view, and the article stays as it was.
        if (pendingViews.get(position) != null)
            pendingViews.get(position).setClickable(true);
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtils.showToast(getContext(), ErrorUtils.getErrorMessage(error));
    }

    @Override
    public void showTipoffResult(TipOffsResponse response) {
        ToastUtils.showSuccessToast(getActivity(), getResources().getString(R.string.report_success), Toast.LENGTH_SHORT);
    }

    @Override
    public void showFetchResult(Resp<String> resp, String articleId) {
        ToastUtils.showSuccessToast(getActivity(), getResources().getString(R.string.delete_article_success), Toast.LENGTH_SHORT);
        // The DELETE draft removes the row through the CommentDraft subscriber.
        EventBus.getDefault().post(new CommentDraft(articleId, AppConstants.MenuAction.DELETE, 1));
    }

    @Override
    public void showStatusResult(Resp<Object> resp, boolean open, String articleId, int position, int isCollect) {

    }

    @Override
    public void showStatusError(Throwable e) {

    }

    @Override
    public void showTipoffError(Throwable error) {

    }

}

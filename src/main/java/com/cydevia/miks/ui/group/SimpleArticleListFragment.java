/*
 * Shows one group's article feed in a RecyclerView and keeps that list in step with CommentDraft
 * and OptionGroup events posted on the EventBus. The fragment arguments give the feed type and
 * group id. registerEventBus builds the adapter and asks the presenter for cached articles.
 * lazyLoad and onLazyInit then request the first page of 20, and onLazyDestroy requests page
 * pageNum with refresh set, which handleArticles appends. Most presenter callbacks show a toast
 * and post a CommentDraft instead of editing the list directly, so the change reaches this and any
 * other subscribed list through onMessageEvent. The articles list is shared with the adapter and
 * the ArticleActionHelper, so each edit or replacement is passed to both through setData and
 * setArticles.
 */
package com.cydevia.miks.ui.group;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.ArticleInfo;
import com.cydevia.miks.api.model.GroupArticleItemParam;
import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.api.model.Mention;
import com.cydevia.miks.api.model.SupCommentInfo;
import com.cydevia.miks.api.response.ArticlesResponse;
import com.cydevia.miks.api.response.CommentUserResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.TipOffsResponse;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.base.LazyLoadFragment;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.constants.AppConstants.MenuAction;
import com.cydevia.miks.event.CommentDraft;
import com.cydevia.miks.event.OptionGroup;
import com.cydevia.miks.presenter.ArticleEditPresenter;
import com.cydevia.miks.presenter.ArticlesPresenter;
import com.cydevia.miks.ui.main.common.ArticleActionHelper;
import com.cydevia.miks.ui.main.common.ArticleAdapter;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ScreenUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.widget.NoAlphaItemAnimator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimpleArticleListFragment extends LazyLoadFragment implements ArticlesPresenter.ArticlesView, ArticleEditPresenter.ArticleEditView {

    /**
     * Prefix for tagWithType, which onCreate builds as the class name, an underscore and the feed
     * type.
     */
    private String logTag = SimpleArticleListFragment.class.getSimpleName();

    @BindView(R.id.rv_list_content)
    RecyclerView rvArticleContent;

    /**
     * Counts the pages loaded so far. It is reset to 0 after an empty first load, set to 1 after a
     * non-empty first page, and raised by one for each appended page. onLazyDestroy sends it as
     * the next page to request.
     */
    public int pageNum;

    private ArticleAdapter       articleAdapter;
    private ArticlesPresenter    listPresenter;
    /**
     * Boost buttons that are disabled while their request runs, keyed by adapter position; the
     * presenter callbacks re-enable the view stored under the index they return.
     */
    private Map<Integer, View>   clickableViews;
    /**
     * Backing list held by reference in the adapter and operationHelper; onCachedArticles and
     * handleArticles assign a new list, so every assignment must be pushed to both again.
     */
    private List<ArticleInfo>    articles;
    private ArticleActionHelper  operationHelper;
    private int                  feedType;
    private String               groupId;
    private String               tagWithType;
    /**
     * When true, lazyLoad shows the loading view before fetching. It is set on registration and
     * cleared once non-empty cached articles are shown, so cached content is not covered by the
     * spinner.
     */
    private boolean              needsReload;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_simple_list;
    }

    @Override
    protected void registerEventBus() {
        super.registerEventBus();
        needsReload = true;
        // setupList has to run before loadCachedArticles, because onCachedArticles calls into
        // articleAdapter, which is null until setupList creates it.
        setupList();
        listPresenter.loadCachedArticles(groupId, feedType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance under the key "data"; a null parcel leaves feedType at 0
        // and groupId null.
        GroupArticleItemParam itemParam = getArguments().getParcelable("data");
        if (itemParam != null) {
            feedType = itemParam.feedType;
            groupId = itemParam.groupId;
        }
        tagWithType = logTag + "_" + feedType;
        articles = new ArrayList<>();
        clickableViews = new LinkedHashMap<>();
        listPresenter = new ArticlesPresenter(this);
        // The helper receives the same articles list object, which is why later replacements are
        // handed to it again through setArticles.
        operationHelper = new ArticleActionHelper((BaseActivity) getActivity(), this, this, articles, ActionCode.FROM_GROUP_DETAIL);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentDraft event) {
        if (event != null) {
            // Once isLazyLoadPending() reports true, every CommentDraft event is ignored here.
            if (isLazyLoadPending()) {
                return;
            }
            ArticleInfo article;
            switch (event.contentType) {
                case DELETE:
                    int pos = findArticleIndex(event.content);
                    if (pos != -1) {
                        articles.remove(pos);
                        articleAdapter.setData(articles);
                        // The range change after the removal makes rows below rebind with their
                        // shifted positions, which the item listener uses to index articles.
                        articleAdapter.notifyItemRemoved(pos);
                        articleAdapter.notifyItemRangeChanged(pos, articles.size() - pos);
                        operationHelper.setArticles(articles);
                    }
                    break;
                case PIN:
                    if (feedType == AppConstants.FEED_TYPE_ALL) {
                        // Only the all-articles feed reacts to pin changes. A hidden page is only
                        // flagged via setLazyLoadPending(true) instead of reloading now.
                        if (getUserVisibleHint()) {
                            onLazyInit();
                        } else {
                            setLazyLoadPending(true);
                        }
                    }
                    break;
                case CHOOSE:
                    // In the all-articles feed a choose only updates the flag. In other feeds the
                    // row is removed when unchosen, or inserted at the top from event.article when
                    // newly chosen and not yet listed.
                    int index = findArticleIndex(event.content);
                    if (feedType == AppConstants.FEED_TYPE_ALL) {
                        if (index >= 0) {
                            articles.get(index).setIs_chosen(event.position);
                            operationHelper.setArticles(articles);
                        }
                    } else {
                        if (index != -1 && event.position == AppConstants.CHOSEN_NO) {
                            articles.remove(index);
                            articleAdapter.setData(articles);
                            articleAdapter.notifyItemRemoved(index);
                            articleAdapter.notifyItemRangeChanged(index, articles.size() - index);
                            operationHelper.setArticles(articles);
                        } else if (index == -1 && event.position == AppConstants.CHOSEN_YES) {
                            article = event.article;
                            if (article != null) {
                                articles.add(0, article);
                                articleAdapter.setData(articles);
                                articleAdapter.notifyItemInserted(0);
                                // Inserting at 0 shifts every existing row, hence the range change
                                // from 1. The scroll brings the new item into view, and hideEmpty
                                // covers a list that was empty before.
                                articleAdapter.notifyItemRangeChanged(1, articles.size() - 1);
                                rvArticleContent.scrollToPosition(0);
                                hideEmpty();
                                operationHelper.setArticles(articles);
                            }
                        }
                    }
                    break;
                case COLLECT:
                    index = findArticleIndex(event.content);
                    if (index != -1) {
                        // event.position holds the collect flag here, for example COLLECTED from
                        // showCollectResult or NOT_COLLECTED from showRemoveResult.
                        articles.get(index).setIs_collect(event.position);
                        operationHelper.setArticles(articles);
                    }
                    break;
                case BOOST:
                    index = findArticleIndex(event.content);
                    if (index != -1) {
                        if (event.position == AppConstants.BOOST_ADD) {
                            // The new boost becomes my_boost and is put at the front of boosts,
                            // and the boosts list is created when the article has none.
                            articles.get(index).setMy_boost(event.supComment);
                            if (articles.get(index).getBoosts() == null) {
                                List<SupCommentInfo> comments = new ArrayList<>();
                                comments.add(event.supComment);
                                articles.get(index).setBoosts(comments);
                            } else {
                                articles.get(index).getBoosts().add(0, event.supComment);
                            }
                            articleAdapter.setData(articles);
                            articleAdapter.notifyItemChanged(index);
                        } else if (event.position == AppConstants.BOOST_CANCEL) {
                            // Without my_boost there is no comment id to match, so the event is
                            // dropped. Otherwise the last boost whose comment id equals my_boost's
                            // is removed, because the loop keeps overwriting removeIndex.
                            if (articles.get(index).getMy_boost() == null) {
                                return;
                            }
                            List<SupCommentInfo> comments = articles.get(index).getBoosts();
                            if (comments != null && comments.size() > 0) {
                                int removeIndex = -1;
                                for (int i = 0; i < comments.size(); i++) {
                                    if (comments.get(i).getComment_id().equals(articles.get(index).getMy_boost().getComment_id()))
                                        removeIndex = i;
                                }
                                if (removeIndex != -1) {
                                    articles.get(index).getBoosts().remove(removeIndex);
                                }
                            }
                            articles.get(index).setMy_boost(null);
                            articleAdapter.setData(articles);
                            articleAdapter.notifyItemChanged(index);

                        }
                    }
                    break;
                case DONORS:
                    index = findArticleIndex(event.content);
                    if (index != -1) {
                        // Each DONORS event adds exactly one to the donation count; the event's
                        // value is not used.
                        articles.get(index).setDonate_num(articles.get(index).getDonate_num() + 1);
                        articleAdapter.setData(articles);
                        articleAdapter.notifyItemChanged(index);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showStatusResult(Resp<Object> result, boolean sticky, String articleId, int valueInt, int pos) {
        if (!sticky) {
            if (pos == AppConstants.CHOSEN_YES)
                ToastUtils.showSuccessToast(getContext(), getResources().getString(R.string.selected_success), 0);
            else
                ToastUtils.showSuccessToast(getContext(), getResources().getString(R.string.cancel_selected_success), 0);

            for (int index = 0; index < articles.size(); index++) {
                if (articleId.equals(articles.get(index).getArticle_id())) {
                    // withArticle attaches the listed article so a non-all feed can insert it in
                    // its CHOOSE branch; nothing is posted if articleId is not in this list.
                    EventBus.getDefault().post(new CommentDraft(articleId, MenuAction.CHOOSE, pos).withArticle(articles.get(index)));
                    return;
                }
            }
        } else {
            if (valueInt == AppConstants.PIN_TOP)
                ToastUtils.showSuccessToast(getContext(), getResources().getString(R.string.to_top_success), 0);
            else
                ToastUtils.showSuccessToast(getContext(), getResources().getString(R.string.un_top_success), 0);

            EventBus.getDefault().post(new CommentDraft(articleId, MenuAction.PIN, valueInt));
        }
    }

    @Override
    public void showFetchError(Throwable ex) {
        ToastUtils.showToast(getActivity(), ErrorUtils.getErrorMessage(ex));
    }

    @Override
    public void showStatusError(Throwable ex) {
        ToastUtils.showToast(getContext(), ErrorUtils.getErrorMessage(ex));
    }

    @Override
    public void showCollectError(Throwable ex) {
        ToastUtils.showToast(getActivity(), ErrorUtils.getErrorMessage(ex));
    }

    @Override
    public void handleLoadError(Throwable ex) {
        // Sizes the empty view to the screen height minus the value from the activity's
        // showClipPopup, then hands off to the base handling. The cast means the host must be a
        // GroupDetailActivity.
        GroupDetailActivity detailActivity = (GroupDetailActivity) getActivity();
        if (detailActivity != null) {
            ViewGroup.LayoutParams layoutParams = rlEmpty.getLayoutParams();
            layoutParams.height = ScreenUtils.getDisplayMetrics(detailActivity).heightPixels - detailActivity.showClipPopup();
            rlEmpty.setLayoutParams(layoutParams);
        }
        super.handleLoadError(ex);
    }

    @Override
    public void showError(String errorText, int drawable) {
        GroupDetailActivity detailActivity = (GroupDetailActivity) getActivity();
        if (detailActivity != null) {
            ViewGroup.LayoutParams layoutParams = rlEmpty.getLayoutParams();
            layoutParams.height = ScreenUtils.getDisplayMetrics(detailActivity).heightPixels - detailActivity.showClipPopup();
            rlEmpty.setLayoutParams(layoutParams);
        }
        rlEmpty.setVisibility(View.VISIBLE);
        tvError.setText(errorText);
        ivError.setImageResource(drawable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OptionGroup option) {
        // Applies an edited article from an OptionGroup event. title must equal this group's id
        // and subtitle the article id. url becomes both content and abstract. Each entry is turned
        // into a Mention from its "out_uid" and "name" keys.
        if (option != null && groupId.equals(option.title)) {
            for (int i = 0; i < articles.size(); i++) {
                if (articles.get(i).getArticle_id().equals(option.subtitle)) {
                    articles.get(i).setContent(option.url);
                    articles.get(i).setAbstractX(option.url);
                    List<Map<String, String>> mentions = option.entries;
                    if (mentions != null && mentions.size() > 0) {
                        if (articles.get(i).getMentions() == null)
                            articles.get(i).setMentions(new ArrayList<>());
                        for (int j = 0; j < option.entries.size(); j++) {
                            String out_uid = option.entries.get(j).get("out_uid");
                            String name = option.entries.get(j).get("name");
                            Mention mention = new Mention();
                            mention.setOut_uid(out_uid);
                            mention.setName(name);
                            articles.get(i).getMentions().add(mention);
                        }
                    }
                    articleAdapter.setData(articles);
                    articleAdapter.notifyItemChanged(i);
                    operationHelper.setArticles(articles);
                    break;
                }
            }
        }
    }

    @Override
    public void showTipoffError(Throwable ex) {

    }

    @Override
    public void showTipoffResult(TipOffsResponse result) {
        ToastUtils.showSuccessToast(getActivity(), getResources().getString(R.string.report_success), 0);
    }

    @Override
    public void showFetchResult(Resp<String> result, String articleId) {
        ToastUtils.showSuccessToast(getActivity(), getResources().getString(R.string.delete_article_success), 0);
        // The DELETE handler ignores the value 1; it removes the row whose id matches articleId.
        EventBus.getDefault().post(new CommentDraft(articleId, MenuAction.DELETE, 1));
    }

    @Override
    public void showRemoveError(Throwable ex) {
        ToastUtils.showToast(getActivity(), ErrorUtils.getErrorMessage(ex));
    }

    @Override
    public void showRemoveResult(Resp<String> result, String articleId) {
        ToastUtils.showSuccessToast(getActivity(), getResources().getString(R.string.has_dis_collect), 0);
        EventBus.getDefault().post(new CommentDraft(articleId, MenuAction.COLLECT, AppConstants.NOT_COLLECTED));
    }

    @Override
    public void showCollectResult(Resp<String> result, String articleId) {
        ToastUtils.showSuccessToast(getActivity(), getResources().getString(R.string.has_collect), 0);
        EventBus.getDefault().post(new CommentDraft(articleId, MenuAction.COLLECT, AppConstants.COLLECTED));
    }

    // Sizes the loading view to the space below the activity's header
    @Override
    public void showLoading() {
        GroupDetailActivity detailActivity = (GroupDetailActivity) getActivity();
        if (detailActivity != null) {
            ViewGroup.LayoutParams layoutParams = contentLoading.getLayoutParams();
            layoutParams.height = ScreenUtils.getDisplayMetrics(detailActivity).heightPixels - detailActivity.showClipPopup();
            contentLoading.setLayoutParams(layoutParams);
        }
        if (contentLoading.getVisibility() != View.VISIBLE) {
            contentLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void lazyLoad() {
        // The spinner appears only while needsReload is still true, meaning no cached articles
        // were shown; the flag is then re-armed and the first page is requested.
        if (needsReload) {
            showLoading();
        }
        needsReload = true;
        onLazyInit();
    }

    @Override
    public void onLazyInit() {
        // Requests page 0 with 20 items and refresh false, so handleArticles replaces the list
        // instead of appending.
        listPresenter.loadArticles(0L, groupId, feedType, 0, 20, false);
    }

    @Override
    public void onLazyDestroy() {
        // Requests page pageNum with refresh true; handleArticles appends the result and raises
        // pageNum. For example, after the first page pageNum is 1, so this asks for page 1 and
        // then moves to 2.
        listPresenter.loadArticles(0L, groupId, feedType, pageNum, 20, true);
    }

    private void setupList() {
        // The featured feed gets a MODE_FROM_GROUP adapter with its own tag; every other feed type
        // gets MODE_TOP_LIST.
        if (feedType == AppConstants.FEED_TYPE_FEATURED) {
            articleAdapter = new ArticleAdapter(getContext(), articles, ArticleAdapter.MODE_FROM_GROUP, this, "group_featured_article");
        } else {
            articleAdapter = new ArticleAdapter(getContext(), articles, ArticleAdapter.MODE_TOP_LIST, this, "groupDetail");
        }
        rvArticleContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvArticleContent.setAdapter(articleAdapter);
        rvArticleContent.setItemAnimator(new NoAlphaItemAnimator());
        // Recreated on each setup so that views from an earlier layout are not re-enabled.
        clickableViews = new LinkedHashMap<>();
        articleAdapter.setItemListener(new ArticleAdapter.ItemActionListener() {
            @Override
            public void onPraiseClick(int position, View v) {
                v.setClickable(false);
                clickableViews.put(position, v);
                if (articles.get(position).getMy_boost() != null) {
                    listPresenter.submitAction(articles.get(position).getArticle_id(),
                            articles.get(position).getMy_boost().getComment_id(),
                            position);
                } else
                    listPresenter.postComment(articles.get(position).getArticle_id(), AppConstants.BOOST_COMMENT_TYPE, "", AppConstants.BOOST_COMMENT_LEVEL, "", null, position);
            }

            @Override
            public void onManageClick(ArticleInfo article, int position) {
                // Needs the host's groupInfo. Creators and managers get manage mode, while
                // serviceShow is true only for the creator.
                if (getActivity() != null && ((GroupDetailActivity) getActivity()).groupInfo != null) {
                    GroupDetailInfo groupInfo = ((GroupDetailActivity) getActivity()).groupInfo;
                    boolean mode = groupInfo.getIs_creator() == AppConstants.IS_CREATOR_YES || groupInfo.getIs_manage() == AppConstants.IS_MANAGER_YES;
                    boolean serviceShow = groupInfo.getIs_creator() == AppConstants.IS_CREATOR_YES;
                    operationHelper.showOperationDialog(position, serviceShow, mode, true);
                }
            }
        });
        rvArticleContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the page returned by the activity's pagerAdapter.rebuildItems() drives the
                // FAB: scrolling up or not moving vertically (dy <= 0) expands it, and scrolling
                // down collapses it.
                if (getActivity() != null && ((GroupDetailActivity) getActivity()).pagerAdapter.rebuildItems() == SimpleArticleListFragment.this) {
                    ((GroupDetailActivity) getActivity()).setFabExpanded(dy <= 0);
                }
            }
        });
    }

    public static SimpleArticleListFragment newInstance(Parcelable gaip) {
        // Packs the parcel under "data", the key onCreate reads back.
        SimpleArticleListFragment fragment = new SimpleArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", gaip);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCachedArticles(ArticlesResponse result) {
        // An empty cache changes nothing, so the spinner shown by lazyLoad stays up. A non-empty
        // cache replaces the list and clears needsReload, so the coming lazyLoad skips the
        // spinner.
        if (result != null && result.getData().size() > 0) {
            hideLoading();
            articles = result.getData();
            articleAdapter.setData(articles);
            operationHelper.setArticles(articles);
            articleAdapter.notifyDataSetChanged();
            needsReload = false;
        }
    }

    @Override
    public void onArticlesLoaded(ArticlesResponse result, int feedType, boolean refresh) {
        // finishRefresh hides loading and tells the activity the load succeeded before the result
        // is merged.
        finishRefresh(refresh, true);
        handleArticles(result, refresh);
    }

    @Override
    public void onLoadError(Throwable e, boolean refresh) {
        hideLoading();
        finishRefresh(refresh, false);
        // With nothing listed the full-size error view is shown; when articles are already present
        // they stay visible and only a toast reports the error.
        if (articles.size() == 0)
            handleLoadError(e);
        else {
            hideEmpty();
            ToastUtils.showToast(getContext(), ErrorUtils.getErrorMessage(e));
        }
    }

    private void finishRefresh(boolean refresh, boolean success) {
        // Hides the loading view and reports the outcome to the host activity's finishLoading,
        // when a host is attached.
        hideLoading();
        GroupDetailActivity detailActivity = (GroupDetailActivity) getActivity();
        if (detailActivity != null)
            detailActivity.finishLoading(refresh, success);
    }

    private int findArticleIndex(String articleId) {
        // Linear scan that keeps the last matching index, or returns -1 when none match. For
        // example, ids [a, b, a] searched for a give 2.
        int pos = -1;
        for (int i = 0; i < articles.size(); i++) {
            if (articles.get(i).getArticle_id().equals(articleId)) {
                pos = i;
            }
        }
        return pos;
    }

    @Override
    public void onCacheError(Throwable e) {
        ToastUtils.showToast(getContext(), ErrorUtils.getErrorMessage(e));
    }

    @Override
    public void onCommentPosted(CommentUserResponse result, int index) {
        // Re-enables the button stored for this index. The size check skips posting when the list
        // has shrunk below index since the click. The posted SupCommentInfo carries only the new
        // creator and comment id.
        if (clickableViews.get(index) != null)
            clickableViews.get(index).setClickable(true);
        if (articles.size() > index) {
            SupCommentInfo tmp = new SupCommentInfo();
            tmp.setCreator(result.getData().getCreator());
            tmp.setComment_id(result.getData().getComment_id());
            EventBus.getDefault().post(new CommentDraft(articles.get(index).getArticle_id(), MenuAction.BOOST, AppConstants.BOOST_ADD).withSupComment(tmp));
        }
    }

    @Override
    public void onActionDone(Resp<String> result, int index) {
        if (clickableViews.get(index) != null)
            clickableViews.get(index).setClickable(true);
        // Only a data value of "Success", compared without case, counts as a cancelled boost; any
        // other value just re-enables the button.
        if ("Success".equalsIgnoreCase(result.getData())) {
            if (articles.size() > index)
                EventBus.getDefault().post(new CommentDraft(articles.get(index).getArticle_id(), MenuAction.BOOST, AppConstants.BOOST_CANCEL));
        }
    }

    @Override
    public void onActionError(Throwable e, int index) {
        // The button is re-enabled on failure too, so the user can retry.
        if (clickableViews.get(index) != null)
            clickableViews.get(index).setClickable(true);
        ToastUtils.showToast(getContext(), ErrorUtils.getErrorMessage(e));
    }

    public void handleArticles(ArticlesResponse result, boolean refresh) {
        // With refresh set, a page is appended and counted. Otherwise the list is replaced: an
        // empty or null result shows the empty error view, resets pageNum to 0 and starts a new
        // list, and data sets pageNum to 1. Because a new list object may be assigned, setData and
        // setArticles share it again.
        if (refresh) {
            pageNum++;
            articles.addAll(result.getData());
        } else if (result.getData() == null || result.getData().size() == 0) {
            pageNum = 0;
            showError(getActivity().getResources().getString(R.string.empty), R.drawable.wuneirong);
            articles = new ArrayList<>();
        } else {
            pageNum = 1;
            hideEmpty();
            articles = result.getData();
        }
        articleAdapter.setData(articles);
        articleAdapter.notifyDataSetChanged();
        operationHelper.setArticles(articles);
    }
}

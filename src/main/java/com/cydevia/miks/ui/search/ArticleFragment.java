/*
 * Shows the article tab of the search screen as a paged RecyclerView list and keeps its rows in
 * step with actions taken on those articles. It never queries on its own: refresh and load-more
 * post a SearchRequestEvent tagged for articles, and the matching SearchResult event comes back to
 * showSearchResult or showLoadFailure, which replace or append rows. Two lists hold the same
 * articles in the same order: items, the adapter's rows, and searchInfo's article list, which is
 * also handed to ArticleActionHelper. Boost taps go through SearchItemPresenter, whose callbacks
 * post CommentDraft events. Those events and OptionGroup edits update the row whose article id
 * matches and redraw it.
 */
package com.cydevia.miks.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.ArticleInfo;
import com.cydevia.miks.api.model.FileBean;
import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.api.model.Mention;
import com.cydevia.miks.api.model.SearchInfo;
import com.cydevia.miks.api.model.SupCommentInfo;
import com.cydevia.miks.api.response.CommentUserResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.TipOffsResponse;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.base.LazyLoadFragment;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.event.CommentDraft;
import com.cydevia.miks.event.OptionGroup;
import com.cydevia.miks.event.SearchRefreshEvent;
import com.cydevia.miks.event.SearchRequestEvent;
import com.cydevia.miks.event.SearchResult;
import com.cydevia.miks.presenter.ArticleEditPresenter;
import com.cydevia.miks.presenter.SearchItemPresenter;
import com.cydevia.miks.ui.main.common.ArticleActionHelper;
import com.cydevia.miks.ui.search.adapter.MixAdapter;
import com.cydevia.miks.ui.search.item.SearchItem;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.widget.NoAlphaItemAnimator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文章列表
 */
public class ArticleFragment extends LazyLoadFragment implements SearchItemPresenter.SearchItemView,
        ArticleEditPresenter.ArticleEditView {

    private static final String TAG = "ArticleFragment";

    @BindView(R.id.square_rv_content)
    RecyclerView squareRvContent;
    @BindView(R.id.dynamic_refreshLayout)
    SmartRefreshLayout dynamicRefreshLayout;

    /**
     * Built over the items list in initViews. Whenever items is replaced or changed, setItems is
     * called again before a notify call so the adapter draws the current list.
     */
    private MixAdapter adapter;
    /**
     * Row views disabled while a boost request runs, keyed by the adapter position sent to the
     * presenter. Each presenter callback looks the view up by that same position to make it
     * clickable again. Entries are not removed afterwards, and the next tap at that position
     * overwrites its entry.
     */
    private Map<Integer, View> viewsByPosition;
    private SearchItemPresenter presenter;
    /**
     * Adapter rows, each holding one ArticleInfo, in the same order as searchInfo's article list,
     * so an index found in one list is used on the other.
     */
    private ArrayList<SearchItem> items;
    private ArticleActionHelper listHelper;
    /**
     * Set to 1 by each first-page result and raised by one for each non-empty appended page.
     * onLazyDestroy sends it with the load-more request.
     */
    private int currentPage;
    /**
     * Accumulated search result. Its article list is the one given to listHelper, and each
     * first-page result replaces this object outright.
     */
    private SearchInfo searchInfo;

    /**
     * 初始化Fragment
     * @return 要显示的Fragment
     */
    public static ArticleFragment newInstance() {

        // The bundle stays empty; the fragment gets its data from search events, not from
        // arguments.
        Bundle args = new Bundle();

        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs items from onCreate and the bound views, and is called from registerEventBus.
     */
    private void initViews() {

        adapter = new MixAdapter(getActivity(), items, MixAdapter.MODE_GROUP_LIST, this, "");
        squareRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        squareRvContent.setAdapter(adapter);
        squareRvContent.setItemAnimator(new NoAlphaItemAnimator());

        dynamicRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Pull-to-refresh asks for the first page again, and its result replaces all rows.
                onLazyInit();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Load-more reuses onLazyDestroy, which posts an append request carrying
                // currentPage.
                onLazyDestroy();
            }
        });

        adapter.setListener(new MixAdapter.OnItemActionListener() {
            @Override
            public void onItemChildClick(int position, SearchItem item, View anchor) {

                // The anchor is disabled so repeated taps cannot send another boost request before
                // the answer. onSearchItemLoaded, onCommentPosted and onRequestError make it
                // clickable again.
                anchor.setClickable(false);
                viewsByPosition.put(position, anchor);
                // Every row comes from toListItems, so its data is an ArticleInfo.
                ArticleInfo info = (ArticleInfo) item.getData();
                // With an own boost, fetchSearchItem is sent with that boost's comment id, and
                // onSearchItemLoaded posts a cancel on success. Without one, postComment sends a
                // new boost, and onCommentPosted posts an add.
                if (info.getMy_boost() != null) {
                    presenter.fetchSearchItem(info.getArticle_id(), info.getMy_boost().getComment_id(), position);
                } else {
                    presenter.postComment(info.getArticle_id(), AppConstants.STATE_BOOST, "",
                            AppConstants.BOOST_TYPE, "", null, position);
                }
            }

            @Override
            public void onFileClick(FileBean file) {

            }

            @Override
            public void onGroupClick(GroupDetailInfo groupDetailInfo) {

            }

            @Override
            public void onArticleImageClick(ArticleInfo info, int position) {
                // Looks the article up by id in searchInfo's list, the list listHelper holds,
                // instead of using the row position. The last match wins, and no dialog opens when
                // the id is absent.
                int articlePosition = -1;
                for (int i = 0; i < searchInfo.getArticle().size(); i++) {

                    if (info.getArticle_id().equals(searchInfo.getArticle().get(i).getArticle_id())) {

                        articlePosition = i;
                    }
                }

                if (articlePosition >= 0) {

                    listHelper.showOperationDialog(articlePosition, false, false, true);
                }
            }

            @Override
            public void onArticleManageClick(ArticleInfo info, int position) {

            }

            @Override
            public void onItemClick(SearchItem searchItem) {

            }
        });
    }

    @Override
    public void showFetchError(Throwable e) {

        // ErrorUtils turns the throwable into the toast text and the list is not touched; the two
        // handlers below do the same.
        ToastUtils.showToast(getActivity(), ErrorUtils.getErrorMessage(e));
    }

    @Override
    public void showCollectError(Throwable e) {

        ToastUtils.showToast(getActivity(), ErrorUtils.getErrorMessage(e));
    }

    @Override
    public void showRemoveError(Throwable e) {

        ToastUtils.showToast(getActivity(), ErrorUtils.getErrorMessage(e));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts with an empty article list so listHelper and the lookups have a non-null list
        // before any result arrives.
        searchInfo = new SearchInfo();
        searchInfo.setArticle(new ArrayList<>());

        presenter = new SearchItemPresenter(this);
        // Each later replacement of the article list is pushed to the helper with setArticles. The
        // cast needs the host activity to be a BaseActivity.
        listHelper = new ArticleActionHelper((BaseActivity) getActivity(), this, this,
                searchInfo.getArticle(), ActionCode.SEARCH_FILES);

        items = new ArrayList<>();

        viewsByPosition = new LinkedHashMap<>();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OptionGroup optionGroup) {

        // subtitle carries the article id, url the new text stored as both content and abstract,
        // and entries holds maps with out_uid and name keys that become Mentions. A null event or
        // an empty subtitle is ignored.
        if (optionGroup == null || TextUtils.isEmpty(optionGroup.subtitle))
            return;

        // Unlike indexOfArticle, this scan stops at the first matching row.
        for (int i = 0; i < items.size(); i++) {

            if (((ArticleInfo) items.get(i).getData()).getArticle_id().equals(optionGroup.subtitle)) {

                ((ArticleInfo) items.get(i).getData()).setContent(optionGroup.url);
                ((ArticleInfo) items.get(i).getData()).setAbstractX(optionGroup.url);

                // With no entries only the text changes. Existing mentions are kept, and new ones
                // are added after them.
                if (optionGroup.entries != null && optionGroup.entries.size() > 0) {

                    if (((ArticleInfo) items.get(i).getData()).getMentions() == null) {

                        ((ArticleInfo) items.get(i).getData()).setMentions(new ArrayList<>());
                        searchInfo.getArticle().get(i).setMentions(new ArrayList<>());
                    }

                    for (int j = 0; j < optionGroup.entries.size(); j++) {

                        Mention mention = new Mention();
                        mention.setOut_uid(optionGroup.entries.get(j).get("out_uid"));
                        mention.setName(optionGroup.entries.get(j).get("name"));

                        // The row holds the same object as the stored result, so one add updates both.
                        ((ArticleInfo) items.get(i).getData()).getMentions().add(mention);
                    }
                }

                // Only the edited row is redrawn, and the helper is given the current article
                // list.
                adapter.setItems(items);
                adapter.notifyItemChanged(i);
                listHelper.setArticles(searchInfo.getArticle());
                break;
            }
        }
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();

        // Views and listeners are set up each time the base class calls this, after its own
        // registration.
        initViews();
    }

    @Override
    public void onLazyDestroy() {

        // Append request with TAG_ARTICLE, true, currentPage and a size of 20. After a first page
        // currentPage is 1, so the first load-more sends 1, and a non-empty answer raises it to 2.
        EventBus.getDefault().post(new SearchRequestEvent(AppConstants.TAG_ARTICLE, true, currentPage, 20));
    }

    @Override
    public void onLazyInit() {

        // First-page request with false, 0 and 20; its answer resets currentPage to 1.
        EventBus.getDefault().post(new SearchRequestEvent(AppConstants.TAG_ARTICLE, false, 0, 20));
    }

    @Override
    public void lazyLoad() {
        // The loading view shown here is hidden again by showSearchResult or showLoadFailure.
        showLoading();
        onLazyInit();
    }

    /**
     *  显示搜索结果
     * @param searchInfo 搜索结果
     * @param isRefresh 是否为加载更多
     * @param keyword 关键字
     */
    public void showSearchResult(SearchInfo searchInfo, boolean isRefresh, String keyword) {
        // The indicator stops before the data is checked, so it also stops on an empty or null
        // result.
        finishRefresh(isRefresh, true);
        hideLoading();
        List<ArticleInfo> articles = null;
        if (searchInfo != null) {

            articles = searchInfo.getArticle();
        }
        // isRefresh true marks an appended page. An empty or null page then changes nothing, not
        // even currentPage.
        if (isRefresh) {
            if (articles != null && articles.size() > 0) {

                this.searchInfo.setArticle_num(searchInfo.getArticle_num() + articles.size());
                this.searchInfo.getArticle().addAll(articles);

                currentPage++;

                // Rows are built only for the new page and added after the existing ones. Both
                // lists grow by the same count, so their indexes stay aligned.
                items.addAll(toListItems(searchInfo));
                adapter.setItems(items);
                listHelper.setArticles(this.searchInfo.getArticle());
                // Only the new rows are announced. With 20 rows before and 20 new, items.size() is
                // 40, so the insert starts at 20 with count 20.
                adapter.notifyItemRangeInserted(items.size() - articles.size(), articles.size());
            }
        } else {

            // A first-page result replaces the stored result and resets currentPage to 1, even
            // when it is empty.
            this.searchInfo = searchInfo;

            currentPage = 1;

            if (articles != null && articles.size() != 0) {

                hideEmpty();
                squareRvContent.setVisibility(View.VISIBLE);
                // items becomes a new list here, so the adapter is handed it again before the full
                // redraw.
                items = toListItems(searchInfo);
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                listHelper.setArticles(searchInfo.getArticle());
            } else {

                // The old rows are cleared, the keyword is put into the empty message, and the list is hidden.
                items.clear();
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                // The keyword fills the format of search_article_empty, and the base class's error
                // view shows it.
                showError(String.format(getString(R.string.search_article_empty), keyword), R.drawable.kongsousuo);
                squareRvContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showCollectResult(Resp<String> response, String article_id) {

        // The COLLECT case of the CommentDraft subscriber below applies this draft, writing the
        // state into both article lists.
        ToastUtils.showSuccessToast(getActivity(), getResources().getString(R.string.has_collect), 0);
        EventBus.getDefault()
                .post(new CommentDraft(article_id, AppConstants.MenuAction.COLLECT, AppConstants.COLLECT));
    }

    @Override
    public void showRemoveResult(Resp<String> response, String article_id) {

        // Same path as showCollectResult, with DIS_SUP as the state.
        ToastUtils.showSuccessToast(getActivity(), getResources().getString(R.string.has_dis_collect), 0);
        EventBus.getDefault().post(new CommentDraft(article_id, AppConstants.MenuAction.COLLECT,
                AppConstants.DIS_SUP));
    }

    //获取文章索引
    private int indexOfArticle(String uuid) {
        // Scans every row without stopping, so with duplicate ids the last index is returned: ids
        // a, b, a searched for a gives 2. Returns -1 when no row matches.
        int articlePosition = -1;
        for (int i = 0; i < items.size(); i++) {

            if (((ArticleInfo) items.get(i).getData()).getArticle_id().equals(uuid)) {

                articlePosition = i;
            }
        }

        return articlePosition;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentDraft commentDraft) {

        // Ignored while isLazyLoadPending() is true. The SearchRefreshEvent handler sets that flag when
        // the page is not visible.
        if (commentDraft == null || isLazyLoadPending())
            return;

        // contentType picks the action, content holds the article id, and position holds a state
        // code.
        int articlePosition = -1;
        switch (commentDraft.contentType) {

            case BOOST:

                // position selects cancel (CANCEL_SUP) or add (BOOST_ADD); any other value leaves
                // the row unchanged.
                articlePosition = indexOfArticle(commentDraft.content);

                if (articlePosition != -1) {

                    if (commentDraft.position == AppConstants.CANCEL_SUP) {

                        // Without an own boost there is nothing to cancel, so the event is
                        // dropped.
                        if (((ArticleInfo) items.get(articlePosition).getData()).getMy_boost() == null)
                            return;

                        List<SupCommentInfo> supCommentInfos = ((ArticleInfo) items.get(articlePosition).getData()).getBoosts();
                        if (supCommentInfos != null) {

                            // Finds the own boost in the boost list by comment id, taking the last
                            // match. If it is not there, only my_boost is cleared.
                            int index = -1;
                            for (int i = 0; i < supCommentInfos.size(); i++) {

                                if (supCommentInfos.get(i).getComment_id().equals(((ArticleInfo) items.get(articlePosition).getData()).getMy_boost().getComment_id())) {

                                    index = i;
                                }
                            }
                            if (index >= 0) {

                                ((ArticleInfo) items.get(articlePosition).getData()).getBoosts().remove(index);
                            }
                        }

                        ((ArticleInfo) items.get(articlePosition).getData()).setMy_boost(null);
                        adapter.setItems(items);
                        adapter.notifyItemChanged(articlePosition);
                    } else if (commentDraft.position == AppConstants.BOOST_ADD) {

                        ((ArticleInfo) items.get(articlePosition).getData()).setMy_boost(commentDraft.supComment);

                        // The new boost becomes the own boost and goes first in the boost list.
                        // When the article has no list yet, a new one-entry list is made.
                        if (((ArticleInfo) items.get(articlePosition).getData()).getBoosts() == null) {

                            List<SupCommentInfo> boosts = new ArrayList<>();
                            boosts.add(commentDraft.supComment);
                            ((ArticleInfo) items.get(articlePosition).getData()).setBoosts(boosts);
                        } else {

                            ((ArticleInfo) items.get(articlePosition).getData()).getBoosts().add(0, commentDraft.supComment);
                        }

                        adapter.setItems(items);
                        adapter.notifyItemChanged(articlePosition);
                    }
                }
                break;
            case DELETE:

                // The same index is removed from items and from searchInfo's list, which keeps the
                // two aligned.
                articlePosition = indexOfArticle(commentDraft.content);

                if (articlePosition != -1) {

                    items.remove(articlePosition);
                    adapter.setItems(items);
                    adapter.notifyItemRemoved(articlePosition);
                    // Rows after the removed one are rebound for their shifted positions. With 5
                    // rows, deleting index 1 leaves 4 and refreshes the range starting at 1 with
                    // count 3.
                    adapter.notifyItemRangeChanged(articlePosition, items.size() - articlePosition);

                    searchInfo.getArticle().remove(articlePosition);
                    listHelper.setArticles(searchInfo.getArticle());
                }

                break;
            case COLLECT:

                // position carries the collect state. Only the data changes here; no adapter
                // notify is sent.
                articlePosition = indexOfArticle(commentDraft.content);

                if (articlePosition != -1) {

                    ((ArticleInfo) items.get(articlePosition).getData()).setIs_collect(commentDraft.position);

                    // items and searchInfo's article list are kept in the same order, so the same
                    // index finds the article in both.
                    searchInfo.getArticle().get(articlePosition).setIs_collect(commentDraft.position);
                    listHelper.setArticles(searchInfo.getArticle());
                }

                break;

            case DONORS:

                // Each DONORS event adds one to the donate count and redraws the row.
                articlePosition = indexOfArticle(commentDraft.content);
                if (articlePosition != -1) {
                    ((ArticleInfo) items.get(articlePosition).getData())
                            .setDonate_num(((ArticleInfo) items.get(articlePosition).getData()).getDonate_num() + 1);
                    adapter.setItems(items);
                    adapter.notifyItemChanged(articlePosition);
                }
                break;
        }
    }

    /**
     * 结束刷新或加载
     *
     * @param isRefresh     是否为加载更多
     * @param hasMoreData   是否成功
     */
    public void finishRefresh(boolean isRefresh, boolean hasMoreData) {
        // isRefresh true ends the load-more indicator, false the pull-to-refresh one; the flag is
        // passed on as the success result.
        if (isRefresh) {
            dynamicRefreshLayout.finishLoadMore(hasMoreData);
        } else {
            dynamicRefreshLayout.finishRefresh(hasMoreData);
        }
    }

    /**
     *  显示加载失败
     * @param throwable 异常
     * @param isRefresh 是否为加载更多
     * @param keyword 关键字
     */
    public void showLoadFailure(Throwable throwable, boolean isRefresh, String keyword) {

        finishRefresh(isRefresh, false);

        hideLoading();

        // With no rows, the base class's handleLoadError shows its error state. With rows, they
        // stay visible and the message is toasted.
        if(items.size() == 0) {

            handleLoadError(throwable);
        } else {

            hideEmpty();
            ToastUtils.showToast(getContext(), ErrorUtils.getErrorMessage(throwable));
        }
    }

    @Override
    public void onSearchItemLoaded(Resp<String> response, int position, String articleId) {

        // The anchor is re-enabled whatever the response says.
        if (viewsByPosition.get(position) != null) {

            viewsByPosition.get(position).setClickable(true);
        }

        // The cancel is posted only for a "Success" answer, compared without case, and only while
        // position is still within items. The BOOST case then removes the own boost.
        if ("Success".equalsIgnoreCase(response.getData())) {

            if (items.size() > position) {

                EventBus.getDefault().post(new CommentDraft(articleId, AppConstants.MenuAction.BOOST,
                        AppConstants.CANCEL_SUP));
            }
        }
    }

    @Override
    public void showStatusResult(Resp<Object> response, boolean isLike, String article_id, int id, int position) {

    }

    @Override
    public void showStatusError(Throwable e) {

    }

    @Override
    public void onCommentPosted(CommentUserResponse response, int position, String articleId) {

        if (viewsByPosition.get(position) != null) {

            viewsByPosition.get(position).setClickable(true);
        }

        if (items.size() > position) {

            // The creator and comment id from the response become the boost that the BOOST_ADD
            // case puts first on the article.
            SupCommentInfo commentInfo = new SupCommentInfo();
            commentInfo.setCreator(response.getData().getCreator());
            commentInfo.setComment_id(response.getData().getComment_id());

            EventBus.getDefault().post(new CommentDraft(articleId, AppConstants.MenuAction.BOOST,
                    AppConstants.BOOST_ADD).withSupComment(commentInfo));
        }
    }

    @Override
    public void onRequestError(Throwable throwable, int position) {

        // On error the anchor only becomes clickable again; no message is shown and the row keeps
        // its state.
        if (viewsByPosition.get(position) != null) {

            viewsByPosition.get(position).setClickable(true);
        }
    }

    @Override
    public void showTipoffResult(TipOffsResponse tipOffsResponse) {
        // Only a success toast is shown; no row changes.
        ToastUtils.showSuccessToast(getActivity(),
                getResources().getString(R.string.report_success), 0);
    }

    @Override
    public void showTipoffError(Throwable e) {

    }

    @Override
    public void showFetchResult(Resp<String> stringResp, String article_id) {
        // This fragment's CommentDraft subscriber handles the DELETE draft, and so does
        // FileFragment's; each removes the entry whose article id matches.
        ToastUtils.showSuccessToast(getActivity(),
                getResources().getString(R.string.delete_article_success), 0);
        EventBus.getDefault()
                .post(new CommentDraft(article_id, AppConstants.MenuAction.DELETE, 1));
    }

    /**
     * 将查询结果转成fragment显示列表需要的数据
     * @param searchInfo 查询结果
     * @return 数据列表
     */
    private ArrayList<SearchItem> toListItems(SearchInfo searchInfo) {

        // One row per article, named TAG_ARTICLE and holding that article. A null or empty article
        // list gives an empty list.
        ArrayList<SearchItem> items = new ArrayList<>();

        if(searchInfo.getArticle() != null && searchInfo.getArticle().size() > 0) {

            for(int index = 0; index < searchInfo.getArticle().size(); index++) {

                SearchItem<ArticleInfo> item = new SearchItem<>();
                item.setType(index);
                item.setName(AppConstants.TAG_ARTICLE);
                item.setData(searchInfo.getArticle().get(index));
                items.add(item);
            }
        }

        return items;
    }

    @Override
    public int getLayoutId() {
        // Same layout as FileFragment, which binds the same two view ids.
        return R.layout.fragment_mix;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchRefreshEvent event) {

        // Reloads only when visible. Otherwise the reload is not run and setLazyLoadPending(true) is
        // set instead.
        if (getUserVisibleHint()) {

            lazyLoad();
        } else {

            setLazyLoadPending(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchResult searchResult) {

        // Results for every tab arrive here. keyword selects the article tab, loading says whether
        // the page is appended, and message is the search keyword. Failed searches carry success
        // false and their error.
        if(searchResult != null && SearchActivity.isInFront(getActivity()) && searchResult.keyword.equals(AppConstants.TAG_ARTICLE)) {

            if (searchResult.success) {
                showSearchResult(searchResult.info, searchResult.loading, searchResult.message);
            } else {
                showLoadFailure(searchResult.error, searchResult.loading, searchResult.message);
            }
        }
    }
}

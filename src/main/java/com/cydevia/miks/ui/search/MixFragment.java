/*
 * Shows the combined search result: up to two articles, files, groups and members, each under a
 * header, with a view-more footer when a section holds more. It asks for data by posting a
 * TYPE_COMP SearchRequestEvent and receives a SearchResult over EventBus. buildItems then flattens
 * the SearchInfo into SearchItem rows whose type is the entry's index in its source list. Each
 * article row's data is the same object as the matching entry in searchInfo, so edits made through
 * the row appear in both. Deletes, smiles, collects, donations and edited text arrive as
 * CommentDraft and OptionGroup events. Smile taps go through SearchItemPresenter, whose callbacks
 * re-enable the tapped view and post a matching CommentDraft.
 */
package com.cydevia.miks.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import com.cydevia.miks.event.IndexHolder;
import com.cydevia.miks.event.OptionGroup;
import com.cydevia.miks.event.SearchRefreshEvent;
import com.cydevia.miks.event.SearchRequestEvent;
import com.cydevia.miks.event.SearchResult;
import com.cydevia.miks.presenter.ArticleEditPresenter;
import com.cydevia.miks.presenter.SearchItemPresenter;
import com.cydevia.miks.ui.article.ArticleActivity;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.main.common.ArticleActionHelper;
import com.cydevia.miks.ui.search.adapter.MixAdapter;
import com.cydevia.miks.ui.search.item.SearchItem;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.widget.NoAlphaItemAnimator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MixFragment extends LazyLoadFragment implements SearchItemPresenter.SearchItemView, ArticleEditPresenter.ArticleEditView {
    private static final String TAG = "MixFragment";
    @BindView(R.id.square_rv_content)
    RecyclerView squareRvContent;
    @BindView(R.id.dynamic_refreshLayout)
    SmartRefreshLayout dynamicRefreshLayout;

    private MixAdapter mixAdapter;
    /**
     * Flat rows given to mixAdapter. Each result replaces the whole list, and the event handlers
     * then edit it in place.
     */
    private ArrayList<SearchItem> articleList;
    /**
     * The SearchInfo last shown. articleListHelper works on its article list, and an article row's
     * type indexes into that list.
     */
    private SearchInfo searchInfo;

    private SearchItemPresenter boostPresenter;
    private ArticleActionHelper articleListHelper;
    /**
     * Views of tapped smile buttons, keyed by adapter position, so the presenter callback for that
     * position can make the view clickable again.
     */
    private LinkedHashMap<Integer, View> articleViews;

    public static MixFragment newInstance() {
        MixFragment fragment = new MixFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mix;
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        initAdapter();
    }

    private void initAdapter() {
        // Only the first page is ever requested here, so load more is off and pulling down simply
        // reposts the request.
        dynamicRefreshLayout.setEnableLoadMore(false);
        dynamicRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onLazyInit();
            }
        });
        // Later results reach the adapter through setItems, because showSearchResult replaces
        // articleList with a new list.
        mixAdapter = new MixAdapter(getActivity(), articleList, MixAdapter.MODE_GROUP_LIST, this, "");
        squareRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        squareRvContent.setAdapter(mixAdapter);
        squareRvContent.setItemAnimator(new NoAlphaItemAnimator());
        mixAdapter.setListener(new MixAdapter.OnItemActionListener() {
            @Override
            public void onItemChildClick(int position, SearchItem item, View view) {
                // The view stays unclickable until onSearchItemLoaded, onCommentPosted or
                // onRequestError runs for this position, which blocks repeat taps while a request
                // is out.
                view.setClickable(false);
                ArticleInfo article = (ArticleInfo) item.getData();
                articleViews.put(position, view);
                // An existing own smile is withdrawn through fetchSearchItem using its comment id;
                // otherwise a new EMOJI_SMILE comment is posted. Both calls carry position, so the
                // reply can find the view again.
                if (article.getMy_boost() != null) {
                    boostPresenter.fetchSearchItem(article.getArticle_id(), article.getMy_boost().getComment_id(), position);
                } else {
                    boostPresenter.postComment(
                            article.getArticle_id(),
                            AppConstants.EMOJI_SMILE,
                            "",
                            AppConstants.DEFAULT_COMMENT_TYPE,
                            "",
                            null,
                            position
                    );
                }
            }

            @Override
            public void onArticleManageClick(ArticleInfo info, int position) {

            }

            @Override
            public void onArticleImageClick(ArticleInfo info, int position) {
                // Looks the article up by id in searchInfo's article list rather than in the rows,
                // because the helper's dialog takes an index into that list. With repeated ids the
                // last match is used, and an unknown id opens nothing.
                int findPos = -1;
                for (int i = 0; i < searchInfo.getArticle().size(); i++) {
                    if (info.getArticle_id().equals(searchInfo.getArticle().get(i).getArticle_id())) {
                        findPos = i;
                    }
                }
                if (findPos >= 0) {
                    articleListHelper.showOperationDialog(findPos, false, false, false);
                }
            }

            @Override
            public void onFileClick(FileBean fileBean) {
                Intent intent = new Intent(getActivity(), ArticleActivity.class);
                intent.putExtra("group_id", fileBean.getGroup_id());
                intent.putExtra("article_id", fileBean.getArticle_id());
                startActivity(intent);
            }

            @Override
            public void onGroupClick(GroupDetailInfo group) {
                Intent intent = new Intent(getActivity(), GroupDetailActivity.class);
                intent.putExtra("group_id", group.getGroup_id());
                startActivity(intent);
            }

            @Override
            public void onItemClick(SearchItem item) {
                // buildItems sets a label only on footers. Each footer posts an IndexHolder
                // carrying 1, 2, 3 or 4 for TYPE_ARTICLE, TYPE_FILE, TYPE_GROUP or TYPE_USER.
                if (item.getLabel().equals(AppConstants.TYPE_ARTICLE)) {
                    EventBus.getDefault().post(new IndexHolder(1));
                } else if (item.getLabel().equals(AppConstants.TYPE_FILE)) {
                    EventBus.getDefault().post(new IndexHolder(2));
                } else if (item.getLabel().equals(AppConstants.TYPE_GROUP)) {
                    EventBus.getDefault().post(new IndexHolder(3));
                } else if (item.getLabel().equals(AppConstants.TYPE_USER)) {
                    EventBus.getDefault().post(new IndexHolder(4));
                }
            }
        });
    }

    @Override
    public void showRemoveError(Throwable error) {
        ToastUtils.showToast(getActivity(),  ErrorUtils.getErrorMessage(error));
    }

    @Override
    public void showCollectError(Throwable error) {
        ToastUtils.showToast(getActivity(),  ErrorUtils.getErrorMessage(error));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the state before the views are used. searchInfo starts with an empty article
        // list, so articleListHelper holds a list until a result replaces it through setArticles.
        articleList = new ArrayList<>();
        searchInfo = new SearchInfo();
        searchInfo.setArticle(new ArrayList<>());
        boostPresenter = new SearchItemPresenter(this);
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        articleListHelper = new ArticleActionHelper((BaseActivity) getActivity(), this, this, searchInfo.getArticle(), ActionCode.SEARCH);
        articleViews = new LinkedHashMap<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OptionGroup optionGroup) {
        // subtitle names the article id, and url carries the new text, which is written to both
        // content and abstract. Each map in entries gives out_uid and name for a Mention appended
        // to the article. A blank subtitle, or an article without a row, changes nothing.
        if (optionGroup != null && !TextUtils.isEmpty(optionGroup.subtitle)) {
            int findPos = -1;
            for(int i = 0; i < articleList.size(); i ++) {
                // Stops at the first article row whose id matches.
                if(articleList.get(i).getName().equals(AppConstants.TYPE_ARTICLE)
                        && ((ArticleInfo) articleList.get(i).getData()).getArticle_id().equals(optionGroup.subtitle)) {
                    findPos = i;
                    break;
                }
            }
            if (findPos == -1) {
                return;
            }
            ((ArticleInfo) articleList.get(findPos).getData()).setContent(optionGroup.url);
            ((ArticleInfo) articleList.get(findPos).getData()).setAbstractX(optionGroup.url);
            List<Map<String, String>> mentions = optionGroup.entries;
            if(mentions != null && mentions.size() > 0) {
                if(((ArticleInfo) articleList.get(findPos).getData()).getMentions() == null) {
                    ((ArticleInfo) articleList.get(findPos).getData()).setMentions(new ArrayList<>());
                    searchInfo.getArticle().get(articleList.get(findPos).getType()).setMentions(new ArrayList<>());
                }
                for(int i = 0; i < optionGroup.entries.size(); i ++) {
                    Mention mention = new Mention();
                    mention.setOut_uid(optionGroup.entries.get(i).get("out_uid"));
                    mention.setName(optionGroup.entries.get(i).get("name"));
                    // The row holds the same object as the stored result, so one add updates both.
                    ((ArticleInfo) articleList.get(findPos).getData()).getMentions().add(mention);
                }
            }
            // Redraws the row and hands the article list to the helper again, so its dialogs see
            // the new text and mentions.
            mixAdapter.setItems(articleList);
            mixAdapter.notifyItemChanged(findPos);
            articleListHelper.setArticles(searchInfo.getArticle());
        }
    }

    @Override
    public void onLazyInit() {
        // Posts a first-page request for TYPE_COMP with 20 per page. The reply comes back as a
        // SearchResult tagged TYPE_COMP.
        EventBus.getDefault().post(new SearchRequestEvent(AppConstants.TYPE_COMP, false, 0, 20));
    }

    @Override
    public void lazyLoad() {
        // Unlike GroupFragment, shows the loading view on every lazy load, whether or not one was
        // pending.
        showLoading();
        onLazyInit();
    }

    /**
     * searchInfo and articleList are replaced before the loading check, so a loading result is
     * stored without redrawing the list or hiding the loading view. Only a result with loading
     * false updates the screen.
     */
    public void showSearchResult(SearchInfo info, boolean loading, String keyword) {
        setRefreshState(loading, true);
        searchInfo = info;
        articleList = buildItems(info);
        if (!loading) {
            hideLoading();
            if (articleList != null && articleList.size() != 0) {
                hideEmpty();
                squareRvContent.setVisibility(View.VISIBLE);
                mixAdapter.setItems(articleList);
                if (info.getArticle() != null) {
                    articleListHelper.setArticles(info.getArticle());
                }
                mixAdapter.notifyDataSetChanged();
            } else {
                // On an empty result the adapter keeps its previous items, and the list is hidden
                // behind the empty-search message with keyword inserted.
                showError(String.format(getString(R.string.search_article_empty), keyword), R.drawable.kongsousuo);
                squareRvContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showFetchResult(Resp<String> resp, String articleId) {

    }

    @Override
    public void showCollectResult(Resp<String> resp, String articleId) {
        ToastUtils.showSuccessToast(getActivity(), getResources().getString(R.string.has_collect), 0);
        // When this fragment is registered, its own CommentDraft handler also receives this
        // COLLECT event and stores the new collect state on the article.
        EventBus.getDefault().post(new CommentDraft(articleId, AppConstants.MenuAction.COLLECT, AppConstants.IS_COLLECTED));
    }

    @Override
    public void showRemoveResult(Resp<String> resp, String articleId) {
        ToastUtils.showSuccessToast(getActivity(), getResources().getString(R.string.has_dis_collect), 0);
        EventBus.getDefault().post(new CommentDraft(articleId, AppConstants.MenuAction.COLLECT, AppConstants.NOT_COLLECTED));
    }

    @Override
    public void showStatusResult(Resp<Object> followResp, boolean isFollowed, String countName, int userCount, int groupCount) {

    }

    /**
     * Scans only article rows. With duplicate ids the last matching row wins, and -1 means no row.
     * Only the first two articles of a result get rows, so any later article is reported as -1.
     */
    private int findArticlePosition(String articleId) {
        int findPos = -1;
        for (int i = 0; i < articleList.size(); i++) {
            if (articleList.get(i).getName().equals(AppConstants.TYPE_ARTICLE)) {
                ArticleInfo article = (ArticleInfo) articleList.get(i).getData();
                if (article.getArticle_id().equals(articleId)) {
                    findPos = i;
                }
            }
        }
        return findPos;
    }

    public void setRefreshState(boolean loading, boolean success) {
        if (loading) {
            dynamicRefreshLayout.finishLoadMore(success);
        } else {
            dynamicRefreshLayout.finishRefresh(success);
        }
    }

    /**
     * Example: 5 articles, no files, 2 groups and 1 user give 9 rows: header, article 0, article
     * 1, article footer, header, group 0, group 1, header, user 0. Null or empty sections add
     * nothing, so an empty result gives an empty list. The parameter hides the searchInfo field.
     */
    private ArrayList<SearchItem> buildItems(SearchInfo searchInfo) {
        ArrayList<SearchItem> items = new ArrayList<>();
        int count = 0;
        if (searchInfo.getArticle() != null && searchInfo.getArticle().size() > 0) {
            SearchItem header = new SearchItem();
            header.setName(AppConstants.POS_HEAD);
            header.setUrl(getString(R.string.search_type_content));
            items.add(header);
            count = 0;
            for (int i = 0; i < searchInfo.getArticle().size(); i++) {
                // count runs over every entry, so only indexes 0 and 1 become rows, while the
                // total still decides whether the footer is added (3 or more entries).
                if (count < 2) {
                    SearchItem item = new SearchItem();
                    // type records the entry's index in its source list. The DELETE, COLLECT and
                    // OptionGroup handlers index searchInfo's lists with it.
                    item.setType(i);
                    item.setName(AppConstants.TYPE_ARTICLE);
                    item.setData(searchInfo.getArticle().get(i));
                    items.add(item);
                }
                count ++;
            }
            if (count > 2) {
                SearchItem foot = new SearchItem();
                foot.setName(AppConstants.POS_FOOT);
                foot.setLabel(AppConstants.TYPE_ARTICLE);
                foot.setUrl(getString(R.string.search_view_more_content));
                items.add(foot);
            }
        }

        if (searchInfo.getFile() != null && searchInfo.getFile().size() > 0) {
            SearchItem header = new SearchItem();
            header.setName(AppConstants.POS_HEAD);
            header.setUrl(getString(R.string.search_type_file));
            items.add(header);
            count = 0;
            for (int i = 0; i < searchInfo.getFile().size(); i++) {
                if (count < 2) {
                    SearchItem item = new SearchItem();
                    item.setType(i);
                    item.setName(AppConstants.TYPE_FILE);
                    item.setData(searchInfo.getFile().get(i));
                    items.add(item);
                }
                count ++;
            }
            if (count > 2) {
                SearchItem foot = new SearchItem();
                foot.setName(AppConstants.POS_FOOT);
                foot.setLabel(AppConstants.TYPE_FILE);
                foot.setUrl(getString(R.string.search_view_more_file));
                items.add(foot);
            }
        }

        if (searchInfo.getGroup() != null && searchInfo.getGroup().size() > 0) {
            SearchItem header = new SearchItem();
            header.setName(AppConstants.POS_HEAD);
            header.setUrl(getString(R.string.search_type_group));
            items.add(header);
            count = 0;
            for (int i = 0; i < searchInfo.getGroup().size(); i++) {
                if (count < 2) {
                    SearchItem item = new SearchItem();
                    item.setType(i);
                    item.setName(AppConstants.TYPE_GROUP);
                    item.setData(searchInfo.getGroup().get(i));
                    items.add(item);
                }
                count ++;
            }
            if (count > 2) {
                SearchItem foot = new SearchItem();
                foot.setName(AppConstants.POS_FOOT);
                foot.setLabel(AppConstants.TYPE_GROUP);
                foot.setUrl(getString(R.string.search_view_more_group));
                items.add(foot);
            }
        }

        if (searchInfo.getUser() != null && searchInfo.getUser().size() > 0) {
            SearchItem header = new SearchItem();
            header.setName(AppConstants.POS_HEAD);
            header.setUrl(getString(R.string.search_type_member));
            items.add(header);
            count = 0;
            for (int i = 0; i < searchInfo.getUser().size(); i++) {
                if (count < 2) {
                    SearchItem item = new SearchItem();
                    item.setType(i);
                    item.setName(AppConstants.TYPE_USER);
                    item.setData(searchInfo.getUser().get(i));
                    items.add(item);
                }
                count ++;
            }
            if (count > 2) {
                SearchItem foot = new SearchItem();
                foot.setName(AppConstants.POS_FOOT);
                foot.setLabel(AppConstants.TYPE_USER);
                foot.setUrl(getString(R.string.search_view_more_user));
                items.add(foot);
            }
        }

        return items;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentDraft d) {
        if (d != null) {
            // Ignored once isLazyLoadPending() is true, which the refresh handler sets for a hidden
            // tab.
            if (!isLazyLoadPending()) {
                int findPos = -1;
                switch (d.contentType) {
                    case DELETE:
                        int index = findArticlePosition(d.content);
                        if (index != -1) {
                            // index of the article in the search result, before the item is removed
                            int articleIndex = articleList.get(index).getType();
                            articleList.remove(index);
                            mixAdapter.setItems(articleList);
                            // Rows after the removed one move up by one, so they are rebound as
                            // well.
                            mixAdapter.notifyItemRemoved(index);
                            mixAdapter.notifyItemRangeChanged(index, articleList.size() - index);
                            // Removed by the saved index, which points at the same article in
                            // searchInfo's list.
                            searchInfo.getArticle().remove(articleIndex);
                            // Article rows after the deleted entry now point one index too far.
                            // For example, deleting index 0 turns a row of type 1 into type 0,
                            // which keeps type in line with the shortened list.
                            for (SearchItem item : articleList) {
                                if (AppConstants.TYPE_ARTICLE.equals(item.getName()) && item.getType() > articleIndex) {
                                    item.setType(item.getType() - 1);
                                }
                            }
                            articleListHelper.setArticles(searchInfo.getArticle());
                        }
                        break;
                    case BOOST:
                        index = findArticlePosition(d.content);
                        if (index != -1) {
                            // Here d.position carries the action code. An added smile goes to the
                            // front of boosts and becomes my_boost; a null boosts list is replaced
                            // by a one-item list.
                            if (d.position == AppConstants.BOOST_ADD) {
                                ((ArticleInfo) articleList.get(index).getData()).setMy_boost(d.supComment);
                                if (((ArticleInfo) articleList.get(index).getData()).getBoosts() == null) {
                                    List<SupCommentInfo> flBoosts = new ArrayList<>();
                                    flBoosts.add(d.supComment);
                                    ((ArticleInfo) articleList.get(index).getData()).setBoosts(flBoosts);
                                } else {
                                    ((ArticleInfo) articleList.get(index).getData()).getBoosts().add(0, d.supComment);
                                }
                                mixAdapter.setItems(articleList);
                                mixAdapter.notifyItemChanged(index);
                            } else if (d.position == AppConstants.BOOST_REMOVE) {
                                // Without an own smile there is nothing to withdraw, so the
                                // handler returns before touching the row.
                                if (((ArticleInfo) articleList.get(index).getData()).getMy_boost() == null) {
                                    return;
                                }
                                List<SupCommentInfo> boosts = ((ArticleInfo) articleList.get(index).getData()).getBoosts();
                                if (boosts != null) {
                                    // Finds the boost whose comment id matches my_boost (the last
                                    // match wins) and removes it. my_boost is cleared even when
                                    // nothing matched.
                                    for (int i = 0; i < boosts.size(); i++) {
                                        if (boosts.get(i).getComment_id().equals(
                                                ((ArticleInfo) articleList.get(index).getData()).getMy_boost().getComment_id())) {
                                            findPos = i;
                                        }
                                    }
                                    if (findPos >= 0) {
                                        ((ArticleInfo) articleList.get(index).getData()).getBoosts().remove(findPos);
                                    }
                                }
                                ((ArticleInfo) articleList.get(index).getData()).setMy_boost(null);
                                mixAdapter.setItems(articleList);
                                mixAdapter.notifyItemChanged(index);
                            }
                        }
                        break;
                    case COLLECT:
                        index = findArticlePosition(d.content);
                        if (index != -1) {
                            ((ArticleInfo) articleList.get(index).getData()).setIs_collect(d.position);
                            searchInfo.getArticle().get(articleList.get(index).getType()).setIs_collect(d.position);
                            articleListHelper.setArticles(searchInfo.getArticle());
                        }
                        break;
                    case DONORS:
                        index = findArticlePosition(d.content);
                        if (index != -1) {
                            ((ArticleInfo) articleList.get(index).getData()).setDonate_num(((ArticleInfo) articleList.get(index).getData()).getDonate_num() + 1);
                            mixAdapter.setItems(articleList);
                            mixAdapter.notifyItemChanged(index);
                        }
                        break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchRefreshEvent event) {
        if (getUserVisibleHint()) {
            lazyLoad();
        } else {
            setLazyLoadPending(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchResult result) {
        // This tab takes only results tagged AppConstants.TYPE_COMP. Failed searches carry
        // success false and their error.
        if (result != null && SearchActivity.isInFront(getActivity()) && result.keyword.equals(AppConstants.TYPE_COMP)) {
            if (result.success) {
                showSearchResult(result.info, result.loading, result.message);
            } else {
                showSearchError(result.error, result.loading, result.message);
            }
        }
    }

    public void showSearchError(Throwable error, boolean loading, String keyword) {
        hideLoading();
        setRefreshState(loading, false);
        // articleList still holds the rows last shown, so while content is on screen a failure
        // only produces a toast.
        if (articleList.size() == 0) {
            handleLoadError(error);
        } else {
            hideEmpty();
            ToastUtils.showToast(getContext(), ErrorUtils.getErrorMessage(error));
        }
    }

    // 取消 smile 成功
    @Override
    public void onSearchItemLoaded(Resp<String> resp, int position, String articleId) {
        if (articleViews.get(position) != null) {
            articleViews.get(position).setClickable(true);
        }
        // Only a data value of Success, in any letter case, counts, and position must still fall
        // inside articleList. The event names the article by id, so the removal finds the article
        // even if rows have moved.
        if("Success".equalsIgnoreCase(resp.getData())) {
            if (articleList.size() > position) {
                EventBus.getDefault().post(new CommentDraft(articleId,
                        AppConstants.MenuAction.BOOST, AppConstants.BOOST_REMOVE));
            }
        }
    }

    // smile 提交成功
    @Override
    public void onCommentPosted(CommentUserResponse resp, int position, String articleId) {
        if (articleViews.get(position) != null) {
            articleViews.get(position).setClickable(true);
        }
        // Builds the new smile from the response's creator and comment id, then posts BOOST_ADD
        // for the article the request was sent for.
        if (articleList.size() > position) {
            SupCommentInfo supCommentInfo = new SupCommentInfo();
            supCommentInfo.setCreator(resp.getData().getCreator());
            supCommentInfo.setComment_id(resp.getData().getComment_id());
            EventBus.getDefault().post(new CommentDraft(articleId,
                    AppConstants.MenuAction.BOOST, AppConstants.BOOST_ADD).withSupComment(supCommentInfo));
        }
    }

    @Override
    public void onRequestError(Throwable e, int position) {
        // A failed smile request only re-enables the view and leaves the row unchanged.
        if (articleViews.get(position) != null) {
            articleViews.get(position).setClickable(true);
        }
    }

    @Override
    public void showTipoffResult(TipOffsResponse resp) {
        ToastUtils.showSuccessToast(getActivity(), getResources().getString(R.string.report_success), 0);
    }

    @Override
    public void showFetchError(Throwable error) {

    }

    @Override
    public void showStatusError(Throwable error) {

    }

    @Override
    public void showTipoffError(Throwable error) {

    }

    /**
     * Nothing to do, since this tab has load more turned off and never asks for a further page.
     */
    @Override
    public void onLazyDestroy() {

    }
}

/*
 * Shows the group results of a search as a paged list and talks to the search screen only through
 * EventBus. Pulling down, and the first lazy load, post a SearchRequestEvent for page 0 of
 * TYPE_GROUP. Pulling up posts one for currentPage. The answer comes back as a SearchResult, and
 * showSearchResult either appends it to groupList or uses it to replace groupList. groupList and
 * currentPage are the shared state: a refresh resets the page to 1, and each non-empty page that
 * is appended moves it up by one. A failure ends the pull gesture and shows either a full error
 * state or a toast.
 */
package com.cydevia.miks.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.api.model.SearchInfo;
import com.cydevia.miks.base.LazyLoadFragment;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.event.SearchRefreshEvent;
import com.cydevia.miks.event.SearchRequestEvent;
import com.cydevia.miks.event.SearchResult;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.search.adapter.GroupListAdapter;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupFragment extends LazyLoadFragment {
    private static final String TAG = "GroupFragment";
    @BindView(R.id.square_rv_content)
    RecyclerView squareRvContent;
    @BindView(R.id.dynamic_refreshLayout)
    SmartRefreshLayout dynamicRefreshLayout;

    private GroupListAdapter groupAdapter;
    private List<GroupDetailInfo> groupList;
    /**
     * Next page to ask for on load more. It is 0 until the first refresh result arrives, then 1,
     * then one more for each non-empty page that is appended.
     */
    private int currentPage = 0;

    public static GroupFragment newInstance() {
        GroupFragment fragment = new GroupFragment();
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
        // Builds the list and wires the listeners after the base registration. It uses the bound
        // views directly, so they must already be set when this runs. The adapter starts on an
        // empty groupList.
        super.registerEventBus();
        groupList = new ArrayList<>();
        groupAdapter = new GroupListAdapter(groupList, getActivity());
        squareRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        squareRvContent.setAdapter(groupAdapter);
        // Tapping a group opens GroupDetailActivity with the group's id under the extra key
        // group_id.
        groupAdapter.setOnGroupClickListener(new GroupListAdapter.GroupClickListener() {
            @Override
            public void onGroupClick(GroupDetailInfo group) {
                Intent intent = new Intent(getActivity(), GroupDetailActivity.class);
                intent.putExtra("group_id", group.getGroup_id());
                GroupFragment.this.startActivity(intent);
            }
        });

        dynamicRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                onLazyInit();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Pulling up asks for the page held in currentPage, with loading set so the result
                // is appended rather than replacing the list.
                onLazyDestroy();
            }
        });
    }

    @Override
    public void onLazyDestroy() {
        // Load-more request: loading is true, the page is currentPage, and the page size is 20.
        EventBus.getDefault().post(new SearchRequestEvent(AppConstants.TYPE_GROUP, true, currentPage, 20));
    }

    @Override
    public void onLazyInit() {
        // First-page request: loading is false, the page is 0 and 20 come per page, so the reply
        // replaces the whole list.
        EventBus.getDefault().post(new SearchRequestEvent(AppConstants.TYPE_GROUP, false, 0, 20));
    }

    @Override
    public void lazyLoad() {
        // The full loading view appears only if a load was flagged pending while the tab was
        // hidden. The first-page request is posted either way.
        if (isLazyLoadPending()) {
            showLoading();
        }
        onLazyInit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchRefreshEvent event) {
        // Only the visible tab reloads right away. A hidden tab is only flagged with
        // setLazyLoadPending(true).
        if (getUserVisibleHint()) {
            lazyLoad();
        } else {
            setLazyLoadPending(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchResult result) {
        // Every tab receives the same SearchResult events, and keyword tells them apart. The
        // result's message is passed on as the keyword used in the empty-result text.
        // Failed searches carry success false and their error.
        if (result != null && SearchActivity.isInFront(getActivity()) && result.keyword.equals(AppConstants.TYPE_GROUP)) {
            if (result.success) {
                showSearchResult(result.info, result.loading, result.message);
            } else {
                showSearchError(result.error, result.loading, result.message);
            }
        }
    }

    /**
     * With nothing on screen, the error goes to handleLoadError. With rows already shown, they
     * stay and the error only appears as a toast whose text comes from ErrorUtils.
     */
    public void showSearchError(Throwable error, boolean loading, String keyword) {
        setRefreshState(loading, false);
        hideLoading();
        if (groupList.size() == 0) {
            handleLoadError(error);
        } else {
            hideEmpty();
            ToastUtils.showToast(getContext(), ErrorUtils.getErrorMessage(error));
        }
    }

    /**
     * loading picks which gesture to end: true ends load-more, false ends refresh. success is
     * passed on to the layout.
     */
    public void setRefreshState(boolean loading, boolean success) {
        if (loading) {
            dynamicRefreshLayout.finishLoadMore(success);
        } else {
            dynamicRefreshLayout.finishRefresh(success);
        }
    }

    public void showSearchResult(SearchInfo info, boolean loading, String keyword) {
        setRefreshState(loading, true);
        hideLoading();
        List<GroupDetailInfo> query = null;
        if (info != null) {
            query = info.getGroup();
        }
        // Appends only a non-empty page. An empty or missing page leaves currentPage unchanged, so
        // the next pull up asks for the same page again.
        if (loading) { // 上拉加载
            dynamicRefreshLayout.finishLoadMore();
            if (query != null && query.size() != 0) {
                currentPage++;
                groupList.addAll(query);
                groupAdapter.setData(groupList);
                // Example: 20 rows plus a page of 20 gives a size of 40, so rows 20 to 39 are
                // reported as inserted.
                groupAdapter.notifyItemRangeInserted(groupList.size() - query.size(), query.size());
            }
        } else { // 下拉刷新重置或第一次加载
            dynamicRefreshLayout.finishRefresh();
            // After a refresh the page is 1, so the next load more asks for page 1 after page 0
            // was shown.
            currentPage = 1;
            if (query != null && query.size() != 0) {
                hideEmpty();
                squareRvContent.setVisibility(View.VISIBLE);
                // The result's own list becomes groupList, so later appends go into that list.
                groupList = query;
                groupAdapter.setData(groupList);
                groupAdapter.notifyDataSetChanged();
            } else {
                // Empty refresh: the empty-search text and image replace the list. groupList is
                // reset, so a later error is treated as having nothing on screen.
                showError(String.format(getString(R.string.search_group_empty), keyword), R.drawable.kongsousuo);
                squareRvContent.setVisibility(View.GONE);
                groupList = new ArrayList<>();
                groupAdapter.setData(groupList);
                groupAdapter.notifyDataSetChanged();
            }
        }
    }
}

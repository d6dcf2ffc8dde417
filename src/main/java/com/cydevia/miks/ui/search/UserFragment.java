/*
 * Shows the user-type results of a search in a pull-to-refresh list. Page requests go out as
 * SearchRequestEvent posts on EventBus. Answers come back as SearchResult events, which are
 * filtered and handed to showSearchResult or showSearchError; those update pageIndex, userList and
 * the MemberListAdapter together. A SearchRefreshEvent starts a new first-page search at once if
 * the fragment is visible, or marks it pending otherwise. registerEventBus must run before any
 * result arrives, because it creates the list, the adapter and the refresh listeners that the
 * handlers rely on.
 */
package com.cydevia.miks.ui.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.GroupUserInfo;
import com.cydevia.miks.api.model.SearchInfo;
import com.cydevia.miks.base.LazyLoadFragment;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.event.SearchRefreshEvent;
import com.cydevia.miks.event.SearchRequestEvent;
import com.cydevia.miks.event.SearchResult;
import com.cydevia.miks.plugin.ARoute.Router;
import com.cydevia.miks.ui.search.adapter.MemberListAdapter;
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

public class UserFragment extends LazyLoadFragment {

    private static final String TAG = "UserFragment";
    @BindView(R.id.square_rv_content)
    RecyclerView squareRvContnt;
    @BindView(R.id.dynamic_refreshLayout)
    SmartRefreshLayout dynamicRefreshLayout;

    /**
     * Page number sent with a load-more request. It is 0 before any result, set to 1 by a
     * first-page result, and then raised by one for each non-empty load-more page.
     */
    private int pageIndex = 0;
    /**
     * The same list instance the adapter holds. A first-page result replaces it and a load-more
     * result extends it.
     */
    private List<GroupUserInfo> userList;
    private MemberListAdapter adapter;

    public static UserFragment newInstance() {
        UserFragment fragment = new UserFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mix;
    }


    /**
     * A null info is treated like an empty page. On load-more, an empty page leaves the list
     * untouched. On a first page, an empty result clears the list, hides the RecyclerView and
     * shows the empty view with keyword in its message.
     */
    public void showSearchResult(SearchInfo info, boolean isLoadMore, String keyword) {
        setRefreshing(isLoadMore, true);
        hideLoading();
        List<GroupUserInfo> data = null;
        if (info != null) {
            data = info.getUser();
        }
        if (isLoadMore) {
            dynamicRefreshLayout.finishLoadMore();
            if (data == null || data.size() == 0) {
                return;
            }
            pageIndex++;
            userList.addAll(data);
            adapter.setData(userList);
            // Notifies only the appended range. For example, 20 rows plus 20 new ones give start
            // 20 and count 20.
            adapter.notifyItemRangeInserted(userList.size() - data.size(), data.size());
        } else {
            dynamicRefreshLayout.finishRefresh();
            pageIndex = 1;
            if (data == null || data.size() == 0) {
                showError(String.format(getString(R.string.search_user_empty), keyword), R.drawable.kongsousuo);
                squareRvContnt.setVisibility(View.GONE);
                userList = new ArrayList<>();
                adapter.setData(userList);
                adapter.notifyDataSetChanged();
            } else {
                hideEmpty();
                squareRvContnt.setVisibility(View.VISIBLE);
                // The adapter now shows the result's own list, so later load-more pages are
                // appended to that list.
                userList = data;
                adapter.setData(userList);
                adapter.notifyDataSetChanged();
            }
        }
    }


    public void showSearchError(Throwable error, boolean isLoadMore, String keyword) {
        setRefreshing(isLoadMore, false);
        hideLoading();
        // When nothing is listed, the error replaces the page through handleLoadError. When rows
        // are already shown, they stay and the message appears only as a toast.
        if (userList.size() == 0) {
            handleLoadError(error);
        } else {
            hideEmpty();
            ToastUtils.showToast(getContext(), ErrorUtils.getErrorMessage(error));
        }
    }

    public void setRefreshing(boolean isLoadMore, boolean isSuccess) {
        if (isLoadMore) {
            dynamicRefreshLayout.finishLoadMore(isSuccess);
        } else {
            dynamicRefreshLayout.finishRefresh(isSuccess);
        }
    }

    /**
     * A hidden fragment only records setLazyLoadPending(true). The loading view appears only when that
     * flag is set, but the first-page request is always posted.
     */
    @Override
    public void lazyLoad() {
        if (isLazyLoadPending()) {
            showLoading();
        }
        onLazyInit();
    }


    @Override
    public void onLazyDestroy() {
        // Load-more request for page pageIndex with page size 20. When only page 0 has been
        // loaded, pageIndex is 1, so this asks for page 1.
        EventBus.getDefault().post(new SearchRequestEvent(AppConstants.TYPE_USER, true, pageIndex, 20));
    }

    @Override
    public void onLazyInit() {
        // Always requests page 0 with size 20 and isLoadMore false, so its result resets the list.
        EventBus.getDefault().post(new SearchRequestEvent(AppConstants.TYPE_USER, false, 0, 20));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchRefreshEvent event) {
        // Only a visible fragment searches right away; a hidden one just keeps the pending flag.
        if (getUserVisibleHint()) {
            lazyLoad();
        } else {
            setLazyLoadPending(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchResult bean) {
        // Only results whose keyword field equals TYPE_USER are taken. loading becomes isLoadMore,
        // and message is passed on as the search keyword.
        // Failed searches carry success false and their error.
        if (bean != null && SearchActivity.isInFront(getActivity()) && bean.keyword.equals(AppConstants.TYPE_USER)) {
            if (bean.success) {
                showSearchResult(bean.info, bean.loading, bean.message);
            } else {
                showSearchError(bean.error, bean.loading, bean.message);
            }
        }
    }

    @Override
    public void registerEventBus() {
        // The list and adapter are created after super.registerEventBus(). Both result handlers
        // read userList and adapter, which stay null until this point.
        super.registerEventBus();
        userList = new ArrayList<>();
        adapter = new MemberListAdapter(getActivity(), userList);
        LinearLayoutManager lRecycler = new LinearLayoutManager(getActivity());
        squareRvContnt.setLayoutManager(lRecycler);
        squareRvContnt.setAdapter(adapter);
        adapter.setOnMemberClickListener(new MemberListAdapter.MemberClickListener() {
            @Override
            public void onMemberClick(GroupUserInfo user) {
                // Opens the user detail route and passes the clicked user's out_uid as user_id.
                Router.navigateWithParams("/app/user/detail", new String[]{"user_id", user.getOut_uid()});
            }
        });
        //初始化 SmartRefreshLayout

        dynamicRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts the search from page 0.
                onLazyInit();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more posts the request for page pageIndex.
                onLazyDestroy();
            }
        });
    }
}

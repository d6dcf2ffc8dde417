/*
 * Lets the user pick one of their groups as the destination for a shared link. onCreate binds the
 * views, creates the presenter, reads the link_url extra and then requests the first page of
 * groups. Results arrive through onUserGroupsLoaded or onUserGroupsFailed, along with a mode that
 * tells a refresh from a load-more. Those callbacks keep the groups list, the page counter and the
 * adapter's list in step. Choosing a row opens PublishActivity with the group's id, its name and
 * the link, then closes this screen.
 */
package com.cydevia.miks.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.api.model.TransformGroupResult;
import com.cydevia.miks.api.response.SearchResponse;
import com.cydevia.miks.api.response.UserGroupResponse;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.presenter.GroupListPresenter2;
import com.cydevia.miks.ui.publish.PublishActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ShareChooseActivity extends BaseActivity implements View.OnClickListener, GroupListPresenter2.GroupListView {

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.mine_setting_header_title)
    TextView mineSettingHeaderTitle;
    @BindView(R.id.header)
    Toolbar header;
    @BindView(R.id.view_no_content)
    RelativeLayout viewNoContent;
    @BindView(R.id.group_rv_content)
    RecyclerView groupRvContent;
    @BindView(R.id.group_refreshLayout)
    SmartRefreshLayout groupRefreshLayout;

    /**
     * This is the list the adapter reads from. A non-empty refresh replaces it with the server's
     * list and hands the new reference to the adapter.
     */
    private List<GroupDetailInfo> groups = new ArrayList<>();
    private ShareGroupListAdapter shareAdapter;
    private GroupListPresenter2 presenter;
    /**
     * Holds the next page to request on load-more. A successful refresh sets it to 1, and each
     * non-empty load-more adds 1, so after a refresh and two more pages it is 3.
     */
    private int page = 0;

    /**
     * These mode tags are passed to the presenter and handed back to the callbacks, where 1 marks
     * a refresh and 2 marks a load-more.
     */
    private int refreshMode = 1;
    private int loadMoreMode = 2;

    private void initView() {
        btnBack.setOnClickListener(this);
        groupRvContent.setLayoutManager(new LinearLayoutManager(this));
        groups = new ArrayList<>();
        shareAdapter = new ShareGroupListAdapter(groups, this);
        groupRvContent.setAdapter(shareAdapter);
        groupRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always requests page 0 with a page size of 20.
                presenter.loadUserGroups(AppConstants.GROUP_LIST_TYPE_PAGED, 0L, 0, 20, refreshMode);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadUserGroups(AppConstants.GROUP_LIST_TYPE_PAGED, 0L, page, 20, loadMoreMode);
            }
        });
        shareAdapter.setOnItemClickListener(new ShareGroupListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes this activity's current list, which is the list the adapter
                // shows after each successful load.
                Intent intent=new Intent(ShareChooseActivity.this, PublishActivity.class);
                intent.putExtra("type",3);
                intent.putExtra("group_id",groups.get(position).getGroup_id());
                intent.putExtra("group_name",groups.get(position).getName());
                intent.putExtra("link_url", linkUrl);
                startActivity(intent);
                // Finishing here removes the chooser from the back stack once a group is chosen.
                finish();
            }
        });
    }

    private String linkUrl;
    private void showClipPopup() {
        // The first load uses GROUP_LIST_TYPE_INITIAL while pull-to-refresh uses
        // GROUP_LIST_TYPE_PAGED, but both are tagged refreshMode.
        presenter.loadUserGroups(AppConstants.GROUP_LIST_TYPE_INITIAL, 0L, 0, 20, refreshMode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_choose);
        ButterKnife.bind(this);
        presenter = new GroupListPresenter2(this);
        // This is read before initView and the first load so that the click handler can pass the
        // link. It is null if the extra is absent.
        linkUrl = getIntent().getStringExtra("link_url");
        initView();
        showClipPopup();
    }

    @Override
    public void onJoinSucceeded(TransformGroupResult joinGroupResponse, int mode) {

    }

    @Override
    public void onJoinFailed(Throwable e) {

    }

    @Override
    public void onSearchLoaded(SearchResponse result) {

    }

    @Override
    public void onSearchFailed(Throwable e) {

    }

    @Override
    public void onUserGroupsLoaded(UserGroupResponse result, int mode) {

        List<GroupDetailInfo> data = result.getData();

        if (mode == refreshMode) {
            groupRefreshLayout.finishRefresh();
            // A null or empty refresh result keeps the old list and page and only shows the
            // empty-content view.
            if (data != null && data.size() > 0) {
                groups = data;
                viewNoContent.setVisibility(View.GONE);
                page = 1;
                shareAdapter.setData(groups);
                shareAdapter.notifyDataSetChanged();
            } else {
                viewNoContent.setVisibility(View.VISIBLE);
            }
        } else {
            groupRefreshLayout.finishLoadMore();
            if (data == null || data.size() == 0) {
                return;
            }
            page++;
            groups.addAll(data);
            shareAdapter.setData(groups);
            // New rows start at the old size. For example, 20 existing rows plus 20 loaded rows
            // gives an insert at index 20 with a count of 20.
            shareAdapter.notifyItemRangeInserted(groups.size() - data.size(), data.size());
        }
    }

    @Override
    public void onUserGroupsFailed(Throwable e, int mode) {
        // Stops the matching indicator with a failure flag and leaves the list and page unchanged.
        if (mode == refreshMode) {
            groupRefreshLayout.finishRefresh(false);
        } else {
            groupRefreshLayout.finishLoadMore(false);
        }
    }
}

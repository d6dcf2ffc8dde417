/*
 * Shows a dialog-sized, pull-to-refresh list of the user's groups. When one is tapped, it starts
 * PublishActivity with that group and the shared link or file URIs, then closes. onCreate binds
 * views, sizes the window and builds an empty adapter, then asks GroupListPresenter2 for the first
 * page; the presenter answers through the GroupListView callbacks. The activity and
 * GroupPublishAdapter share one list object: a refresh replaces it, load-more appends to it, and
 * currentPage holds the page the next load-more requests. The launch payload arrives in the four
 * autowired fields, under the extra names given in their annotations.
 */
package com.cydevia.miks.ui.publish;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cydevia.miks.R;
import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.api.model.TransformGroupResult;
import com.cydevia.miks.api.response.SearchResponse;
import com.cydevia.miks.api.response.UserGroupResponse;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.presenter.GroupListPresenter2;
import com.cydevia.miks.util.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/choose/group")
public class GroupChooseActivity extends BaseActivity implements GroupListPresenter2.GroupListView {

    private static final String TAG = "GroupChooseActivity";
    @BindView(R.id.view_root)
    LinearLayout view_root;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.tv_link_content)
    TextView tvLinkContent;
    @BindView(R.id.rv_group_publish)
    RecyclerView rvGroupPublish;

    private GroupPublishAdapter adapter;
    private GroupListPresenter2 presenter;
    private List<GroupDetailInfo> groups;
    /**
     * Page index the next load-more sends. A refresh response sets it to 1, and each load-more
     * response adds 1, even when that page came back empty.
     */
    private int currentPage = 0;

    //type: link, file, image,
    @Autowired(name = "in_type")
    public String inType;
    //url for link type
    @Autowired(name = "link_url")
    public String linkUrl;
    @Autowired(name = "file_type")
    public String fileType;
    //file uris
    @Autowired(name = "file_uri")
    public ArrayList<Uri> fileUris;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_silent, R.anim.activity_scale_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside the window closes the screen, as with a dialog.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_dialog);
        // Must run before initView, which reads view_root, tvLinkContent and smart; until binding
        // these fields are null.
        ButterKnife.bind(this);
        showClipPopup();
        presenter = new GroupListPresenter2(this);
        initView();
        initRecyclerView();
        // First load. Its last argument is 0 here and in onRefresh but 1 in onLoadMore, matching
        // the pageFlag branches of onUserGroupsLoaded.
        presenter.loadUserGroups(AppConstants.USER_GROUP_QUERY_TYPE, 0L, 0, 20, 0);
    }

    private void initView() {
        // Gives the root the width computed by showClipPopup and a height that wraps its content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(showClipPopup(), ViewGroup.LayoutParams.WRAP_CONTENT);
        view_root.setLayoutParams(params);
        // Shows the shared link; the text stays empty when the link_url extra was absent and
        // linkUrl is null.
        tvLinkContent.setText(linkUrl);
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadUserGroups(AppConstants.USER_GROUP_QUERY_TYPE, 0L, 0, 20, 0);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After a refresh currentPage is 1, so the first load-more requests page 1,
                // following the page 0 that the refresh fetched.
                presenter.loadUserGroups(AppConstants.USER_GROUP_QUERY_TYPE, 0L, currentPage, 20, 1);
            }
        });
    }

    // dialog width: screen width minus 60dp
    private int showClipPopup() {
        DisplayMetrics outMetrics = ScreenUtils.getDisplayMetrics(this);
        int screenWidth = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Example: a screen 1080 pixels wide at density 3.0 gives 1080 - 180 = 900; the cast
        // truncates any fraction.
        return (int) (screenWidth - density * 60);
    }

    private void initRecyclerView() {
        groups = new ArrayList<>();
        rvGroupPublish.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupPublishAdapter(groups, this);
        adapter.setOnItemClickListener(new GroupPublishAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(GroupChooseActivity.this, PublishActivity.class);
                // Maps the launch kind to the publish type: "link" gives 4, "file" 5, "image" 6,
                // and any other string 1.
                intent.putExtra("type", inType.equals("link") ? 4 : inType.equals("file") ? 5 : inType.equals("image") ? 6 : 1);
                // position is the one captured when the row was bound, an index into the list
                // currently shared with the adapter.
                intent.putExtra("group_id", groups.get(position).getGroup_id());
                intent.putExtra("group_name", groups.get(position).getName());
                if (inType.equals("link")) {
                    intent.putExtra("link_url", linkUrl);
                } else if (inType.equals("image") || inType.equals("file")) {
                    // Image and file launches forward the URI list under the same "file_uri" key;
                    // kinds other than link, image and file forward no payload.
                    intent.putParcelableArrayListExtra("file_uri", fileUris);
                }
                startActivity(intent);
                // Finishing after the start removes the chooser, so Back from the publish screen
                // does not return here.
                finish();
            }
        });
        rvGroupPublish.setAdapter(adapter);
    }

    @Override
    public void onSearchLoaded(SearchResponse searchResponse) {

    }

    @Override
    public void onSearchFailed(Throwable th) {

    }

    @Override
    public void onUserGroupsLoaded(UserGroupResponse userGroupResponse, int pageFlag) {
        // Refresh branch. A null or empty response keeps the rows already shown; otherwise the
        // response list itself becomes the list shared with the adapter.
        if (pageFlag == 0) {
            currentPage = 1;
            smart.finishRefresh();
            if (userGroupResponse.getData() != null && userGroupResponse.getData().size() > 0) {
                groups = userGroupResponse.getData();
                adapter.setData(groups);
                adapter.notifyDataSetChanged();
            }
        } else {
            currentPage++;
            smart.finishLoadMore();
            if (userGroupResponse.getData() != null && userGroupResponse.getData().size() > 0) {
                groups.addAll(userGroupResponse.getData());
                adapter.setData(groups);
                // Example: with 20 rows shown and 20 arriving, the size after addAll is 40, so
                // rows 20 to 39 are announced as inserted.
                adapter.notifyItemRangeInserted(groups.size() - userGroupResponse.getData().size(), userGroupResponse.getData().size());
            }
        }
    }

    @Override
    public void onUserGroupsFailed(Throwable th, int pageFlag) {
        // On failure only the matching indicator stops. The list and currentPage stay as they
        // were, so the next load-more asks for the same page again.
        if (pageFlag == 0) {
            smart.finishRefresh();
        } else {
            smart.finishLoadMore();
        }
    }

    @Override
    public void onJoinSucceeded(TransformGroupResult baseResponse, int type) {

    }

    @Override
    public void onJoinFailed(Throwable th) {

    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }
}

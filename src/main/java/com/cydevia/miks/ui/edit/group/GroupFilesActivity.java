/*
 * Shows a group's files in a pull-to-refresh list, first from cache and then from the network.
 * onCreate reads the group id, builds the presenter and the list, then asks for cached files.
 * onCachedFilesLoaded shows any cached files and then always requests page 0 from the network. The
 * presenter answers through onFilesLoaded or onFilesFailed, where isLoadMore decides whether a
 * page replaces or extends the list and which refresh indicator is closed.
 */
package com.cydevia.miks.ui.edit.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.FileBean;
import com.cydevia.miks.api.response.GroupFilesResponse;
import com.cydevia.miks.base.RefreshActivity;
import com.cydevia.miks.presenter.GroupFilesPresenter;
import com.cydevia.miks.ui.article.ArticleActivity;
import com.cydevia.miks.ui.search.adapter.FileListAdapter;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GroupFilesActivity extends RefreshActivity implements View.OnClickListener, GroupFilesPresenter.GroupFilesView {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.mine_setting_header_title)
    TextView mineSettingHeaderTitle;
    @BindView(R.id.files_rv_content)
    RecyclerView fielsRvContent;
    @BindView(R.id.members_refreshLayout)
    SmartRefreshLayout membersRefreshLayout;

    private String groupId;
    /**
     * Page number for the next load-more request. It is 1 after a non-empty first page and
     * advances when a load-more returns at least one file.
     */
    private int pageIndex;
    private GroupFilesPresenter presenter;
    /**
     * Rows shown by the adapter. After a first page or a cache load, this field is the response's
     * own list, and later load-more pages are appended to that same list.
     */
    private List<FileBean> files;
    private FileListAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_group_files;
    }

    private void initView() {
        btnBack.setOnClickListener(this);


        membersRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFirstPage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for page pageIndex with 20 items and isLoadMore true, so the
                // reply is appended to the list rather than replacing it.
                presenter.loadGroupFiles(groupId, pageIndex, 20, true);
            }
        });

        files = new ArrayList<>();
        adapter = new FileListAdapter(files, this, FileListAdapter.TYPE_GROUP);
        fielsRvContent.setLayoutManager(new LinearLayoutManager(this));
        fielsRvContent.setAdapter(adapter);

        adapter.setOnFileClickListener(new FileListAdapter.FileClickListener() {
            @Override
            public void onFileClick(FileBean file) {
                Intent intent = new Intent(GroupFilesActivity.this, ArticleActivity.class);
                intent.putExtra("group_id", file.getGroup_id());
                intent.putExtra("article_id", file.getArticle_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Refresh and the load that follows the cache both ask for page 0 with 20 items and isLoadMore
     * false, so the reply replaces the list.
     */
    private void loadFirstPage() {
        presenter.loadGroupFiles(groupId, 0, 20, false);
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
    protected boolean showClipPopup() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("group_id");

        presenter = new GroupFilesPresenter(this);

        // initView runs before the cache request, so the adapter and the files list exist by the
        // time onCachedFilesLoaded fills them.
        initView();
        presenter.loadCachedGroupFiles(groupId);
    }


    @Override
    public void onFilesLoaded(GroupFilesResponse filesResponse, boolean isLoadMore) {
        // The indicator is closed before the data is checked, so an empty page still ends the
        // spinner as a success.
        setLoadingFinished(isLoadMore, true);
        hideLoading();

        List<FileBean> temp = filesResponse.getData().getFiles();

        if (isLoadMore) {
            // An empty load-more page leaves pageIndex and the list unchanged, so the next
            // load-more asks for the same page again.
            if (temp != null && temp.size() > 0) {
                pageIndex++;
                files.addAll(temp);
                adapter.setData(files);
                // Example: with 20 rows shown and 20 new files, rows 20 to 39 are announced as
                // inserted, and the existing rows are not redrawn.
                adapter.notifyItemRangeInserted(files.size() - temp.size(), temp.size());
            }
        } else {
            if (temp != null && temp.size() > 0) {
                // One page is loaded, so the next load-more asks for page 1.
                pageIndex = 1;
                files = temp;
                adapter.setData(files);
                adapter.notifyDataSetChanged();
            }else{
                // An empty first page keeps whatever rows are already shown and displays the
                // no-content view.
                showError(getResources().getString(R.string.no_content), R.drawable.wuneirong);
            }
        }
    }

    @Override
    public void onFilesFailed(Throwable e, boolean isLoadMore) {
        // Only the matching indicator is closed as failed; the list and pageIndex stay as they
        // were.
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(e));
        hideLoading();
        setLoadingFinished(isLoadMore, false);
    }


    private void setLoadingFinished(boolean isLoadMore, boolean isSuccess) {
        if (isLoadMore) {
            membersRefreshLayout.finishLoadMore(isSuccess);
        } else {
            membersRefreshLayout.finishRefresh(isSuccess);
        }
    }

    @Override
    public void onCachedFilesLoaded(GroupFilesResponse filesResponse) {
        // Each level of the cached response is null-checked because there may be no cache. Only a
        // non-empty cached list replaces the rows and hides loading.
        if (filesResponse != null && filesResponse.getData() != null && filesResponse.getData().getFiles() != null && filesResponse.getData().getFiles().size() > 0) {
            hideLoading();
            files = filesResponse.getData().getFiles();
            adapter.setData(files);
            adapter.notifyDataSetChanged();
        }

        // The network request is made whatever the cache held, so a non-empty first page from the
        // network replaces any cached rows.
        loadFirstPage();
    }
}

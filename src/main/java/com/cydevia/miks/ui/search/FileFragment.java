/*
 * Shows the file tab of the search screen: a paged list of FileBean results fed by SearchResult
 * events tagged TAG_FILE. Refresh and load-more post SearchRequestEvents instead of querying. The
 * answer replaces or appends files through showSearchResult, or goes to showLoadFailure. files is
 * the only row list and is passed to FileListAdapter on each change. A CommentDraft DELETE removes
 * the file whose article id matches, and tapping a file opens ArticleActivity for it.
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
import com.cydevia.miks.api.model.FileBean;
import com.cydevia.miks.api.model.SearchInfo;
import com.cydevia.miks.base.LazyLoadFragment;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.event.CommentDraft;
import com.cydevia.miks.event.SearchRefreshEvent;
import com.cydevia.miks.event.SearchRequestEvent;
import com.cydevia.miks.event.SearchResult;
import com.cydevia.miks.ui.article.ArticleActivity;
import com.cydevia.miks.ui.search.adapter.FileListAdapter;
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

public class FileFragment extends LazyLoadFragment {

    private static final String TAG = "FileFragment";

    @BindView(R.id.square_rv_content)
    RecyclerView squareRvContent;
    @BindView(R.id.dynamic_refreshLayout)
    SmartRefreshLayout dynamicRefreshLayout;

    /**
     * Created in initViews over files. setData is called again whenever files is replaced or
     * changed.
     */
    private FileListAdapter adapter;
    /**
     * 1 after a first page and raised by one per non-empty appended page; onLazyDestroy sends it
     * with the load-more request.
     */
    private int currentPage;
    /**
     * Created empty in onCreate so that initViews and indexOfFile have a list. Each non-empty
     * first-page result replaces it.
     */
    private List<FileBean> files;

    /**
     * Scans all files without stopping, so with duplicate article ids the last index wins; -1 when
     * none matches.
     */
    private int indexOfFile(String uuid) {
        int index = -1;
        for (int i = 0; i < files.size(); i++) {

            if (files.get(i).getArticle_id().equals(uuid)) {

                index = i;
            }
        }
        return index;
    }

    /**
     * 初始化Fragment
     * @return 要显示的Fragment
     */
    public static FileFragment newInstance() {

        Bundle args = new Bundle();

        FileFragment fragment = new FileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews() {

        // Needs files from onCreate and the bound views, and is called from registerEventBus.
        adapter = new FileListAdapter(files, getActivity(), FileListAdapter.TYPE_SEARCH);
        squareRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        squareRvContent.setAdapter(adapter);

        adapter.setOnFileClickListener(new FileListAdapter.FileClickListener() {
            @Override
            public void onFileClick(FileBean file) {

                // The file's group_id and article_id go to ArticleActivity as extras under those
                // names.
                Intent intent = new Intent(getActivity(), ArticleActivity.class);
                intent.putExtra("group_id", file.getGroup_id());
                intent.putExtra("article_id", file.getArticle_id());
                startActivity(intent);
            }
        });

        dynamicRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Pull-to-refresh reloads the first page, and its result replaces the list.
                onLazyInit();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Load-more reuses onLazyDestroy, which posts an append request carrying
                // currentPage.
                onLazyDestroy();
            }
        });
    }

    /**
     *  显示搜索结果
     * @param searchInfo 搜索结果
     * @param isRefresh 是否为加载更多
     * @param keyword 关键字
     */
    public void showSearchResult(SearchInfo searchInfo, boolean isRefresh, String keyword) {
        finishRefresh(isRefresh, true);
        hideLoading();
        List<FileBean> fileBeans = null;
        if (searchInfo != null) {
            fileBeans = searchInfo.getFile();
        }
        if (isRefresh) {
            if (fileBeans != null && fileBeans.size() != 0) {
                // A first page sets 1, and a non-empty appended page then makes it 2. An empty
                // page leaves it unchanged.
                currentPage += 1;
                files.addAll(fileBeans);
                adapter.setData(files);
                // With 20 files before and 20 new, the insert starts at 20 with count 20.
                adapter.notifyItemRangeInserted(files.size() - fileBeans.size(), fileBeans.size());
            }
        } else {

            // Reset on every first-page result, even an empty one.
            currentPage = 1;

            if (fileBeans != null && fileBeans.size() != 0) {

                hideEmpty();
                squareRvContent.setVisibility(View.VISIBLE);
                // files becomes the incoming list itself, so later appended pages are added to
                // that list.
                files = fileBeans;
                adapter.setData(files);
                adapter.notifyDataSetChanged();
            } else {

                // The old files are dropped, the list view is hidden and the empty message is
                // shown.
                showError(String.format(getString(R.string.search_file_empty), keyword), R.drawable.kongsousuo);
                squareRvContent.setVisibility(View.GONE);
                files = new ArrayList<>();
                adapter.setData(files);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        files = new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentDraft commentDraft) {

        // Only DELETE is handled, and not while isLazyLoadPending() is true; content holds the
        // article id.
        if (commentDraft != null && !isLazyLoadPending()) {
            if (commentDraft.contentType == AppConstants.MenuAction.DELETE) {
                int index = indexOfFile(commentDraft.content);
                if (index != -1) {
                    files.remove(index);
                    adapter.setData(files);
                    adapter.notifyItemRemoved(index);
                    // Later rows are rebound for their shifted positions. With 5 files, deleting
                    // index 1 refreshes the range starting at 1 with count 3.
                    adapter.notifyItemRangeChanged(index, files.size() - index);
                }
            }
        }
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();

        initViews();
    }

    @Override
    public void onLazyDestroy() {

        // Append request with TAG_FILE, true, currentPage and a size of 20.
        EventBus.getDefault().post(new SearchRequestEvent(AppConstants.TAG_FILE, true, currentPage, 20));
    }

    @Override
    public void onLazyInit() {

        // First-page request with false, 0 and 20; its answer resets currentPage to 1.
        EventBus.getDefault().post(new SearchRequestEvent(AppConstants.TAG_FILE, false, 0, 20));
    }

    @Override
    public void lazyLoad() {
        // The loading view shown here is hidden by showSearchResult or showLoadFailure.
        showLoading();
        onLazyInit();
    }

    @Override
    public int getLayoutId() {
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

        // Only results whose keyword is the file tag are handled here. Failed searches carry
        // success false and their error.
        if(searchResult != null && SearchActivity.isInFront(getActivity()) && searchResult.keyword.equals(AppConstants.TAG_FILE)) {

            if (searchResult.success) {
                showSearchResult(searchResult.info, searchResult.loading, searchResult.message);
            } else {
                showLoadFailure(searchResult.error, searchResult.loading, searchResult.message);
            }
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

        // With no files, handleLoadError shows the base error state. Otherwise the files stay
        // visible and the message is toasted.
        if(files.size() == 0) {

            handleLoadError(throwable);
        } else {

            hideEmpty();
            ToastUtils.showToast(getContext(), ErrorUtils.getErrorMessage(throwable));
        }
    }
}

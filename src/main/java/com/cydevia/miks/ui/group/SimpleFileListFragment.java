/*
 * Shows one group's files in a RecyclerView, with data loaded through GroupFilesPresenter, which
 * reports back via onCachedFilesLoaded, onFilesLoaded and onFilesFailed. registerEventBus builds
 * the list and requests the cached files. lazyLoad then fetches page 0 with 20 items.
 * onLazyDestroy requests the next page using the page counter. The host activity is cast to
 * GroupDetailActivity for the floating button, the refresh state and the panel heights. A
 * CommentDraft DELETE event on the EventBus removes the matching article from the list in place.
 */
package com.cydevia.miks.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.FileBean;
import com.cydevia.miks.api.response.GroupFilesResponse;
import com.cydevia.miks.base.LazyLoadFragment;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.event.CommentDraft;
import com.cydevia.miks.presenter.GroupFilesPresenter;
import com.cydevia.miks.ui.article.ArticleActivity;
import com.cydevia.miks.ui.search.adapter.FileListAdapter;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ScreenUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.widget.NoAlphaItemAnimator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimpleFileListFragment extends LazyLoadFragment implements GroupFilesPresenter.GroupFilesView {

    private GroupFilesPresenter presenter;

    @BindView(R.id.rv_list_content)
    RecyclerView rvArticleContent;

    private FileListAdapter adapter;

    private String groupId;

    private List<FileBean> fileList;

    public boolean viewCreated2;
    /**
     * Number of pages held: set to 1 after a non-empty fresh load, incremented on each non-empty
     * appended page, and reset to 0 when a fresh load is empty. onLazyDestroy sends it as the page
     * index to request.
     */
    public int page;

    /**
     * Set true in registerEventBus and again in lazyLoad. A non-empty cache clears it, so the next
     * lazyLoad skips the loading panel because cached rows are already visible.
     */
    private boolean firstLoad2;

    private String tag = SimpleFileListFragment.class.getSimpleName();

    public static SimpleFileListFragment newInstance(String groupId) {
        SimpleFileListFragment fragment = new SimpleFileListFragment();
        Bundle args = new Bundle();
        args.putString("group_id", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Scans the whole list without breaking, so with duplicate ids the last match wins; returns -1
     * when there is no match.
     */
    private int findArticleIndex(String articleId) {
        int index = -1;
        for (int i = 0; i < fileList.size(); i++) {
            if (fileList.get(i).getArticle_id().equals(articleId)) {
                index = i;
            }
        }
        return index;
    }

    private void initRecyclerView() {
        adapter = new FileListAdapter(fileList, getContext(), FileListAdapter.TYPE_GROUP);
        rvArticleContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvArticleContent.setAdapter(adapter);
        rvArticleContent.setItemAnimator(new NoAlphaItemAnimator());
        adapter.setOnFileClickListener(new FileListAdapter.FileClickListener() {
            @Override
            public void onFileClick(FileBean fileBean) {
                Intent intent = new Intent(getContext(), ArticleActivity.class);
                intent.putExtra("group_id", fileBean.getGroup_id());
                intent.putExtra("article_id", fileBean.getArticle_id());
                startActivity(intent);
            }
        });

        rvArticleContent.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getActivity() != null) {
                    // Only the fragment that equals the pager's current item drives the button:
                    // scrolling up (negative dy) expands it, and any other scroll collapses it.
                    Fragment fragment = ((GroupDetailActivity) getActivity()).pagerAdapter.rebuildItems();
                    if (fragment == SimpleFileListFragment.this) {
                        ((GroupDetailActivity) getActivity()).setFabExpanded(dy < 0);
                    }
                }
            }
        });
    }

    @Override
    public void onLazyInit() {
        // Fresh load of page 0 with 20 items; false marks it as a replace rather than an append.
        presenter.loadGroupFiles(groupId, 0, 20, false);
    }

    @Override
    public void onLazyDestroy() {
        // Requests page number `page` with 20 items as an append, so the result is handled by the
        // `more` branch of handleFiles.
        presenter.loadGroupFiles(groupId, page, 20, true);
    }

    @Override
    public void onCachedFilesLoaded(GroupFilesResponse response) {
        // An empty or missing cache changes nothing, which leaves any loading panel visible and
        // firstLoad2 unchanged.
        if (response != null && response.getData() != null && response.getData().getFiles() != null && response.getData().getFiles().size() > 0) {
            hideLoading();
            fileList = response.getData().getFiles();
            adapter.setData(fileList);
            adapter.notifyDataSetChanged();
            firstLoad2 = false;
        }
    }

    @Override
    public void onFilesLoaded(GroupFilesResponse response, boolean more) {
        updateRefreshState(more, true);
        hideLoading();
        handleFiles(response, more);
    }

    @Override
    public void onFilesFailed(Throwable throwable, boolean more) {
        ToastUtils.showToast(getContext(), ErrorUtils.getErrorMessage(throwable));
        hideLoading();
        updateRefreshState(more, false);
    }

    /**
     * The `more` flag decides whether the result is appended or replaces the list.
     */
    public void handleFiles(GroupFilesResponse response, boolean more) {
        List<FileBean> fileBeans = response.getData().getFiles();
        if (more) {
            if (fileBeans != null && fileBeans.size() > 0) {
                page++;
                fileList.addAll(fileBeans);
                adapter.setData(fileList);
                // Only the new tail is announced. For example, 20 existing rows plus 5 new ones
                // gives an insert at position 20 with a count of 5.
                adapter.notifyItemRangeInserted(fileList.size() - fileBeans.size(), fileBeans.size());
            }
        } else {
            if (fileBeans != null && fileBeans.size() > 0) {
                // One page is now held, so the next append requests page 1.
                page = 1;
                fileList = fileBeans;
            } else {
                page = 0;
                fileList = new ArrayList<>();
                // An empty fresh result clears the list and shows the empty-state panel with its
                // icon.
                showError(getResources().getString(R.string.empty), R.drawable.wuneirong);
            }
            adapter.setData(fileList);
            adapter.notifyDataSetChanged();
        }
    }

    private void updateRefreshState(boolean loadMore, boolean success) {
        hideLoading();
        GroupDetailActivity activity = (GroupDetailActivity) getActivity();
        if (activity != null) {
            activity.finishLoading(loadMore, success);
        }
    }

    @Override
    public void showError(String errorText, @DrawableRes int errorIcon) {
        GroupDetailActivity activity = (GroupDetailActivity) getActivity();
        if (activity != null) {
            // The panel height is the screen height minus the value returned by the activity's
            // showClipPopup(), applied only while attached.
            ViewGroup.LayoutParams params = rlEmpty.getLayoutParams();
            params.height = ScreenUtils.getDisplayMetrics(activity).heightPixels - activity.showClipPopup();
            rlEmpty.setLayoutParams(params);
        }
        rlEmpty.setVisibility(View.VISIBLE);
        tvError.setText(errorText);
        ivError.setImageResource(errorIcon);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated2 = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "group_id" argument is put in place by newInstance.
        groupId = getArguments().getString("group_id");

        fileList = new ArrayList<>();

        presenter = new GroupFilesPresenter(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_simple_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentDraft commentDraft) {
        // Events are ignored while the lazy load is still pending, so the list is not changed
        // before it has been filled.
        if (commentDraft != null && !isLazyLoadPending()) {
            if (commentDraft.contentType == AppConstants.MenuAction.DELETE) {
                int index = findArticleIndex(commentDraft.content);
                if (index != -1) {
                    fileList.remove(index);
                    adapter.setData(fileList);
                    adapter.notifyItemRemoved(index);
                    // Count is size - index: with 5 items, removing index 2 leaves 4, so
                    // positions 2..3 are rebound.
                    adapter.notifyItemRangeChanged(index, this.fileList.size() - index);
                }
            }
        }
    }

    @Override
    protected void registerEventBus() {
        super.registerEventBus();
        // The flag is set before the cached request, so the cache callback can clear it before
        // lazyLoad runs.
        firstLoad2 = true;
        // The adapter is created here, so the presenter callbacks that use it must arrive after
        // this call.
        initRecyclerView();
        presenter.loadCachedGroupFiles(groupId);
    }

    @Override
    public void showLoading() {
        GroupDetailActivity activity = (GroupDetailActivity) getActivity();
        if (activity != null) {
            ViewGroup.LayoutParams params = contentLoading.getLayoutParams();
            params.height = ScreenUtils.getDisplayMetrics(activity).heightPixels - activity.showClipPopup();
            contentLoading.setLayoutParams(params);
        }
        // The visibility is only set if it is not already visible.
        if (contentLoading.getVisibility() != View.VISIBLE) {
            contentLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleLoadError(Throwable throwable) {
        GroupDetailActivity activity = (GroupDetailActivity) getActivity();
        if (activity != null) {
            // The error panel is resized the same way as in showError before the parent shows the
            // error.
            ViewGroup.LayoutParams params = rlEmpty.getLayoutParams();
            params.height = ScreenUtils.getDisplayMetrics(activity).heightPixels - activity.showClipPopup();
            rlEmpty.setLayoutParams(params);
        }
        super.handleLoadError(throwable);
    }

    @Override
    public void lazyLoad() {
        // On the first lazy load after a cache hit, the flag is false, so no loading panel
        // appears. On later calls it is true and the panel is shown.
        if (firstLoad2) {
            showLoading();
        }
        firstLoad2 = true;
        onLazyInit();
    }
}

/*
 * Shows the user's interaction notices in a paged pull-to-refresh list, backed by InteractAdapter
 * and MessagePresenter. The presenter is created in onCreate. registerEventBus subscribes to
 * EventBus, creates the Handler and builds the list; the result callbacks use items and adapter,
 * so that setup must run before any load result arrives. onActivityCreated requests the first page
 * of 20. onMessagesLoaded replaces or appends to the items list, which the adapter reads directly.
 * Reading, deleting and push-driven read events change items in place and post IntPair events on
 * EventBus.
 */
package com.cydevia.miks.ui.main.message;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.MutualInfo;
import com.cydevia.miks.api.response.MutualResponse;
import com.cydevia.miks.base.RefreshListFragment;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.event.IntBoolPair;
import com.cydevia.miks.event.IntPair;
import com.cydevia.miks.event.PushEvent;
import com.cydevia.miks.event.StatusTriple;
import com.cydevia.miks.presenter.MessagePresenter;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.widget.dialog.CommonBottomPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InteractFragment extends RefreshListFragment implements MessagePresenter.MessageView {

    private static final String TAG = "InteractFragment";
    @BindView(R.id.interact_rv_content)
    RecyclerView mInteractRvContent;
    private InteractAdapter adapter;
    private List<MutualInfo> items;
    private MessagePresenter presenter;

    @BindView(R.id.message_refreshLayout)
    SmartRefreshLayout messageRefreshLayout;

    /**
     * Page to request next with loadMore. It is reset to 1 after a first-page load and goes up by
     * one after each appended page.
     */
    private int pageIndex = 0;
    private CommonBottomPopup deleteDialog;
    /**
     * Index of the long-pressed row, read when the popup's positive button is tapped.
     */
    private int pendingDeletePosition;
    private Handler handler;
    private Runnable refreshRunnable;
    // notification types shown in this list
    private static String TYPES = "0,2,3,4,5,9,11,12,13";
    public InteractFragment() {
    }

    public static InteractFragment newInstance() {
        InteractFragment fragment = new InteractFragment();
        // An empty argument bundle is set so getArguments is non-null in onCreate.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void setupList() {
        items = new ArrayList<>();
        adapter = new InteractAdapter(getContext(), items);
        mInteractRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mInteractRvContent.setAdapter(adapter);

        adapter.setOnItemActionListener(new InteractAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int position) {
                //mark as read
                if (items.get(position).getStatus() == AppConstants.STATUS_UNREAD) {
                    // Only unread rows trigger the server update and the IntPair(1, 0) post, so
                    // clicking a row that is already read sends nothing.
                    items.get(position).setStatus(AppConstants.STATUS_READ);
                    presenter.updateNoticeStatus(items.get(position).getNotify_id(), AppConstants.STATUS_READ);
                    EventBus.getDefault().post(new IntPair(1, 0));
                }
            }

            @Override
            public void onItemLongClick(int position) {
                // Ignores a position that no longer exists because the list has shrunk.
                if (items.size() > position) {
                    pendingDeletePosition = position;
                    showDeleteDialog();
                }
            }
        });

        messageRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                loadData(true);

            }
        });
    }

    private void showDeleteDialog() {
        // The popup and its listeners are built once and reused; each confirmation acts on
        // pendingDeletePosition as it is at that moment.
        if (deleteDialog == null) {
            deleteDialog = new CommonBottomPopup(getActivity(),
                    getResources().getString(R.string.delete_message),
                    getResources().getString(R.string.cancel));
            deleteDialog.setListener(new CommonBottomPopup.CommonBottomListener() {
                @Override
                public void onPositive() {
                    if (items.size() > pendingDeletePosition) {
                        // Removal goes through presenter.markNoticeRead with the notice id; the
                        // list itself changes only when onNoticeUpdated receives that id.
                        presenter.markNoticeRead(items.get(pendingDeletePosition).getNotify_id());
                    }
                }

                @Override
                public void onNegative() {

                }
            });
            deleteDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full window opacity after the 0.7 dimming applied when the popup
                    // was shown.
                    setWindowAlpha(1.0f);
                }
            });
        }
        setWindowAlpha(0.7f);
        if (getActivity() != null) {
            deleteDialog.showAtLocation(getActivity().getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onUpdateError(Throwable throwable) {
        ToastUtils.showToast(getActivity(), ErrorUtils.getErrorMessage(throwable));
    }

    public boolean hasActivityCreated;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hasActivityCreated = true;
        // Loads the first page: offset 0, 20 rows, not a load-more.
        loadFirstPage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        presenter = new MessagePresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending mark-all-read refresh so it cannot run after the fragment is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in registerEventBus, because the handlers touch the adapter
        // and views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_interact;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(IntBoolPair pair) {
        if (pair != null) {
            // Runs on the posting thread. A zero value is ignored; otherwise flag is passed to
            // loadData as isReload.
            if (pair.value != 0) {
                loadData(pair.flag);
            }
        }
    }

    @Override
    protected boolean isLoadOnCreate() {
        return true;
    }

    private boolean needRefresh;

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            // Push read events only set needRefresh; the redraw happens here, once, when the
            // fragment resumes.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
        handler = new Handler();
        setupList();
    }

    /**
     * Requests page pageIndex with 20 rows. The true flag marks it as a load-more, so
     * onMessagesLoaded appends the rows and setRefreshState ends the footer spinner.
     */
    public void loadMore() {
        //加载，每页20条
        presenter.loadMessages(TYPES, pageIndex, 20, true);
    }

    public void loadFirstPage() {
        // false makes the result replace the list and reset pageIndex to 1, so the next loadMore
        // asks for page 1.
        presenter.loadMessages(TYPES, 0, 20, false);
    }

    /**
     * Debounces a local mark-all-read. The runnable is created once; each call cancels any pending
     * run and reschedules it 500 ms later, so a burst of calls updates the list only once.
     */
    public void scheduleRefreshUi() {
        if (refreshRunnable == null) {
            refreshRunnable = new Runnable() {
                @Override
                public void run() {
                    int changed = 0;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getStatus() != AppConstants.STATUS_READ) {
                            items.get(i).setStatus(AppConstants.STATUS_READ);
                            changed++;
                        }
                    }
                    // Redraws only when at least one row actually changed.
                    if (changed > 0) {
                        adapter.setData(items);
                        adapter.notifyDataSetChanged();
                    }
                }
            };
        }

        // Normally created in registerEventBus; created here if that has not happened yet.
        if (handler == null) {
            handler = new Handler();
        }
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 500);
    }

    public void loadData(boolean isReload) {
        // Only a non-reload call marks rows as read locally. Both kinds ask the presenter to clear
        // notices of TYPES and then post IntPair(Integer.MAX_VALUE, 0).
        if (!isReload) {
            scheduleRefreshUi();
        }
        //mark as read
        presenter.removeNotice(TYPES, 1, isReload);
        EventBus.getDefault().post(new IntPair(Integer.MAX_VALUE, 0));
    }

    @Override
    public void onLoadError(Throwable throwable, boolean isReload) {
        // Stops whichever spinner the request started before deciding how to show the error.
        setRefreshState(isReload, false);
        hideLoading();

        // With no rows, the base error view is shown; with rows present, they stay visible and
        // only a toast appears.
        if (items.size() == 0) {
            handleLoadError(throwable);
        } else {
            hideEmpty();
            ToastUtils.showToast(getContext(), ErrorUtils.getErrorMessage(throwable));
        }
    }

    public void setRefreshState(boolean isReload, boolean success) {
        // true means a load-more request, so the footer finishes; false ends the pull-to-refresh
        // header.
        if (isReload) {
            messageRefreshLayout.finishLoadMore(success);
        } else {
            messageRefreshLayout.finishRefresh(success);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatusTriple pair) {
        if (pair != null) {
            // Reloads the first page only when the status is successful and first is positive.
            if (pair.success && pair.first > 0) {
                loadFirstPage();
            }
        }
    }

    @Override
    public void onMessagesLoaded(MutualResponse microblogList, boolean isReload) {
        setRefreshState(isReload, true);
        hideLoading();

        // Load-more results are appended and advance pageIndex. For example, after the first page
        // pageIndex is 1, a load-more fetches page 1, and success sets it to 2.
        if (isReload) {
            pageIndex++;
            if (microblogList.getData() != null) {
                items.addAll(microblogList.getData());
            }
        } else {
            // An empty first page shows the empty state; the list is still cleared below.
            if (microblogList.getData() == null || microblogList.getData().size() == 0) {
                showError(getActivity().getResources().getString(R.string.empty), R.drawable.wuneirong);
            } else {
                hideEmpty();
            }
            pageIndex = 1;
            items.clear();
            if (microblogList.getData() != null) {
                items.addAll(microblogList.getData());
            }
        }
        // items is the same list the adapter holds, so setData only points at it again and
        // notifyDataSetChanged does the redraw.
        adapter.setData(items);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PushEvent event) {
        if (event != null) {
            // Only read pushes of the interaction kind count. The first unread row with the pushed
            // notify id is marked read locally and on the server, the count event is posted, and
            // the loop stops.
            if (event.action == PushEvent.PushAction.READ && event.kind == PushEvent.PushKind.INTERACT) {
                if (event.push != null) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getNotify_id().equals(event.push.getAps().getNotify_id())
                                && items.get(i).getStatus() == AppConstants.STATUS_UNREAD) {
                            items.get(i).setStatus(AppConstants.STATUS_READ);
                            presenter.updateNoticeStatus(items.get(i).getNotify_id(), AppConstants.STATUS_READ);
                            EventBus.getDefault().post(new IntPair(1, 0));

                            adapter.setData(items);
                            // Puts off the redraw until onResume.
                            needRefresh = true;
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onNoticeUpdated(String notify_id) {
        // Linear search by notify id. An index of -1 means the notice is not in the list, and
        // nothing changes.
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (notify_id.equals(items.get(i).getNotify_id())) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            // Removing an unread notice posts IntPair(1, 0), just as the read path does.
            if (items.get(index).getStatus() == AppConstants.STATUS_UNREAD) {
                EventBus.getDefault().post(new IntPair(1, 0));
            }
            items.remove(index);
            adapter.setData(items);
            adapter.notifyItemRemoved(index);
            // The rows after the removed one are rebound, so their click listeners capture the new
            // positions. For example, removing index 2 of 5 leaves 4 rows and rebinds 4 - 2 = 2
            // rows, at indices 2 and 3.
            adapter.notifyItemRangeChanged(index, items.size() - index);
        }
    }
}

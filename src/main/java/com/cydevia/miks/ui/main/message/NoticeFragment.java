/*
 * Lists notices of the types in typeFilter, loaded twenty at a time through MessagePresenter into
 * a list that is shared by reference with a NoticeAdapter. refresh() requests page 0 and replaces
 * the list, and loadMore() requests the current page and appends to it. Read state changes in
 * three ways: a clicked row, markAllRead (a presenter call plus an optional delayed local pass),
 * and a push event for one notice. Changes to unread state are posted on EventBus as IntPair, and
 * the fragment reacts to IntBoolPair, StatusTriple and PushEvent. registerEventBus both subscribes
 * the fragment and builds the adapter, and onDestroyView unsubscribes it.
 */
package com.cydevia.miks.ui.main.message;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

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

public class NoticeFragment extends RefreshListFragment implements MessagePresenter.MessageView {
    private static final String TAG = "NoticeFragment";
    /**
     * Comma-separated notice types sent to the presenter; orgTypeFilter is the assistant subset,
     * 17 and 19.
     */
    private static String typeFilter = "1,6,7,8,10,14,15,17,18,19,20";
    private static String orgTypeFilter = "17,19";
    @BindView(R.id.interact_rv_content)
    RecyclerView mInteractRvContent;
    @BindView(R.id.message_refreshLayout)
    SmartRefreshLayout messageRefreshLayout;
    @BindView(R.id.rl_empty)
    View rlEmpty;
    @BindView(R.id.tv_error)
    TextView tvError;
    public boolean activityCreated;
    private NoticeAdapter adapter;
    private MessagePresenter presenter;
    /**
     * Owned here and handed to the adapter by reference, so edits show up after a notify call.
     */
    private List<MutualInfo> notices;
    private CommonBottomPopup deleteDialog;
    /**
     * Row from the latest long click; the delete popup acts on whatever it holds at tap time.
     */
    private int selectedPosition;
    /**
     * Page that the next load-more requests: a refresh sets it to 1, and each successful load-more
     * adds 1.
     */
    private int page = 0;
    /**
     * Set when a push marks a row read without notifying the adapter; onResume does the redraw and
     * clears it.
     */
    private boolean needsRefresh;
    private Handler handler;
    private Runnable markAllReadTask;

    public static NoticeFragment newInstance() {
        NoticeFragment fragment = new NoticeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initAdapter() {
        notices = new ArrayList<>();
        adapter = new NoticeAdapter(getContext(), notices);
        mInteractRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mInteractRvContent.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setListener(new NoticeAdapter.NoticeListener() {
            @Override
            public void onItemClick(int position) {

                // Ignores positions beyond the current list size.
                if (notices.size() > position) {
                    if (notices.get(position).getStatus() == AppConstants.STATUS_UNREAD) {
                        notices.get(position).setStatus(AppConstants.STATUS_READ);
                        // 17、19 为组织助手通知
                        if (notices.get(position).getType() == 17
                            || notices.get(position).getType() == 19) {
                            // Assistant notices call removeNotice with orgTypeFilter for the whole
                            // assistant set instead of updating one notify_id.
                            presenter.removeNotice(orgTypeFilter, 1, false);
                        } else {
                            presenter.updateNoticeStatus(notices.get(position).getNotify_id(), AppConstants.STATUS_READ);
                        }
                        // A single row turning read posts IntPair(0, 1); markAllRead posts
                        // IntPair(0, Integer.MAX_VALUE) instead.
                        EventBus.getDefault().post(new IntPair(0,1));
                    }
                }
            }

            @Override

            public void onItemLongClick(int position) {
                if (notices.size() > position) {
                    selectedPosition = position;
                    showDeleteDialog();
                }
            }
        });
        messageRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pulling down calls markAllRead(true), not refresh(), so the delayed local pass
                // is skipped and only the presenter call and the event run.
                markAllRead(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }


        });
    }

    private void showDeleteDialog() {
        // Built once and reused; the positive action reads selectedPosition when tapped, so it
        // follows the latest long click.
        if (deleteDialog == null) {
            deleteDialog = new CommonBottomPopup(getActivity(), getResources().getString(R.string.delete_message),
                getResources().getString(R.string.cancel));
            deleteDialog.setListener(new CommonBottomPopup.CommonBottomListener() {
                @Override
                public void onPositive() {
                    // The size check covers a list that shrank while the popup was open.
                    if (notices.size() > selectedPosition)
                        presenter.markNoticeRead(notices.get(selectedPosition).getNotify_id());
                }

                @Override
                public void onNegative() {

                }
            });
            deleteDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
        }
        // Dims the window while the popup shows; the dismiss listener sets the alpha back to 1.
        setWindowAlpha(0.7f);
        if (getActivity() != null) {
            deleteDialog.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }

    }

    @Override
    public void onUpdateError(Throwable error) {
        ToastUtils.showToast(getActivity(), ErrorUtils.getErrorMessage(error));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        refresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        presenter = new MessagePresenter(this);
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending markAllReadTask so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(IntBoolPair event) {
        // Any event whose value is not 1 triggers markAllRead, with the event's flag passed as the
        // token.
        if (event != null && event.value != 1) {
            markAllRead(event.flag);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The deferred redraw after a push update runs once and then the flag is cleared.
        if (needsRefresh) {
            needsRefresh = false;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
        initAdapter();
    }


    public void loadMore() {
        // The true flag comes back as the refresh argument of onMessagesLoaded and onLoadError,
        // where it means "append".
        presenter.loadMessages(typeFilter, page, 20, true);
    }

    public void refresh() {
        presenter.loadMessages(typeFilter, 0, 20, false);
    }

    public void scheduleMarkAllRead() {
        // The task is created once and reused, so removeCallbacks below can find and cancel an
        // earlier posting.
        if (markAllReadTask == null) {
            markAllReadTask = new Runnable() {
                @Override
                public void run() {
                    // Counts the rows it changes so the adapter is redrawn only when at least one
                    // status actually changed.
                    int count = 0;
                    for (int i = 0; i < notices.size(); i++) {
                        if (notices.get(i).getStatus() != AppConstants.STATUS_READ) {
                            notices.get(i).setStatus(AppConstants.STATUS_READ);
                            count++;
                        }
                    }
                    if (count > 0) {
                        adapter.setData(notices);
                        adapter.notifyDataSetChanged();

                    }
                }
            };
        }
        if (handler == null) {
            handler = new Handler();
        }
        // Debounce: each call cancels any pending run and posts again 500 ms later, so several
        // calls close together lead to one pass.
        handler.removeCallbacks(markAllReadTask);
        handler.postDelayed(markAllReadTask, 500);
    }

    public void markAllRead(boolean token) {
        // A false token also marks the local list read after a 500 ms delay; a true token leaves
        // local marking out. Both cases call the presenter and post the event.
        if (!token) {
            scheduleMarkAllRead();
        }
        if (presenter != null) {
            presenter.removeNotice(typeFilter, 1, token);
        }
        EventBus.getDefault().post(new IntPair(0, Integer.MAX_VALUE));
    }

    @Override
    public void onLoadError(Throwable error, boolean refresh) {
        setRefreshComplete(refresh, false);
        hideLoading();
        // With nothing listed, the error takes the place of the list; with rows already present
        // they stay visible and only a toast appears.
        if (notices.size() == 0) {
            handleLoadError(error);
        } else {
            hideEmpty();
            ToastUtils.showToast(getContext(), ErrorUtils.getErrorMessage(error));
        }
    }


    public void setRefreshComplete(boolean refresh, boolean success) {
        // refresh is true for a load-more request, so it ends the load-more indicator; false ends
        // the pull-to-refresh indicator.
        if (refresh) {
            messageRefreshLayout.finishLoadMore(success);
        } else {
            messageRefreshLayout.finishRefresh(success);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatusTriple event) {
        if (event != null) {
            // Reloads from page 0 only when the event reports success and a positive second value.
            if (event.success && event.second > 0) {
                refresh();
            }
        }
    }

    @Override
    public void onMessagesLoaded(MutualResponse response, boolean refresh) {
        setRefreshComplete(refresh, true);
        hideLoading();
        // refresh here is the load-more flag: true appends this page and advances page, and false
        // replaces the whole list.
        if (refresh) {
            page++;
            if (response.getData() != null) {
                notices.addAll(response.getData());
            }

        } else {
            // An empty first page shows the empty view with the R.string.empty text.
            if ((response.getData() == null || response.getData().size() == 0)) {
                rlEmpty.setVisibility(View.VISIBLE);
                showError(getActivity().getResources().getString(R.string.empty), R.drawable.wuneirong);
            } else {
                hideEmpty();
            }
            // After a refresh the next load-more asks for page 1. For example, refresh loads page
            // 0, load-more then requests 1 and moves page to 2.
            page = 1;
            notices.clear();
            if (response.getData() != null) {
                notices.addAll(response.getData());
            }
        }
        adapter.setData(notices);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PushEvent pushEvent) {
        // Handles only READ actions of NOTICE kind. The first matching notice that is still unread
        // is marked read, reported to the presenter and EventBus, and left for onResume to redraw.
        if (pushEvent != null &&
            pushEvent.action == PushEvent.PushAction.READ &&
            pushEvent.kind == PushEvent.PushKind.NOTICE) {
            if (pushEvent.push != null) {
                for (int i = 0; i < notices.size(); i++) {
                    if (notices.get(i).getNotify_id()
                        .equals(pushEvent.push.getAps().getNotify_id())) {
                        if (notices.get(i).getStatus() == AppConstants.STATUS_UNREAD) {
                            notices.get(i).setStatus(AppConstants.STATUS_READ);
                            presenter.updateNoticeStatus(notices.get(i).getNotify_id(), AppConstants.STATUS_READ);
                            EventBus.getDefault().post(new IntPair(0, 1));
                            adapter.setData(notices);
                            needsRefresh = true;
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onNoticeUpdated(String id) {
        // Removes the notice with the given id; if it was unread, IntPair(0, 1) is posted first.
        // An unknown id changes nothing.
        int position = -1;
        for (int i = 0; i < notices.size(); i++) {
            if (id.equals(notices.get(i).getNotify_id())) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            if (notices.get(position).getStatus() == AppConstants.STATUS_UNREAD) {
                EventBus.getDefault().post(new IntPair(0, 1));
            }
            notices.remove(position);
            adapter.setData(notices);
            adapter.notifyItemRemoved(position);
            // Rebinds the rows after the gap so their listeners capture their new positions. For
            // example, removing index 2 from 5 rows leaves 4 and rebinds indices 2 and 3.
            adapter.notifyItemRangeChanged(position, notices.size() - position);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_interact;
    }

    @Override
    protected boolean isLoadOnCreate() {
        return true;
    }
}

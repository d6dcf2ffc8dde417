/*
 * Shows a group's union managers and lets the user remove one or open the invite screen. onCreate
 * reads the group parcel, creates the presenter, registers a local broadcast receiver, binds the
 * views and starts the first load. UnionMemberPresenter reports back through onGroupUsersLoaded,
 * onLoadError, onInviteSuccess and onInviteError. A removal goes from a bottom menu popup, through
 * a Handler message delayed 200 ms, to a confirmation popup. Both popups are built once and
 * reused, so the row being acted on is kept in menuPosition and removePosition. The header shows
 * the manager count against a limit of 5, and the invite row is hidden at that limit.
 */
package com.cydevia.miks.ui.edit.union;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.api.model.GroupUserInfo;
import com.cydevia.miks.api.model.UnionInviteInfo;
import com.cydevia.miks.api.response.GroupUserInfoResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.base.RefreshActivity;
import com.cydevia.miks.constants.ActionKeys;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.widget.dialog.CheckBoxPopup;
import com.cydevia.miks.widget.dialog.UnionEditPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 工会管理页面
 */
public class UnionEditActivity extends RefreshActivity implements View.OnClickListener, UnionMemberPresenter.UnionMemberView {
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.union_header_title)
    TextView mUnionHeaderTitle;
    @BindView(R.id.tv_union_count)
    TextView mTvUnionCount;
    @BindView(R.id.rv_union_leader)
    RecyclerView mRvUnionLeader;
    @BindView(R.id.rl_union_invite)
    RelativeLayout mRlUnionInvite;
    @BindView(R.id.union_refreshLayout)
    SmartRefreshLayout mUnionRefreshLayout;

    /**
     * The list the adapter shows. Each successful load replaces it, and a removal edits it in
     * place, so adapter positions index into it.
     */
    private List<GroupUserInfo> userList;

    private UnionMemberPresenter presenter;
    private UnionListAdapter adapter;
    private GroupDetailInfo groupInfo;
    private CheckBoxPopup removeDialog;

    /**
     * Delivers what == 1 messages to showRemoveDialog, with the row in arg1. onDestroy clears it
     * so that a pending delayed message cannot open a popup after the activity is gone.
     */
    private Handler handler;

    // 弹窗只创建一次，当前操作的成员位置单独记录
    private int menuPosition;
    /**
     * Read by the single confirmation listener when the user taps sure, because that listener is
     * created once and cannot capture each call's position.
     */
    private int removePosition;


    @Override
    public int getLayoutId() {
        return R.layout.activity_union_edit;
    }

    @Override
    protected boolean showClipPopup() {
        return true;
    }

    private void initView() {
        // The header reads "label  (n/5)". For example, a manage_count of 3 gives "(3/5)", and 5
        // or more also hides the invite row.
        mTvUnionCount.setText(getResources().getString(R.string.group_union_leader) + "  ("+groupInfo.getManage_count()+"/5)");
        if (groupInfo.getManage_count() >= 5) {
            mRlUnionInvite.setVisibility(View.GONE);
        } else {
            mRlUnionInvite.setVisibility(View.VISIBLE);
        }
        mBtnBack.setOnClickListener(this);
        mRlUnionInvite.setOnClickListener(this);

        // Only pull-to-refresh is used; every refresh reloads the same request instead of paging.
        mUnionRefreshLayout.setEnableLoadMore(false);

        mUnionRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMembers();
            }
        });

        setupAdapter();
    }

    private void loadMembers() {
        // The fixed 0 and 20 make every call repeat the same request, so a refresh replaces the
        // list rather than appending to it.
        presenter.loadGroupUsers(0, 20,  groupInfo.getGroup_id(), 1);
    }

    private BroadcastReceiver refreshReceiver;
    private void registerRefreshReceiver() {
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // UnionInviteActivity sends this action once all its invites have replied. The
                // reload then shows the newly added managers.
                if (action.equals(ActionKeys.groupEditAddUnionManager)) {
                    if (groupInfo != null) {
                        // 管理成员
                        loadMembers();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ActionKeys.groupEditAddUnionManager);
        // Registered with LocalBroadcastManager, so only broadcasts from inside this app arrive.
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, intentFilter);
    }

    private void setupAdapter() {
        userList = new ArrayList<>();
        // The adapter gets the same userList instance, plus whether the viewer's is_creator equals
        // TYPE_CREATOR.
        adapter = new UnionListAdapter(this, userList, groupInfo.getIs_creator() == AppConstants.TYPE_CREATOR);
        // Both selecting a row and tapping its manage control open the same member menu.
        adapter.setItemListener(new UnionListAdapter.ListItemActionListener() {
            @Override
            public void onItemSelected(int position) {
                showMemberMenu(position);
            }

            @Override
            public void onManageClick(int position) {
                showMemberMenu(position);
            }
        });
        mRvUnionLeader.setLayoutManager(new LinearLayoutManager(this));
        mRvUnionLeader.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_union_invite:
                // Rapid repeat taps are dropped so the invite screen is not started twice.
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (groupInfo == null) {
                    return;
                }
                Intent intent = new Intent(this, UnionInviteActivity.class);
                Bundle extras = new Bundle();
                // The group is wrapped in a Bundle under "info", and that Bundle is put under
                // extra "info". This is the double nesting both activities unwrap in onCreate.
                extras.putParcelable("info", groupInfo);
                intent.putExtra("info", extras);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before anything can post to it; the menu's onRemove sends here.
        handler = new Handler() {

            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == 1) {
                    showRemoveDialog(msg.arg1);
                }
            }
        };
        // Requires the "info" bundle extra; if it is absent, getBundleExtra returns null and this
        // line throws.
        groupInfo = getIntent().getBundleExtra("info").getParcelable("info");
        presenter = new UnionMemberPresenter( this);
        // Runs after groupInfo is read, because initView and loadMembers use it. The adapter
        // exists before the first load's result arrives.
        registerRefreshReceiver();
        initView();
        loadMembers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message, including a delayed remove request.
        handler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onInviteError(Throwable throwable, String uid) {
        // Undoes the showPopup made when removal was confirmed.
        dismissPopup();
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(throwable));
    }

    @Override
    public void onInviteSuccess(Resp<UnionInviteInfo> response, String uid) {
        dismissPopup();
        ToastUtils.showSuccessToast(this, getResources().getString(R.string.remove_union_success), Toast.LENGTH_SHORT);
        // Finds the row by out_uid rather than by removePosition, because a reload may have
        // reordered the list meanwhile. If the uid is gone, the index stays -1 and nothing
        // changes.
        int removeIndex = -1;
        for (int i = 0; i < userList.size(); i++) {
            GroupUserInfo memberInfo = userList.get(i);
            if (uid.equals(memberInfo.getOut_uid())) {
                removeIndex = i;
                break;
            }
        }
        if (removeIndex >= 0) {
            userList.remove(removeIndex);
            // 修改Adapter数据
            adapter.setData(userList);
            adapter.notifyItemRemoved(removeIndex);
            // Adjusts the count locally. For example, 5 becomes 4, the header shows "(4/5)" and
            // the invite row appears again.
            groupInfo.setManage_count(groupInfo.getManage_count() - 1);
            mTvUnionCount.setText(getResources().getString(R.string.group_union_leader) + "  ("+groupInfo.getManage_count()+"/5)");
            if (groupInfo.getManage_count() < 5) {
                mRlUnionInvite.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadError(Throwable throwable) {
        // Stops the refresh spinner. The list keeps its previous contents.
        mUnionRefreshLayout.finishRefresh();
        hideLoading();
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(throwable));
    }

    private UnionEditPopup popupWindow;
    private void showMemberMenu(final int position) {
        menuPosition = position;
        if (popupWindow == null) {
            // Built once. onRemove reads the menuPosition field at tap time instead of a captured
            // position, so the reused popup always acts on the latest row.
            popupWindow = new UnionEditPopup(this, 1);
            popupWindow.setListener(new UnionEditPopup.OnUnionEditListener() {
                @Override
                public void onRemove() {
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = menuPosition;
                    // arg1 carries the row into handleMessage, which opens the confirmation popup
                    // 200 ms later.
                    handler.sendMessageDelayed(message, 200);
                }
            });
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });
        }
        // Dims the window to 0.7 while the popup is open; the dismiss listener restores 1.0.
        setWindowAlpha(0.7f);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void showRemoveDialog(final int position) {
        removePosition = position;
        if (removeDialog == null) {
            removeDialog = new CheckBoxPopup(this, getResources().getString(R.string.remove_union_invite), getResources().getString(R.string.remove_union_hint), getResources().getString(R.string.sure));
            removeDialog.setListener(new CheckBoxPopup.CheckBoxListener() {
                @Override
                public void onSure() {
                    // Skips the request if the list has shrunk so that the stored position no
                    // longer exists.
                    if (userList.size() > removePosition) {
                        // Removal goes through inviteMember with TYPE_REMOVE. The reply arrives in
                        // onInviteSuccess or onInviteError, together with the member's out_uid.
                        presenter.inviteMember(groupInfo.getGroup_id(), userList.get(removePosition).getOut_uid(), AppConstants.TYPE_REMOVE);
                        showPopup();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            removeDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });
        }
        setWindowAlpha(0.7f);
        removeDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    @Override
    public void onGroupUsersLoaded(GroupUserInfoResponse response) {
        mUnionRefreshLayout.finishRefresh();
        hideLoading();
        // With null data, the previous list stays in place.
        if (response.getData() != null) {
            userList = response.getData();
            adapter.setData(userList);
            adapter.notifyDataSetChanged();
            // The header count follows the loaded list (its union managers; the owner is not
            // counted), so managers added on the invite screen show in it.
            int managers = 0;
            for (GroupUserInfo memberInfo : userList) {
                if (memberInfo.getIs_manage() == AppConstants.ROLE_UNION_LEADER) {
                    managers++;
                }
            }
            // For example, three rows whose is_manage equals ROLE_UNION_LEADER give "(3/5)",
            // whatever value was passed in the intent.
            groupInfo.setManage_count(managers);
            mTvUnionCount.setText(getResources().getString(R.string.group_union_leader) + "  ("+groupInfo.getManage_count()+"/5)");
        }
        // Decided by total row count, not by the manager count. 6 or more rows hide the invite row
        // and 5 or fewer show it. This also runs, on the old list, when the data was null.
        if (userList.size() >= 6) {
            mRlUnionInvite.setVisibility(View.GONE);
        } else {
            mRlUnionInvite.setVisibility(View.VISIBLE);
        }
    }
}

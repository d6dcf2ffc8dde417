/*
 * Lets the user pick group members and invite them as union managers. Members load in pages of 20
 * through UnionInvitePresenter. Typing switches the list to search results, and clearing the text
 * restores the loaded rows kept in allMembers. Picks live in selectedUsers, keyed by out_uid and
 * capped so that existing managers plus picks stay below 5. Submitting copies the picks into
 * pendingInvites and sends one request per uid. Each reply lands in successUids or failedUids, and
 * checkInviteFinished waits for all of them before it toasts, reloads and broadcasts
 * groupEditAddUnionManager. canSubmit stays false while replies are outstanding, which blocks
 * resubmission and typed searches.
 */
package com.cydevia.miks.ui.edit.union;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cydevia.miks.api.response.SearchResponse;
import com.cydevia.miks.base.RefreshActivity;
import com.cydevia.miks.constants.ActionKeys;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.presenter.UnionInvitePresenter;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工会成员邀请
 */
public class UnionInviteActivity extends RefreshActivity implements UnionInvitePresenter.UnionInviteView, View.OnClickListener {

    private static final String TAG = "UnionInviteActivity";
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.mine_setting_header_manage)
    TextView mMineSettingHeaderManage;
    @BindView(R.id.search_edit)
    EditText mSearchEdit;
    @BindView(R.id.search_clear)
    ImageView mSearchClear;
    @BindView(R.id.view_edit_cover)
    View mViewEditCover;
    @BindView(R.id.view_search)
    LinearLayout mViewSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.members_rv_content)
    RecyclerView mMembersRvContent;
    @BindView(R.id.members_refreshLayout)
    SmartRefreshLayout mMembersRefreshLayout;

    private GroupDetailInfo groupInfo;
    private UnionInvitePresenter presenter;
    private List<GroupUserInfo> members;
    private List<GroupUserInfo> allMembers;
    /**
     * Maps out_uid to the same out_uid. The same map is handed to the adapter, so the adapter sees
     * every toggle.
     */
    private HashMap<String, String> selectedUsers;
    /**
     * A snapshot of the picks at submit time. Completion is measured against its size, so later
     * toggles do not change when the batch counts as done.
     */
    private HashMap<String, String> pendingInvites;
    private List<String> successUids;
    private List<String> failedUids;
    private UnionInviteListAdapter adapter;
    /**
     * The page number the next load-more asks for. A refresh that returns rows sets it to 1, and
     * each non-empty appended page adds one.
     */
    private int pageIndex;
    /**
     * False from submitInvites until checkInviteFinished has seen a reply for every pending uid.
     */
    private boolean canSubmit = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_union_invite;
    }

    @Override
    protected boolean showClipPopup() {
        return true;
    }

    private void initView() {
        mBtnBack.setOnClickListener(this);
        mMineSettingHeaderManage.setOnClickListener(this);
        mViewSearch.setOnClickListener(this);
        mSearchEdit.setOnClickListener(this);
        mSearchClear.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        mMembersRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMembers();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreMembers();
            }
        });

        setupListeners();
        setupAdapter();
    }

    private void checkInviteFinished() {
        // For example, with 3 pending invites, 2 successes plus 1 failure make 3, and the batch
        // finishes.
        if (successUids.size() + failedUids.size() == pendingInvites.size()) {
            dismissPopup();
            // Each manager added counts toward the limit of 5 checked when rows are selected.
            groupInfo.setManage_count(groupInfo.getManage_count() + successUids.size());
            if (failedUids.size() == 0) {
                ToastUtils.showSuccessToast(this, getResources().getString(R.string.invite_member_success), Toast.LENGTH_SHORT);
            } else {
                ToastUtils.showToast(this, getResources().getString(R.string.invite_member_failed));
            }
            // 清除数据
            pendingInvites.clear();
            selectedUsers.clear();
            // 刷新成员列表
            loadMembers();
            canSubmit = true;
            // 发送广播
            Intent intent = new Intent();
            intent.setAction(ActionKeys.groupEditAddUnionManager);
            // UnionEditActivity's receiver reloads its manager list when this arrives.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    private String getSearchKeyword() {
        return mSearchEdit.getText().toString().trim();
    }

    private void loadMembers() {
        // Passing false marks a refresh, so onGroupUsersLoaded replaces the list and resets
        // pageIndex.
        presenter.loadGroupUsers(0, 20,  groupInfo.getGroup_id(), false);
    }

    private void setupListeners() {
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text restores the loaded list without a request and re-enables paging.
                // Non-empty text turns refresh and load-more off, because search results are not
                // paged.
                if (s.toString().isEmpty()) {
                    mMembersRefreshLayout.setEnableRefresh(true);
                    mMembersRefreshLayout.setEnableLoadMore(true);
                    mSearchClear.setVisibility(View.GONE);
                    showMembersList();
                } else {
                    mMembersRefreshLayout.setEnableRefresh(false);
                    mMembersRefreshLayout.setEnableLoadMore(false);
                    mSearchClear.setVisibility(View.VISIBLE);
                    if (!canSubmit) {
                        // 邀请时候的搜索不做处理
                        return;
                    }
                    searchMembers();
                }
            }
        });

        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty keyword shows a toast and consumes the action. Otherwise the method
                // searches, hides the keyboard and returns false.
                if(actionId == EditorInfo.IME_ACTION_SEARCH ){
                    if (TextUtils.isEmpty(getSearchKeyword())) {
                        ToastUtils.showToast(UnionInviteActivity.this, getString(R.string.nothing_entered));
                        return true;
                    } else {
                        searchMembers();
                        hideKeyboard(mSearchEdit);
                    }
                }
                return false;
            }
        });

        // The cancel button is shown only while the search field has focus.
        mSearchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 搜索框
                    if (mTvCancel.getVisibility() != View.VISIBLE) {
                        mTvCancel.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 列表
                    if (mTvCancel.getVisibility() != View.GONE) {
                        mTvCancel.setVisibility(View.GONE);
                    }
                }
            }
        });

        mTvCancel.requestFocus();
    }

    private void setupAdapter() {
        members = new ArrayList<>();
        allMembers = new ArrayList<>();
        // The adapter receives the members list and the shared selectedUsers map.
        adapter = new UnionInviteListAdapter(this, members, selectedUsers);
        adapter.setItemListener(new UnionInviteListAdapter.InviteItemActionListener() {
            @Override
            public void onItemSelected(int position) {

            }

            @Override
            public void onManageClick(int position) {
                 // Keys and values are the row's out_uid, so the pick survives a search or refresh.
                 String uid = members.get(position).getOut_uid();
                 // Tapping a row that is already picked unpicks it.
                 if (selectedUsers.get(uid) != null) {
                    // 移除
                    selectedUsers.remove(uid);
                } else {
                    // 添加
                     // 已有管理员数 + 已选人数达到上限时不再添加
                     if (groupInfo.getManage_count() + selectedUsers.size() >= 5) {
                         ToastUtils.showToast(UnionInviteActivity.this, getResources().getString(R.string.union_invite_overstep_hint));
                     } else {
                         selectedUsers.put(uid, uid);
                     }
                }
            }
        });
        mMembersRvContent.setLayoutManager(new LinearLayoutManager(this));
        mMembersRvContent.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void submitInvites() {
        // Set before any request goes out, so repeat taps on submit return at the canSubmit check.
        canSubmit = false;
        showPopup();
        // 清理成功失败id列表
        pendingInvites.clear();
        successUids.clear();
        failedUids.clear();
        // 待提交邀请id列表
        pendingInvites.putAll(selectedUsers);
        // 逐一提交邀请
        for (Map.Entry<String, String> entry: pendingInvites.entrySet()) {
            String uid = entry.getValue();
            // Requests are sent without waiting for each other. Each reply arrives in
            // onInviteLoaded or onInviteError, carrying its uid.
            presenter.loadUnionInvite(groupInfo.getGroup_id(), uid, AppConstants.TYPE_INVITE);
        }
    }

    private void showMembersList() {
        // Clears any empty-search message left by a search.
        hideEmpty();
        // 显示未过滤的成员列表
        members.clear();
        members.addAll(allMembers);
        adapter.setData(members);
        adapter.notifyDataSetChanged();
    }

    public void loadMoreMembers(){
        // Passing true makes onGroupUsersLoaded append the rows and advance pageIndex.
        presenter.loadGroupUsers(pageIndex, 20,  groupInfo.getGroup_id(), true);
    }

    /**
     * 工会邀请中的搜索
     */
    public void searchMembers(){
        // Always asks for the first 20 user results for the trimmed keyword.
        presenter.searchUnion(getSearchKeyword(), "", AppConstants.TYPE_USER,0, 20 );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 关闭
            case R.id.btn_back:
                finish();
                break;
            // 提交邀请
            case R.id.mine_setting_header_manage:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (selectedUsers.size() == 0) {
                    ToastUtils.showToast(this, getResources().getString(R.string.union_invite_empty_hint));
                    return;
                }
                if (!canSubmit) {
                    // 一直点击会导致多次提交邀请
                    // 所以执行第一次后禁止点击，等待回调后开启
                    return;
                }
                submitInvites();
                break;
            // 搜索框
            case R.id.view_search:
            // Focusing the field fires the focus listener, which shows the cancel button.
            case R.id.search_edit:
                mSearchEdit.requestFocus();
                break;
            case R.id.search_clear:
                // 删除
                mSearchEdit.setText("");
                break;
            case R.id.tv_cancel:
                mSearchEdit.setText("");
                hideKeyboard(mSearchEdit);
                // Moving focus away from the field hides the cancel button through the focus
                // listener.
                mViewSearch.requestFocus();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unwraps the same double-nested "info" extra that UnionEditActivity sends.
        groupInfo = getIntent().getBundleExtra("info").getParcelable("info");
        presenter = new UnionInvitePresenter( this);
        members = new ArrayList<>();
        allMembers = new ArrayList<>();
        successUids = new ArrayList<>();
        failedUids = new ArrayList<>();
        // Both maps must exist before initView, because setupAdapter hands selectedUsers to the
        // adapter.
        selectedUsers = new HashMap<>();
        pendingInvites = new HashMap<>();
        initView();
        loadMembers();
    }

    @Override
    public void onGroupUsersError(Throwable throwable) {
        hideLoading();
        // Both indicators are finished, because the error does not say whether it came from a
        // refresh or a load-more.
        mMembersRefreshLayout.finishRefresh();
        mMembersRefreshLayout.finishLoadMore();
    }

    @Override
    public void onInviteError(Throwable throwable, String uid) {
        failedUids.add(uid);
        checkInviteFinished();
    }

    @Override
    public void onGroupUsersLoaded(GroupUserInfoResponse response, boolean next) {
        if (next) {
            mMembersRefreshLayout.finishLoadMore();
        } else {
            hideLoading();
            mMembersRefreshLayout.finishRefresh();
        }
        // An empty page changes neither the list nor pageIndex.
        if (response.getData() != null && response.getData().size() >0 ) {
            if (next) {
                //分页加载
                members.addAll(response.getData());
                adapter.setData(members);
                pageIndex++;
                // For example, with 20 rows shown and 20 more added, the inserted range starts at
                // 20 and has 20 rows.
                adapter.notifyItemRangeInserted(members.size() - response.getData().size(), response.getData().size());
            } else {
                //刷新列表
                members = response.getData();
                adapter.setData(members);
                pageIndex=1;
                adapter.notifyDataSetChanged();
            }
        }

        // Snapshots the list after every load, even an empty one, so clearing the search shows the
        // latest loaded rows.
        allMembers.clear();
        allMembers.addAll(members);
    }

    @Override
    public void onInviteLoaded(Resp<UnionInviteInfo> response, String uid) {
        successUids.add(uid);
        checkInviteFinished();
    }

    @Override
    public void onSearchSuccess(SearchResponse searchResponse) {
        // 这里是list数据
        members = searchResponse.getData().getUser();
        if (members == null) {
            members = new ArrayList<>();
        }
        if (members.size() ==0) {
            // ivError and tvError, set up by showError, are then overridden with a different image
            // and a result-less message built around the keyword.
            showError(String.format(getString(R.string.search_user_empty), getSearchKeyword()), R.drawable.kongsousuo);
            ivError.setImageResource(R.drawable.wuneirong);
            tvError.setText(getResources().getString(R.string.search_no_result_head) + getSearchKeyword() + getResources().getString(R.string.member));
        } else {
            hideEmpty();
        }

        adapter.setData(members);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchError(Throwable throwable) {
        // On a search failure the list is emptied rather than left showing earlier rows.
        adapter.setData(new ArrayList<>());
        adapter.notifyDataSetChanged();
        showError(String.format(getString(R.string.search_user_empty), getSearchKeyword()), R.drawable.kongsousuo);
        ivError.setImageResource(R.drawable.wuneirong);
    }
}

/*
 * Shows a paged, searchable member list whose behaviour depends on the intent's type: picking one
 * member to return, transferring group ownership, viewing group members with a manage mode for
 * bulk removal, inviting users, or browsing organization users. onCreate reads the extras, builds
 * the views and the adapter, then asks MemberListPresenter for page 0. The presenter answers
 * through the MemberListCallback methods, which fill memberList and copy it into cachedMembers.
 * Typing a search replaces memberList with the results, and clearing the text restores it from
 * cachedMembers. In manage mode, tapped rows are recorded in selectedUids; the delete button sends
 * their out_uids, then both lists are pruned and a local broadcast carries the removed count.
 */
package com.cydevia.miks.ui.edit;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.api.model.GroupUserInfo;
import com.cydevia.miks.api.model.UserDeleteInfo;
import com.cydevia.miks.api.response.GroupOrCompanyUsersResponse;
import com.cydevia.miks.api.response.GroupUserInfoResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.SearchResponse;
import com.cydevia.miks.api.response.TransformGroupResponse;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.constants.ActionKeys;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.event.GroupEvent;
import com.cydevia.miks.plugin.ARoute.Router;
import com.cydevia.miks.presenter.MemberListPresenter;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ScreenUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.widget.dialog.CheckPopup;
import com.cydevia.miks.widget.dialog.QuitPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts both as the click handler for the header, search and delete views and as the target of
 * every presenter callback.
 */
public class MemberListActivity extends BaseActivity implements View.OnClickListener, MemberListPresenter.MemberListCallback {
    private static final String TAG = "MemberListActivity";
    @BindView(R.id.search_clear)
    ImageView searchClear;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.mine_setting_header_manage)
    TextView mineSettingHeaderManage;
    @BindView(R.id.members_rv_content)
    RecyclerView membersRvContent;
    @BindView(R.id.members_refreshLayout)
    SmartRefreshLayout membersRefreshLayout;
    @BindView(R.id.view_edit_cover)
    View viewEditCover;
    @BindView(R.id.btn_delete_commit)
    TextView btnDeleteCommit;
    @BindView(R.id.view_search)
    LinearLayout viewSearch;
    @BindView(R.id.mine_setting_header_title)
    TextView mineSettingHeaderTitle;
    @BindView(R.id.head_invite_member)
    RelativeLayout headInviteMember;
    @BindView(R.id.header_hidden)
    ImageView headerHidden;
    @BindView(R.id.view_empty_user)
    View view_empty_user;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private MemberListAdapter adapter;
    /**
     * Rows the adapter shows, indexed by adapter position. A first-page load or a search result
     * replaces the whole list object, and load more appends to it.
     */
    private List<GroupUserInfo> memberList;
    /**
     * Rebuilt from memberList after every page load and pruned after a delete, so it holds
     * everything loaded so far.
     */
    private List<GroupUserInfo> cachedMembers; // 保存完整成员列表，用于搜索后恢复
    /**
     * Maps an adapter position to that row's out_uid for rows ticked in manage mode. The same map
     * is handed to the adapter, and exitEditMode clears it.
     */
    private HashMap<Integer, String> selectedUids;
    private boolean inEditMode;
    private MemberListPresenter presenter;
    private String groupId;
    /**
     * Next page for load more. It is set to 1 after a non-empty first page and raised by one after
     * each non-empty extra page.
     */
    private int pageIndex = 0;
    private CheckPopup removeDialog;
    /**
     * Read from the is_creator extra, or -1 when absent. It is compared with
     * AppConstants.IS_CREATOR to unlock inviting, managing and the creator flag in search results.
     */
    private int isCreator;
    /**
     * Read from the type extra, or -1 when absent. It picks the title, which presenter calls are
     * made and what a row tap does.
     */
    private int listType;
    private QuitPopup tipsDialog;
    /**
     * Set only in onCreate, and only for TYPE_MEMBER_LIST. It stays null for every other type.
     */
    private GroupDetailInfo groupDetail;

    /**
     * Needs listType, isCreator and groupDetail already set by onCreate. groupDetail is
     * dereferenced only in the TYPE_MEMBER_LIST branch, the one type for which it is filled.
     */
    private void initView() {
        if (listType == ActionCode.REQUEST_SELECT_MEMBER) {//成员选择
            mineSettingHeaderTitle.setText(getResources().getText(R.string.choose_member));
        } else if (listType == ActionCode.REQUEST_MEMBER_SETTING) {//群转让
            mineSettingHeaderTitle.setText(getResources().getText(R.string.group_transfer));
        } else if (listType == ActionCode.TYPE_MEMBER_LIST) {//群设置内的群成员
            // The invite header, with the close icon hidden, appears only for the creator of a
            // group whose archive status is normal. The manage label below needs only creator
            // status.
            if (isCreator == AppConstants.IS_CREATOR && groupDetail.getArchive_status() == AppConstants.ARCHIVE_STATUS_NORMAL) {//群主显示邀请
                headInviteMember.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.GONE);
            }
            mineSettingHeaderTitle.setText(getResources().getText(R.string.group_member));
            if (isCreator == AppConstants.IS_CREATOR) {
                mineSettingHeaderManage.setVisibility(View.VISIBLE);
            }
            //将删除按钮放在屏幕底部之外
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) btnDeleteCommit.getLayoutParams();
            // The top margin equals the screen height in pixels, so the button starts below the
            // visible area. hideDeleteButton later slides it up by its own height.
            layoutParams.setMargins(0, ScreenUtils.getDisplayMetrics(this).heightPixels, 0, 0);
            btnDeleteCommit.setLayoutParams(layoutParams);
            btnDeleteCommit.setVisibility(View.VISIBLE);
        } else if (listType == ActionCode.TYPE_INVITE_MEMBER) {//邀请成员
            mineSettingHeaderTitle.setText(getResources().getText(R.string.group_invite));
        } else if (listType == ActionCode.MEMBER_LIST_MINE) {//组织管理
            if (MiksApplication.getCurrentOrg() != null && !TextUtils.isEmpty(MiksApplication.getCurrentOrg().getName())) {
                mineSettingHeaderTitle.setText(MiksApplication.getCurrentOrg().getName());
            }
        }
        setupSearch();
        btnBack.setOnClickListener(this);
        mineSettingHeaderManage.setOnClickListener(this);
        viewSearch.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        searchClear.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        headerHidden.setOnClickListener(this);
        btnDeleteCommit.setOnClickListener(this);
        viewEditCover.setOnClickListener(this);
        tvInvite.setOnClickListener(this);
        // Pulling down reloads page 0. Pulling up calls showClipPopup, which requests the page
        // held in pageIndex.
        membersRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFirstPage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                showClipPopup();
            }
        });
    }

    /**
     * 删除按钮移回屏幕外，并恢复列表底部内边距
     */
    private void showDeleteButton() {
        // Animates translationY from minus the button height back to 0, which reverses the lift
        // done by hideDeleteButton. getHeight is read at call time, so the button must already be
        // laid out.
        ObjectAnimator animator = ObjectAnimator.ofFloat(btnDeleteCommit, "translationY", -btnDeleteCommit.getHeight(), 0);
        animator.setDuration(300);
        animator.start();
        //恢复列表底部内边距
        membersRvContent.setPadding(0, 0, 0, 0);
    }

    /**
     * 退出编辑模式
     */
    private void exitEditMode() {
        this.inEditMode = false;
        viewEditCover.setVisibility(View.GONE);
        //清空勾选
        selectedUids.clear();
        adapter.setSelectMode(false);
        mineSettingHeaderManage.setTextColor(getResources().getColor(R.color.text_color_black));
        mineSettingHeaderManage.setText(getResources().getString(R.string.manage));
        //重置
        for (int i = 0; i < memberList.size(); i++) {
            if (memberList.get(i).getIs_creator() != AppConstants.IS_CREATOR) {
                MemberListAdapter.MemberHolder holder = (MemberListAdapter.MemberHolder) membersRvContent.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    holder.iv_select.setImageResource(R.drawable.weixuanzhong);
                    holder.itemRoot.closeMenu();
                }
            }
        }
    }

    /**
     * 获取搜索内容
     *
     * @return 搜索内容
     */
    private String getSearchText() {
        // Leading and trailing spaces are trimmed, so a box holding only spaces counts as empty
        // for the IME search check.
        return searchEdit.getText().toString().trim();
    }

    /**
     * 加载首页数据
     */
    private void loadFirstPage() {
        // Types TYPE_INVITE_MEMBER and MEMBER_LIST_MINE load all users, passing the current user's
        // email; other types load group members. Both request page 0 with 20 rows as a fresh load.
        if (listType == ActionCode.TYPE_INVITE_MEMBER || listType == ActionCode.MEMBER_LIST_MINE) {
            presenter.loadAllUsers(0, 20, groupId, MiksApplication.getUserInfoBean().getEmail(), false);
        } else {
            presenter.loadGroupUsers(0, 20, groupId, false);
        }
    }

    /**
     * 配置搜索框
     */
    private void setupSearch() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box turns pull refresh and load more back on and, outside manage mode,
                // restores cachedMembers. Any text turns both off so paging cannot mix with
                // results, and outside manage mode it searches on every edit.
                if (s.toString().isEmpty()) {
                    membersRefreshLayout.setEnableRefresh(true);
                    membersRefreshLayout.setEnableLoadMore(true);
                    searchClear.setVisibility(View.GONE);
                    if (!inEditMode) {
                        restoreAllMembers();
                    }
                } else {
                    membersRefreshLayout.setEnableRefresh(false);
                    membersRefreshLayout.setEnableLoadMore(false);
                    searchClear.setVisibility(View.VISIBLE);
                    if (!inEditMode) {
                        searchMembers();
                    }
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String TAG3 = "onEditorAction: " + actionId;
                // Returning true on empty input consumes the search action after the toast.
                // Otherwise the search runs, the keyboard is hidden and false is returned.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(getSearchText())) {
                        ToastUtils.showToast(MemberListActivity.this, getString(R.string.nothing_entered));
                        return true;
                    }
                    //搜索
                    searchMembers();
                    hideKeyboard(searchEdit);
                }
                return false;
            }
        });
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String TAG2 = "onFocusChange: " + hasFocus;
                // The cancel label is shown only while the edit box holds focus.
                if (hasFocus) {
                    if (tvCancle.getVisibility() != View.VISIBLE) {
                        tvCancle.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (tvCancle.getVisibility() != View.GONE) {
                        tvCancle.setVisibility(View.GONE);
                    }
                }
            }
        });
        //默认不选中
        viewSearch.requestFocus();
    }

    /**
     * 配置适配器
     */
    private void setupAdapter() {
        // The lists and the adapter must exist before loadFirstPage, because the load callbacks
        // write into memberList and cachedMembers.
        memberList = new ArrayList<>();
        cachedMembers = new ArrayList<>();
        selectedUids = new HashMap<>();
        adapter = new MemberListAdapter(this, memberList, selectedUids, listType);
        //设置监听
        adapter.setOnMemberActionListener(new MemberListAdapter.OnMemberActionListener() {
            @Override
            public void onItemClick(int position) {
                if (listType == ActionCode.REQUEST_SELECT_MEMBER) {//单选成员
                    Intent intent = new Intent();
                    intent.putExtra("name", memberList.get(position).getName());
                    intent.putExtra("out_uid", memberList.get(position).getOut_uid());
                    // Returns the picked member's name and out_uid with result code
                    // ActionCode.RESULT_SELECT_MEMBER and closes.
                    setResult(ActionCode.RESULT_SELECT_MEMBER, intent);
                    finish();
                } else if (listType == ActionCode.REQUEST_MEMBER_SETTING) {//群转让
                    // Tapping the creator's own row only shows a tip. Any other row opens the
                    // transfer confirmation for that member.
                    if (memberList.get(position).getIs_creator() == AppConstants.IS_CREATOR) {
                        //群主不可转让给自己
                        showCannotTransferTips();
                    } else {
                        showRemoveDialog(position);
                    }
                } else {
                    // Selection toggles only for TYPE_MEMBER_LIST in manage mode, where a second
                    // tap on the same position removes its entry. Every other tap opens the user
                    // detail route with the row's out_uid.
                    if (listType == ActionCode.TYPE_MEMBER_LIST && inEditMode) {
                        if (selectedUids.get(position) != null) {
                            selectedUids.remove(position);
                        } else {
                            selectedUids.put(position, memberList.get(position).getOut_uid());
                        }
                        //更新确定按钮样式
                        updateDeleteButtonColor();
                    } else {
                        Router.navigateWithParams("/app/user/detail",
                                new String[]{"user_id", memberList.get(position).getOut_uid()});
                    }
                }
            }

            @Override
            public void onRightButtonClick(int position) {
                // Only join_status JOIN_STATUS_NOT_INVITED sends an invite. The popup stays up
                // until onMemberUpdated or onUpdateError dismisses it. Other statuses only show a
                // toast or do nothing.
                if (memberList.get(position).getJoin_status() == AppConstants.JOIN_STATUS_JOINED) {
                    ToastUtils.showToast(MemberListActivity.this,
                            getResources().getString(R.string.user_joined));
                } else if (memberList.get(position).getJoin_status() == AppConstants.JOIN_STATUS_NOT_INVITED) {
                    // The row position is passed along so that onMemberUpdated can mark that same
                    // row as invited.
                    presenter.updateMember("", groupId,
                            memberList.get(position).getOut_uid(), position);
                    showPopup();
                } else if (memberList.get(position).getJoin_status() == AppConstants.JOIN_STATUS_INVITED) {
                    ToastUtils.showToast(MemberListActivity.this,
                            getResources().getString(R.string.user_invite_already));
                }
            }
        });
        membersRvContent.setLayoutManager(new LinearLayoutManager(this));
        membersRvContent.setAdapter(adapter);
        // Redraws the rows for the new adapter, which starts with the empty memberList until the
        // first load answers.
        adapter.notifyDataSetChanged();
    }

    /**
     * 进入编辑模式
     */
    private void enterEditMode() {
        //展示编辑背景
        this.inEditMode = true;
        // Moving focus to the search container takes it off the edit box, and the focus listener
        // then hides the cancel label.
        viewSearch.requestFocus();
        viewEditCover.setVisibility(View.VISIBLE);
        adapter.setSelectMode(true);
        mineSettingHeaderManage.setTextColor(getResources().getColor(R.color.color_theme));
        mineSettingHeaderManage.setText(getResources().getString(R.string.cancel));
        //重置
        for (int i = 0; i < memberList.size(); i++) {
            if (memberList.get(i).getIs_creator() != AppConstants.IS_CREATOR) {
                MemberListAdapter.MemberHolder holder = (MemberListAdapter.MemberHolder) membersRvContent.findViewHolderForAdapterPosition(i);
                if (holder == null) {
                    continue;
                }
                if (selectedUids.get(i) != null) {
                    holder.iv_select.setImageResource(R.drawable.xuanzhong);
                } else {
                    holder.iv_select.setImageResource(R.drawable.weixuanzhong);
                }
                holder.itemRoot.openMenu();
            }
        }
    }

    /**
     * 更新删除按钮颜色
     */
    private void updateDeleteButtonColor() {
        // Uses the theme colour when at least one row is ticked and the normal colour otherwise.
        // The button stays clickable, and onClick ignores an empty selection.
        if (selectedUids.size() > 0) {
            btnDeleteCommit.setTextColor(getResources().getColor(R.color.color_theme));
        } else {
            btnDeleteCommit.setTextColor(getResources().getColor(R.color.text_color_normal));
        }
    }

    /**
     * 删除按钮移入屏幕，并为其留出列表底部空间
     */
    private void hideDeleteButton() {
        // Moves from 0 to minus the height, lifting the button from below the screen into view.
        // The list gets bottom padding of that height so its last row is not covered.
        ObjectAnimator animator = ObjectAnimator.ofFloat(btnDeleteCommit, "translationY", 0, -btnDeleteCommit.getHeight());
        animator.setDuration(300);
        animator.start();
        //为删除按钮留出列表底部空间
        membersRvContent.setPadding(0, 0, 0, btnDeleteCommit.getHeight());
    }

    /**
     * Copies cachedMembers into the current memberList object and hides the no-result view. It is
     * reached only from afterTextChanged, outside manage mode, once the text becomes empty.
     */
    private void restoreAllMembers() {
        view_empty_user.setVisibility(View.GONE);
        memberList.clear();
        memberList.addAll(cachedMembers);
        adapter.setData(memberList);
        adapter.notifyDataSetChanged();
    }

    private void showCannotTransferTips() {
        // The tip popup is built once and reused. Each show dims the window to 0.7, and the
        // dismiss listener sets it back to 1.0.
        if (tipsDialog == null) {
            tipsDialog = new QuitPopup(MemberListActivity.this);
            tipsDialog.setTitle(getResources().getString(R.string.tips));
            tipsDialog.setMessage(getResources().getString(R.string.can_not_transfer));
            tipsDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });
        }
        setWindowAlpha(0.7f);
        tipsDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_cancle://搜索框内取消
                // Clearing the text fires afterTextChanged, which restores the full list and
                // re-enables paging. Focus then returns to the container, which hides the cancel
                // label.
                searchEdit.setText("");
                hideKeyboard(searchEdit);
                viewSearch.requestFocus();
                break;
            case R.id.search_clear://清空
                // Unlike the cancel label, this keeps focus and the keyboard in the edit box.
                searchEdit.setText("");
                break;
            case R.id.view_search:
            case R.id.search_edit://搜索框
                searchEdit.requestFocus();
                break;
            case R.id.mine_setting_header_manage://管理
                // Taps that ClickThrottle reports as too quick are dropped, so a double tap cannot
                // toggle manage mode twice.
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                // Cancel leaves manage mode and slides the button back out. Manage enters the mode
                // and slides the button in.
                if (inEditMode) {
                    //编辑模式下点击取消
                    exitEditMode();
                    showDeleteButton();
                } else {
                    //点击管理进入编辑模式
                    enterEditMode();
                    hideDeleteButton();
                }
                break;
            case R.id.btn_delete_commit://删除按钮
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                // With nothing ticked, no request is sent.
                if (selectedUids.size() <= 0) {
                    break;
                }
                //获取所有选中user的id
                String deleteIds = "";
                // HashMap keys come in no set order, so the ids may be joined in any order, not by
                // position.
                for (Integer position :
                        selectedUids.keySet()) {
                    // The out_uid stored at selection time is used. Example: positions {0, 2}
                    // give "uidA,uidC," and the trailing comma is cut below.
                    deleteIds += selectedUids.get(position) + ",";
                }
                if (deleteIds.endsWith(",")) {
                    deleteIds = deleteIds.substring(0, deleteIds.length() - 1);
                }
                // The reply arrives in onUsersDeleted or onDeleteError, and both dismiss the popup
                // shown next.
                presenter.deleteUsers(groupId, deleteIds);
                showPopup();
                break;
            case R.id.header_hidden://邀请按钮
                // The hidden header opens InviteActivity in organization invite type, with no
                // group data.
                Intent intent = new Intent(this, InviteActivity.class);
                intent.putExtra("type", ActionCode.TYPE_ORG_INVITE);
                startActivity(intent);
                break;
            case R.id.tv_invite:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                // groupDetail exists only for type TYPE_MEMBER_LIST, so the invite screen cannot
                // open from other types.
                if (groupDetail == null) {
                    return;
                }
                // Sends the group detail as a parcelable inside a nested bundle, together with the
                // invite type and the group id.
                Intent intent2 = new Intent(this, InviteActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("info", groupDetail);
                intent2.putExtra("info", bundle);
                intent2.putExtra("type", ActionCode.INVITE_TYPE);
                intent2.putExtra("group_id", groupDetail.getGroup_id());
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read first, then the presenter is made, then initView runs, then setupAdapter
        // creates the lists. The first load comes last, because its callbacks write into those
        // lists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);
        ButterKnife.bind(this);
        groupId = getIntent().getStringExtra("group_id");
        isCreator = getIntent().getIntExtra("is_creator", -1);
        listType = getIntent().getIntExtra("type", -1);
        if (listType == ActionCode.TYPE_MEMBER_LIST) {
            // For type TYPE_MEMBER_LIST the caller must supply a bundle "info" holding a
            // parcelable "info". groupDetail is only set here, which is why initView and tv_invite
            // read it only on type TYPE_MEMBER_LIST paths.
            Bundle bundle = getIntent().getBundleExtra("info");
            // This throws if the caller sent no bundle under "info", so a TYPE_MEMBER_LIST launch
            // must always include it.
            groupDetail = bundle.getParcelable("info");
        }
        presenter = new MemberListPresenter(this);
        initView();
        setupAdapter();
        loadFirstPage();
    }

    @Override
    public void onUpdateError(Throwable e) {
        // Closes the popup opened when the invite was sent, then shows the error text.
        dismissPopup();
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(e));
    }

    @Override
    public void onSearchError(Throwable throwable) {
        // Shows an empty list and a no-result message made of a head string, the query and a
        // member label. memberList itself is left as it was.
        adapter.setData(new ArrayList<>());
        adapter.notifyDataSetChanged();
        view_empty_user.setVisibility(View.VISIBLE);
        ivError.setImageResource(R.drawable.wuneirong);
        tvError.setText(getResources().getString(R.string.search_no_result_head) + getSearchText()
                + getResources().getString(R.string.member));
    }

    @Override
    public void onMemberUpdated(Resp<String> stringResp, int position) {
        dismissPopup();
        ToastUtils.showSuccessToast(this, getResources().getString(R.string.invite_success), 0);
        // Marks the invited row as JOIN_STATUS_INVITED and redraws only that row. The matching
        // out_uid in cachedMembers is updated too, so the status survives a later restore after
        // search.
        if (memberList.size() >= position) {
            memberList.get(position).setJoin_status(AppConstants.JOIN_STATUS_INVITED);
            adapter.setData(memberList);
            adapter.notifyItemChanged(position);
        }
        for (int i = 0; i < cachedMembers.size(); i++) {
            if (memberList.get(position).getOut_uid().equals(cachedMembers.get(i).getOut_uid())) {
                cachedMembers.get(i).setJoin_status(AppConstants.JOIN_STATUS_INVITED);
                break;
            }
        }
    }

    @Override
    public void onUsersDeleted(Resp<UserDeleteInfo> userDeleteInfoResp) {
        dismissPopup();
        // The ids are copied before exitEditMode clears selectedUids. Without the copy, the cache
        // pruning below would find no ids.
        List<String> deletedUids = new ArrayList<>(selectedUids.values());
        //根据选中数据，更新列表: the members are found by the out_uid stored at selection time
        for (int i = memberList.size() - 1; i >= 0; i--) {
            if (deletedUids.contains(memberList.get(i).getOut_uid())) {
                memberList.remove(i);
            }
        }
        //通知群设置页更新数量
        Intent intent = new Intent();
        // The count is the number of selected members.
        intent.putExtra("count", deletedUids.size());
        // LocalBroadcastManager delivers the intent only inside this app process, to receivers
        // registered for groupSettingDeleteUser.
        intent.setAction(ActionKeys.groupSettingDeleteUser);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // Leaves manage mode and slides the button back out before the adapter is refreshed with
        // the pruned list.
        exitEditMode();
        showDeleteButton();
        adapter.setData(memberList);
        adapter.notifyDataSetChanged();
        // Deleted members are dropped from the cache by out_uid so that a later restore does not
        // bring them back.
        for (int i = cachedMembers.size() - 1; i >= 0; i--) {
            if (deletedUids.contains(cachedMembers.get(i).getOut_uid())) {
                cachedMembers.remove(i);
            }
        }
    }

    public void showClipPopup() {
        // Same split by type as loadFirstPage, but it asks for page pageIndex with isLoadMore
        // true, so the callback appends. For example, after a first page pageIndex is 1, and a
        // non-empty reply raises it to 2.
        if (listType == ActionCode.TYPE_INVITE_MEMBER || listType == ActionCode.MEMBER_LIST_MINE) {
            presenter.loadAllUsers(pageIndex, 20, groupId, MiksApplication.getUserInfoBean().getEmail(), true);
        } else {
            presenter.loadGroupUsers(pageIndex, 20, groupId, true);
        }
    }

    public void searchMembers() {
        // User and organization types search all users with no group id, while other types search
        // within groupId. Only the first 20 results are asked for, since load more is off while
        // text is present.
        if (listType == ActionCode.TYPE_INVITE_MEMBER || listType == ActionCode.MEMBER_LIST_MINE) {
            presenter.searchUsers(getSearchText(), "", AppConstants.TYPE_USER, 0, 20);
        } else {
            presenter.searchUsers(getSearchText(), groupId, AppConstants.TYPE_GROUP_MEMBER, 0, 20);
        }
    }

    /**
     * 展示转让确认框
     */
    private void showRemoveDialog(int position) {
        // A new popup is built for each tap, labelled with the tapped member's name. Confirming
        // sends the transfer for that member's out_uid, and the reply comes to onGroupTransformed.
        // Cancel has no action here.
        removeDialog = new CheckPopup(MemberListActivity.this, true, memberList.get(position).getName());
        removeDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        removeDialog.setListener(new CheckPopup.OnCheckListener() {
            @Override
            public void onConfirm() {
                presenter.transformMemberGroup(groupId, memberList.get(position).getOut_uid());
            }

            @Override
            public void onCancel() {

            }
        });
        // Dims the window while the popup is up, and the dismiss listener above restores full
        // opacity.
        setWindowAlpha(0.7f);
        removeDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onDeleteError(Throwable e) {
        // Closes the popup shown when the delete was sent, and keeps manage mode and the selection
        // as they were.
        dismissPopup();
        ToastUtils.showToast(MemberListActivity.this, ErrorUtils.getErrorMessage(e));
    }

    @Override
    public void onGroupUsersLoaded(GroupUserInfoResponse response, boolean isLoadMore) {
        // Stops whichever indicator started this load, using the isLoadMore flag the presenter
        // echoes back.
        if (isLoadMore) {
            membersRefreshLayout.finishLoadMore();
        } else {
            membersRefreshLayout.finishRefresh();
        }
        // An empty or null page leaves memberList and pageIndex as they were, so the next load
        // more asks for the same page again.
        if (response.getData() != null && response.getData().size() > 0) {
            if (isLoadMore) {
                memberList.addAll(response.getData());
                adapter.setData(memberList);
                pageIndex += 1;
                // The inserted range starts at the old size. For example, with 20 rows and 5 new
                // ones this calls notifyItemRangeInserted(20, 5).
                adapter.notifyItemRangeInserted(memberList.size() - response.getData().size(), response.getData().size());
            } else {
                // A first page replaces the list object itself, so the adapter gets the new
                // reference, and the next load more starts at page 1.
                memberList = response.getData();
                adapter.setData(memberList);
                pageIndex = 1;
                adapter.notifyDataSetChanged();
            }
        }
        //缓存完整列表
        cachedMembers.clear();
        cachedMembers.addAll(memberList);
    }

    @Override
    public void onAllUsersLoaded(GroupOrCompanyUsersResponse response, boolean isLoadMore) {
        if (isLoadMore) {
            membersRefreshLayout.finishLoadMore();
        } else {
            membersRefreshLayout.finishRefresh();
        }
        // The hidden header shows only for a creator in organization management (type
        // MEMBER_LIST_MINE).
        if (response.getData() != null && response.getData().isIs_creator() && listType == ActionCode.MEMBER_LIST_MINE) {
            headerHidden.setVisibility(View.VISIBLE);
        } else {
            headerHidden.setVisibility(View.GONE);
        }
        // Same append-or-replace logic as onGroupUsersLoaded, except that the rows sit under
        // getData().getUser().
        if (response.getData() != null && response.getData().getUser() != null && response.getData().getUser().size() > 0) {
            if (isLoadMore) {
                memberList.addAll(response.getData().getUser());
                adapter.setData(memberList);
                pageIndex += 1;
                adapter.notifyItemRangeInserted(memberList.size() - response.getData().getUser().size(), response.getData().getUser().size());
            } else {
                memberList = response.getData().getUser();
                adapter.setData(memberList);
                pageIndex = 1;
                adapter.notifyDataSetChanged();
            }
        }
        //缓存完整列表
        cachedMembers.clear();
        cachedMembers.addAll(memberList);
    }

    @Override
    public void onGroupTransformed(TransformGroupResponse data) {
        ToastUtils.showToast(MemberListActivity.this, getResources().getString(R.string.transfer_success));
        // Posts a TRANSFER GroupEvent for groupId on the default EventBus, then closes the screen.
        EventBus.getDefault().post(new GroupEvent(groupId, GroupEvent.GroupAction.TRANSFER));
        finish();
    }

    @Override
    public void onLoadError(Throwable e) {
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(e));
        // Both indicators are ended because the error does not say whether a refresh or a load
        // more failed.
        membersRefreshLayout.finishLoadMore();
        membersRefreshLayout.finishRefresh();
    }

    @Override
    public void onSearchResults(SearchResponse response) {
        // Results replace memberList, and a null user list becomes an empty one. cachedMembers is
        // not touched, so clearing the search can bring the full list back.
        memberList = response.getData().getUser();
        if (memberList == null) {
            memberList = new ArrayList<>();
        }
        // When the viewer is the creator, the result row whose out_uid matches the signed-in user
        // is flagged as creator. The row loops in manage mode and the transfer check read this
        // flag.
        if (isCreator == AppConstants.IS_CREATOR) {
            for (int i = 0; i < memberList.size(); i++) {
                if (memberList.get(i).getOut_uid().equals(MiksApplication.getUserInfoBean().getOut_uid())) {
                    memberList.get(i).setIs_creator(AppConstants.IS_CREATOR);
                    break;
                }
            }
        }
        // An empty result shows the same no-result message as onSearchError. Any result hides it.
        if (memberList.size() == 0) {
            view_empty_user.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.drawable.wuneirong);
            tvError.setText(getResources().getString(R.string.search_no_result_head) + getSearchText() + getResources().getString(R.string.member));
        } else {
            view_empty_user.setVisibility(View.GONE);
        }
        adapter.setData(memberList);
        adapter.notifyDataSetChanged();
    }
}

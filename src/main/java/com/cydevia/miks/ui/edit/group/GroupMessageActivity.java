/*
 * Shows a group's settings screen built from a GroupDetailInfo passed in the launching intent, and
 * keeps that screen in step with later changes. onCreate reads the detail, copies its member count
 * and creator flag into fields, registers a local broadcast receiver and an EventBus subscriber,
 * lays out the rows in initView, then asks GroupPresenter for the user's info. Local broadcasts
 * for name, description, avatar, public type and removed members edit groupDetail and the views in
 * place, and a TRANSFER event demotes the user and rebuilds the view. Taps open other screens or
 * lazily built popups whose confirmations call GroupPresenter, and its callbacks update state,
 * broadcast the notify setting, post GroupEvents or finish. Each of the six popups dims the window
 * when shown and restores alpha 1.0 when dismissed.
 */
package com.cydevia.miks.ui.edit.group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.api.model.HeadImgBean;
import com.cydevia.miks.api.model.OrgBean;
import com.cydevia.miks.api.model.UserInfoBean;
import com.cydevia.miks.api.response.GroupDetailResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.TransformGroupResponse;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.constants.ActionKeys;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.event.GroupEvent;
import com.cydevia.miks.presenter.GroupPresenter;
import com.cydevia.miks.push.PushManager;
import com.cydevia.miks.share.ShareContent;
import com.cydevia.miks.share.ShareListener;
import com.cydevia.miks.share.ShareUtils;
import com.cydevia.miks.ui.edit.InviteActivity;
import com.cydevia.miks.ui.edit.MemberListActivity;
import com.cydevia.miks.ui.edit.union.UnionEditActivity;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.CacheUtil;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ImageLoader;
import com.cydevia.miks.util.NetworkUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.widget.dialog.CheckBoxPopup;
import com.cydevia.miks.widget.dialog.CheckPopup;
import com.cydevia.miks.widget.dialog.GroupSettingPopup;
import com.cydevia.miks.widget.dialog.NotifyOpenPopup;
import com.cydevia.miks.widget.dialog.QuitPopup;
import com.kyleduo.switchbutton.SwitchButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群设置页面
 */
public class GroupMessageActivity extends BaseActivity implements GroupPresenter.GroupCallback, View.OnClickListener {

    private static final String TAG = "GroupSettingActivity";
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_next_group)
    ImageView btnNextGroup;
    @BindView(R.id.header_hidden)
    ImageView headerHidden;
    @BindView(R.id.header)
    Toolbar header;
    @BindView(R.id.image_group_head)
    RoundedImageView imageGroupHead;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_desc)
    TextView tvGroupDesc;
    @BindView(R.id.iv_public_type)
    ImageView ivPublicType;
    @BindView(R.id.tv_public_type)
    TextView tvPublicType;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.group_member_count)
    TextView groupMemberCount;
    @BindView(R.id.rl_group_invite)
    RelativeLayout rlGroupInvite;
    @BindView(R.id.rl_group_member)
    RelativeLayout rlGroupMember;
    @BindView(R.id.rl_group_union)
    RelativeLayout rlGroupUnion;
    @BindView(R.id.rl_group_archive)
    RelativeLayout rlGroupArchive;
    @BindView(R.id.mine_setting_avatar)
    RelativeLayout mineSettingAvatar;
    @BindView(R.id.switch_btn)
    SwitchButton switchBtn;
    @BindView(R.id.line_one)
    View lineOne;
    @BindView(R.id.line_two)
    View lineTwo;
    @BindView(R.id.group_iv_share)
    ImageView groupIvShare;

    /**
     * Built with this activity as its callback, so every request it sends answers through one of
     * the GroupCallback methods below, on whichever of the success or error pair applies.
     */
    private GroupPresenter groupPresenter;
    /**
     * The detail read from the launching intent, mutated in place by the receiver and the
     * callbacks. It is parceled into the screens opened from onClick, so they get its current
     * values rather than the launch values.
     */
    private GroupDetailInfo groupDetail;
    /**
     * Copy of is_creator, refreshed by onGroupDetailLoaded and set to NOT_CREATOR on a transfer
     * event. It gates the next-group icon, the avatar row's listener, the archive row and the
     * choice of quit dialog.
     */
    private int creatorRole;
    /**
     * Starts from the launch detail, is lowered by delete-user broadcasts and is replaced by
     * onGroupDetailLoaded. A value above 1 is read as the group having other members.
     */
    private int memberCount;
    private BroadcastReceiver notifyReceiver;
    private CheckPopup leavePopup;
    private GroupSettingPopup memberPopup;
    private QuitPopup alertPopup;
    private ShareListener shareListener;
    private NotifyOpenPopup permissionDialog;
    /**
     * Set just before the user is sent to the network settings, so that the next onResume finishes
     * switching notifications on exactly once.
     */
    private boolean awaitingPermissionReturn;
    /**
     * Created in initView; its handleMessage ignores the message contents and only picks which
     * quit dialog to show.
     */
    private Handler mainHandler;
    @BindView(R.id.ll_company_message)
    LinearLayout llCompanyMessage;
    private CheckBoxPopup archiveDialog;
    private CheckBoxPopup dismissDialog;
    @BindView(R.id.rl_group_jurisdiction)
    RelativeLayout rlGroupJurisdiction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_message);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; the subscriber is onMessageEvent.
        EventBus.getDefault().register(this);

        groupPresenter = new GroupPresenter(this);
        // The launcher must put a Bundle under the extra "info" that holds the GroupDetailInfo
        // under the key "info". The next lines dereference the result directly, so a missing
        // bundle or parcel throws here.
        groupDetail = getIntent().getBundleExtra("info").getParcelable("info");
        memberCount = groupDetail.getMember_count();
        creatorRole = groupDetail.getIs_creator();
        // The receiver is removed again in onDestroy through the same LocalBroadcastManager
        // instance.
        registerReceiver2();
        initView();
        loadGroupData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // notifyReceiver is always set by then, because registerReceiver2 runs in onCreate before
        // anything can finish the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notifyReceiver);
    }

    private void loadGroupData() {
        // The answer lands in onUserInfoLoaded or onUserInfoError, which only touch the
        // application's user info and not this screen's views.
        groupPresenter.fetchUserInfo();//群设置下先刷新自己的用户名称
    }

    /**
     * Called again after a public type broadcast and after a transfer event, so every branch sets
     * both the shown and the hidden state. Some checks read creatorRole and others
     * groupDetail.getIs_creator(). The transfer event updates both.
     */
    private void initView() {
        //公开群且已加入的才能分享
        if (groupDetail.getPublic_type() == AppConstants.PUBLIC_TYPE_OPEN && groupDetail.getJoin_status() == AppConstants.JOIN_STATUS_JOINED) {
            groupIvShare.setVisibility(View.VISIBLE);
        } else {
            groupIvShare.setVisibility(View.GONE);
        }
        // Join status alone decides the permission row, and together with group type decides the
        // settings icon, which opens the member popup.
        if (groupDetail.getJoin_status() == AppConstants.JOIN_STATUS_JOINED) {
            if (groupDetail.getGroup_type() == AppConstants.GROUP_TYPE_INNOVATOR) {
                headerHidden.setVisibility(View.GONE);//创新者群不显示设置
            } else {
                headerHidden.setVisibility(View.VISIBLE);
            }
            rlGroupJurisdiction.setVisibility(View.VISIBLE);//加入到群的才显示权限
        } else {
            headerHidden.setVisibility(View.GONE);
            rlGroupJurisdiction.setVisibility(View.GONE);
        }
        //群主或者（公开群且已加入群），并且归档状态符合时 显示邀请朋友入群
        if ((groupDetail.getIs_creator() == AppConstants.IS_CREATOR || (groupDetail.getPublic_type() == AppConstants.PUBLIC_TYPE_OPEN && groupDetail.getJoin_status() == AppConstants.JOIN_STATUS_JOINED)) && groupDetail.getArchive_status() == AppConstants.ARCHIVE_STATUS_NORMAL) {
            rlGroupInvite.setVisibility(View.VISIBLE);
            lineTwo.setVisibility(View.VISIBLE);
        } else {
            rlGroupInvite.setVisibility(View.GONE);
            lineTwo.setVisibility(View.GONE);
        }
        if (groupDetail.getGroup_type() == AppConstants.GROUP_TYPE_UNION) {
            //团队群
            if (groupDetail.getIs_creator() == AppConstants.IS_CREATOR) {
                //群主显示群成员和团队管理 非群主都不显示
                rlGroupMember.setVisibility(View.VISIBLE);
                rlGroupUnion.setVisibility(View.VISIBLE);
                lineOne.setVisibility(View.VISIBLE);
            } else {
                rlGroupMember.setVisibility(View.GONE);
                lineOne.setVisibility(View.GONE);
                rlGroupUnion.setVisibility(View.GONE);
            }
        } else {
            //不是团队群 群成员都显示
            rlGroupMember.setVisibility(View.VISIBLE);
            rlGroupUnion.setVisibility(View.GONE);
            lineOne.setVisibility(View.VISIBLE);
        }
        // This check and the later avatar and archive checks read creatorRole, while the invite
        // and union checks above read groupDetail.getIs_creator().
        if (creatorRole == AppConstants.IS_CREATOR) {
            btnNextGroup.setVisibility(View.VISIBLE);
        } else {
            btnNextGroup.setVisibility(View.GONE);
        }
        // When the URL is null or empty no load happens, so the image view keeps whatever it
        // showed before, including on a rerun.
        if (groupDetail.getHead_img() != null && !TextUtils.isEmpty(groupDetail.getHead_img().getStorage_url())) {
            ImageLoader.loadImage(this, imageGroupHead, groupDetail.getHead_img().getStorage_url(), SizeConstants.sizeC);
        }
        tvGroupName.setText(groupDetail.getName());
        if (!TextUtils.isEmpty(groupDetail.getGroup_desc())) {
            tvGroupDesc.setText(groupDetail.getGroup_desc());
        } else {
            tvGroupDesc.setText(getResources().getString(R.string.no_introduction));
        }

        //群主、归档状态符合、机构身份且不是创新者群时 显示归档入口
        if (creatorRole == AppConstants.IS_CREATOR && groupDetail.getArchive_status() == AppConstants.ARCHIVE_STATUS_NORMAL && (MiksApplication.getUserInfoBean().getIn_type() == AppConstants.IN_TYPE_ADMIN && groupDetail.getGroup_type() != AppConstants.GROUP_TYPE_INNOVATOR)) {
            rlGroupArchive.setVisibility(View.VISIBLE);
        } else {
            rlGroupArchive.setVisibility(View.GONE);
        }

        //刷新群的公开类型
        refreshPublicType();
        //判断用户是个人还是机构
        if (MiksApplication.getUserInfoBean().getIn_type() == AppConstants.IN_TYPE_PERSONAL) {
            llCompanyMessage.setVisibility(View.INVISIBLE);
        } else {
            llCompanyMessage.setVisibility(View.VISIBLE);
            // Every org in the user's list is compared. If several match with a non-empty name the
            // last one wins; if none match, tvOrgName keeps its previous text.
            if (MiksApplication.getUserInfoBean().getOrg_list() != null && !TextUtils.isEmpty(groupDetail.getOrg_id())) {
                List<OrgBean> org_list = MiksApplication.getUserInfoBean().getOrg_list();
                for (int i = 0; i < org_list.size(); i++) {
                    if (groupDetail.getOrg_id().equals(org_list.get(i).getOrg_id())) {
                        if (!TextUtils.isEmpty(org_list.get(i).getName())) {
                            tvOrgName.setText(org_list.get(i).getName());
                        }
                    }
                }
            }
        }
        // Appending an empty string turns the int into its decimal text, so a count of 12 shows as
        // "12".
        groupMemberCount.setText(groupDetail.getMember_count() + "");
        btnBack.setOnClickListener(GroupMessageActivity.this);
        groupIvShare.setOnClickListener(GroupMessageActivity.this);
        headerHidden.setOnClickListener(GroupMessageActivity.this);
        rlGroupInvite.setOnClickListener(GroupMessageActivity.this);
        rlGroupMember.setOnClickListener(GroupMessageActivity.this);
        rlGroupUnion.setOnClickListener(GroupMessageActivity.this);
        rlGroupArchive.setOnClickListener(GroupMessageActivity.this);
        // Because initView reruns after a transfer, the listener is explicitly cleared for
        // non-creators instead of being left from an earlier run.
        if (creatorRole == AppConstants.IS_CREATOR) {
            mineSettingAvatar.setOnClickListener(GroupMessageActivity.this);
        } else {
            mineSettingAvatar.setOnClickListener(null);
        }
        // On the first call the change listener is not yet attached, so this initial setChecked
        // sends no save request.
        if (groupDetail.getIs_notify() == AppConstants.NOTIFY_ON) {
            switchBtn.setChecked(true);
            switchBtn.setThumbColorRes(R.color.color_theme);
        } else {
            switchBtn.setChecked(false);
            switchBtn.setThumbColorRes(R.color.color_white_primary);
        }

        // Switching on goes through enableNotify, which may first ask for network; switching off
        // saves NOTIFY_OFF at once. Either way the result comes back in onGroupSettingSaved or
        // onGroupSettingError.
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switchBtn.setThumbColorRes(R.color.color_theme);
                    enableNotify();
                } else {
                    switchBtn.setThumbColorRes(R.color.color_white_primary);
                    groupPresenter.saveGroupSetting(groupDetail.getGroup_id(), AppConstants.NOTIFY_OFF);
                }
            }
        });

        // The no-argument Handler binds to the looper of the thread running initView, the main
        // thread here, and is replaced on every rerun.
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Both flags are read when the message is handled, not when it was posted, so a
                // transfer in between changes the outcome.
                final boolean isCreator = creatorRole == AppConstants.IS_CREATOR;
                final boolean hasMember = memberCount > 1;
                //判断用户是个人还是机构
                if (MiksApplication.getUserInfoBean().getIn_type() == AppConstants.IN_TYPE_PERSONAL) {
                    if (isCreator) {
                        showDismissDialog();
                    } else {
                        showLeaveDialog();
                    }
                } else {
                    if (isCreator && hasMember) {
                        showAlertPopup();
                    } else {
                        showLeaveDialog();
                    }
                }
            }
        };
    }

    private void enableNotify() {
        // Without network the permission dialog is shown and the switch stays checked until the
        // user cancels or comes back from the settings.
        if (!NetworkUtils.isNetworkAvailable(this)){
            showPermissionDialog();
        } else {
            // Push registration comes before the save request, and the same pair of calls is
            // repeated in onResume.
            PushManager.register(this);
            groupPresenter.saveGroupSetting(groupDetail.getGroup_id(), AppConstants.NOTIFY_ON);
        }
    }

    /**
     * One receiver handles all five group-setting actions; each branch only acts while groupDetail
     * is non-null and writes both the model and the matching view.
     */
    private void registerReceiver2() {
        notifyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(ActionKeys.groupSettingChangeName)) {
                    if (groupDetail != null) {
                        String name = intent.getStringExtra("name");
                        groupDetail.setName(name);
                        tvGroupName.setText(name);
                        dismissDialog = null;
                    }
                }
                if (action.equals(ActionKeys.groupSettingChangeDesc)) {
                    if (groupDetail != null) {
                        String desc = intent.getStringExtra("desc");
                        groupDetail.setGroup_desc(desc);
                        if (TextUtils.isEmpty(desc)) {
                            tvGroupDesc.setText(getResources().getString(R.string.no_introduction));
                        } else {
                            tvGroupDesc.setText(desc);
                        }
                    }
                }
                if (action.equals(ActionKeys.groupSettingChangePublic)) {
                    if (groupDetail != null) {
                        // If the broadcast carries no "public" extra, the current type is kept and
                        // the view is still rebuilt.
                        int publicType = intent.getIntExtra("public", groupDetail.getPublic_type());
                        groupDetail.setPublic_type(publicType);
                        // The rerun also reattaches every click listener and replaces mainHandler,
                        // so it must stay safe to repeat.
                        initView();//公开类型改变后权限不一致，去刷新
                    }
                }
                if (action.equals(ActionKeys.groupSettingChangeAvatar)) {
                    if (groupDetail != null) {
                        String avatar = intent.getStringExtra("avatar");
                        // A HeadImgBean is created when the detail has none, so the new URL is
                        // stored in groupDetail and is parceled into screens opened later.
                        if (groupDetail.getHead_img() == null) {
                            HeadImgBean headImgBean = HeadImgBean.create();
                            headImgBean.setStorage_url(avatar);
                            groupDetail.setHead_img(headImgBean);
                        } else {
                            groupDetail.getHead_img().setStorage_url(avatar);
                        }
                        ImageLoader.loadImage(GroupMessageActivity.this, imageGroupHead, groupDetail.getHead_img().getStorage_url(), SizeConstants.sizeC);
                    }
                }
                if (action.equals(ActionKeys.groupSettingDeleteUser)) {
                    // This local count shadows the memberCount field. The new value is field minus
                    // count, floored at 0. For example 5 - 2 gives 3, and 2 - 3 gives 0. This
                    // branch stores the result in both groupDetail's count and the field.
                    int memberCount = intent.getIntExtra("count", 0);
                    // The subtraction is skipped entirely while groupDetail's own count is zero or
                    // less.
                    if (groupDetail != null && groupDetail.getMember_count() > 0) {
                        int count = GroupMessageActivity.this.memberCount - memberCount >= 0 ? GroupMessageActivity.this.memberCount - memberCount : 0;
                        GroupMessageActivity.this.memberCount = count;
                        groupDetail.setMember_count(count);
                        groupMemberCount.setText(groupDetail.getMember_count() + "");
                    }
                }
            }
        };
        // These five actions are exactly the ones the receiver's branches test; an action added to
        // one side needs adding to the other.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ActionKeys.groupSettingChangeName);
        intentFilter.addAction(ActionKeys.groupSettingChangeDesc);
        intentFilter.addAction(ActionKeys.groupSettingChangeAvatar);
        intentFilter.addAction(ActionKeys.groupSettingChangePublic);
        intentFilter.addAction(ActionKeys.groupSettingDeleteUser);
        LocalBroadcastManager.getInstance(this).registerReceiver(notifyReceiver, intentFilter);
    }

    /**
     * Only the three known public types change the icon and label; any other value leaves both as
     * they were.
     */
    private void refreshPublicType() {
        //设置公开类型
        if (groupDetail.getPublic_type() == AppConstants.PUBLIC_TYPE_OPEN) {
            ivPublicType.setImageResource(R.drawable.gongkai);
            tvPublicType.setText(getResources().getString(R.string.open));
        } else if (groupDetail.getPublic_type() == AppConstants.PUBLIC_TYPE_PERSONAL) {
            ivPublicType.setImageResource(R.drawable.simi_1);
            tvPublicType.setText(getResources().getString(R.string.personal));
        } else if (groupDetail.getPublic_type() == AppConstants.PUBLIC_TYPE_COMPANY) {
            ivPublicType.setImageResource(R.drawable.qiyegongkai_1);
            tvPublicType.setText(getResources().getString(R.string.open_in_company2));
        }
    }

    private void shareToWeixin() {
        // The content is rebuilt on every share from the current groupDetail, so an edited name or
        // avatar is used.
        ShareContent content = ShareContent.forGroupInvite(groupDetail);
        // The listener is created on the first share and reused afterwards; its onStart and
        // onComplete do nothing.
        if (shareListener == null) {
            shareListener = new ShareListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    ToastUtils.showSuccessToast(GroupMessageActivity.this, GroupMessageActivity.this.getString(R.string.share_success), 0);
                }

                @Override
                public void onError(Throwable error) {
                    // The toast shows the throwable's own message, which may be null.
                    ToastUtils.showToast(GroupMessageActivity.this, error.getMessage());
                }

                @Override
                public void onCancel() {
                    ToastUtils.showToast(GroupMessageActivity.this, GroupMessageActivity.this.getString(R.string.share_cancel));
                }

                @Override
                public void onComplete() {

                }
            };
        }
        // The share always targets the WEIXIN platform of SHARE_MEDIA.
        ShareUtils.share2(this, content.setPlatform(SHARE_MEDIA.WEIXIN), shareListener);
    }
    private void showMemberPopup() {
        // The popup is built once, with isCreator and hasMember from its first show. A transfer
        // drops it so that the next show is built for a member.
        if (memberPopup == null) {
            final boolean isCreator = creatorRole == AppConstants.IS_CREATOR;
            final boolean hasMember = memberCount > 1;
            memberPopup = new GroupSettingPopup(this, isCreator, hasMember, groupDetail.getGroup_type());
            memberPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    GroupMessageActivity.this.setWindowAlpha(1.0f);
                }
            });
            memberPopup.setListener(new GroupSettingPopup.OnGroupSettingListener() {
                @Override
                public void onTransfer() {
                    //转让群成员显示的页面
                    Intent intent = new Intent(GroupMessageActivity.this, MemberListActivity.class);
                    // The transfer list is started for a result with the request code
                    // REQUEST_MEMBER_SETTING, the same value also sent as its "type" extra.
                    intent.putExtra("group_id",groupDetail.getGroup_id());
                    intent.putExtra("type", ActionCode.REQUEST_MEMBER_SETTING);
                    startActivityForResult(intent, ActionCode.REQUEST_MEMBER_SETTING);
                }

                @Override
                public void onQuit() {
                    // The quit choice only posts message 0 with a 100 ms delay; mainHandler's
                    // handleMessage then decides which confirmation dialog to show.
                    mainHandler.sendEmptyMessageDelayed(0, 100);
                    //显示退出或解散的信息
                }

                @Override
                public void onCancel() {
                    // 取消弹窗
                }
            });
        }
        // Alpha 0.7 is set before every show, and the dismiss listener above puts it back to 1.0.
        setWindowAlpha(0.7f);
        memberPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 群主且群内还有其他成员时的提示弹窗
     */
    private void showAlertPopup() {
        if (alertPopup == null) {
            alertPopup = new QuitPopup(this);
            alertPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    GroupMessageActivity.this.setWindowAlpha(1.0f);
                }
            });
            alertPopup.setListener(new QuitPopup.QuitListener() {
                @Override
                public void onSure() {

                }
            });
        }
        // This popup dims more deeply than the others, to alpha 0.3, and its dismiss listener
        // restores 1.0.
        setWindowAlpha(0.3f);
        alertPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }
    @Override
    public void onUserInfoLoaded(UserInfoBean result) {
        // Only the name is copied into the application's user info, when the reply carries one.
        if (result != null) {
            MiksApplication.getUserInfoBean().setName(result.getName());
        }
    }

    @Override
    public void onUserInfoError(Throwable e) {
        // On failure the stored name becomes the un_known_user string rather than keeping its
        // previous value.
        MiksApplication.getUserInfoBean().setName(getString(R.string.un_known_user));
    }

    @Override
    public void onClick(View v) {
        // Every branch except back first asks ClickThrottle.isQuickTap and returns early when the
        // tap comes too fast after another.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.header_hidden:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                showMemberPopup();
                break;
            case R.id.rl_group_invite:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (groupDetail == null) {
                    return;
                }
                Intent intent = new Intent(this, InviteActivity.class);
                Bundle bundle = new Bundle();
                // The bundle uses the same nested "info" shape that onCreate reads, here holding
                // the current, possibly edited, groupDetail.
                bundle.putParcelable("info", groupDetail);
                intent.putExtra("info", bundle);
                intent.putExtra("type", ActionCode.REQUEST_INVITE);
                intent.putExtra("group_id", groupDetail.getGroup_id());
                startActivity(intent);
                break;
            case R.id.group_iv_share:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                shareToWeixin();
                break;
            case R.id.rl_group_member:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (groupDetail == null) {
                    return;
                }
                //点击群成员显示的页面
                Intent memberIntent = new Intent(this, MemberListActivity.class);
                memberIntent.putExtra("group_id", groupDetail.getGroup_id());
                // The creator flag sent to the member list comes from groupDetail, not from
                // creatorRole.
                memberIntent.putExtra("is_creator", groupDetail.getIs_creator());
                memberIntent.putExtra("type", ActionCode.TYPE_MEMBER_LIST);
                Bundle memberBundle = new Bundle();
                memberBundle.putParcelable("info", groupDetail);
                memberIntent.putExtra("info", memberBundle);
                startActivity(memberIntent);
                break;
            case R.id.rl_group_union:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (groupDetail == null) {
                    return;
                }
                Intent unionIntent = new Intent(this, UnionEditActivity.class);
                Bundle unionBundle = new Bundle();
                unionBundle.putParcelable("info", groupDetail);
                unionIntent.putExtra("info", unionBundle);
                startActivity(unionIntent);
                break;
            case R.id.mine_setting_avatar:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (groupDetail == null) {
                    return;
                }
                // Only reachable for creators, since initView attaches this listener only when
                // creatorRole is IS_CREATOR.
                Intent intentTo = new Intent(this, GroupSettingActivity.class);
                Bundle bundleTo = new Bundle();
                bundleTo.putParcelable("info", groupDetail);
                intentTo.putExtra("info", bundleTo);
                startActivity(intentTo);
                break;
            //群归档
            case R.id.rl_group_archive:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (groupDetail == null) {
                    return;
                }
                showClipPopup();
                break;
        }
    }

    @Override
    public void onGroupDetailLoaded(GroupDetailResponse response) {
        // Only the fields and the description and count texts are refreshed; groupDetail itself is
        // not replaced and initView does not rerun, so row visibility stays as it was.
        GroupDetailInfo detailInfo = response.getData();
        memberCount = detailInfo.getMember_count();
        creatorRole = detailInfo.getIs_creator();
        if (!TextUtils.isEmpty(detailInfo.getGroup_desc())) {
            tvGroupDesc.setText(detailInfo.getGroup_desc());
        } else {
            tvGroupDesc.setText(getResources().getString(R.string.no_introduction));
        }
        // The member count shown here comes from the response, while groupDetail keeps its older
        // count.
        groupMemberCount.setText(detailInfo.getMember_count()+"");

    }

    @Override
    public void onGroupDetailError(Throwable e) {
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(e));
    }

    @Override
    public void onGroupSettingSaved(Resp<String> resp, int status) {
        // Any status other than NOTIFY_ON is stored as NOTIFY_OFF.
        if (status == AppConstants.NOTIFY_ON) {
            groupDetail.setIs_notify(AppConstants.NOTIFY_ON);
        } else {
            groupDetail.setIs_notify(AppConstants.NOTIFY_OFF);
        }
        // Other screens learn of the change through a local groupNotifyEnable broadcast carrying
        // the group id and the saved status.
        Intent intent = new Intent();
        intent.putExtra("group_id", groupDetail.getGroup_id());
        intent.putExtra("notify_enable", status);
        intent.setAction(ActionKeys.groupNotifyEnable);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onGroupSettingError(Throwable e, int id) {
        // The switch is put back to the last value stored in groupDetail, which only a successful
        // save changes.
        boolean notifyOn = groupDetail.getIs_notify() == AppConstants.NOTIFY_ON;
        // setCheckedNoEvent keeps the change listener from firing, so restoring the switch does
        // not send another save request.
        switchBtn.setCheckedNoEvent(notifyOn);
        switchBtn.setThumbColorRes(notifyOn ? R.color.color_theme : R.color.color_white_primary);
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(e));
    }

    @Override
    public void onGroupTransformed(TransformGroupResponse response) {
        //发送退出群的事件
        EventBus.getDefault().post(new GroupEvent(groupDetail.getGroup_id(), GroupEvent.GroupAction.QUIT));
        CacheUtil.clearGroupArticles(groupDetail.getGroup_id());
        finish();
    }

    @Override
    public void onGroupStatusChanged(Resp<String> resp, int status) {
        // Hides the loading popup that the archive confirmation showed before sending the request.
        dismissPopup();
        // The ARCHIVE event carries the whole current groupDetail, not only its id.
        EventBus.getDefault().post(new GroupEvent(groupDetail.getGroup_id(), GroupEvent.GroupAction.ARCHIVE).withGroupDetail(groupDetail));
        finish();
    }
    @Override
    public void onGroupStatusError(Throwable e, int id) {
        // The loading popup is hidden on failure too, and the screen stays open.
        dismissPopup();
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(e));
    }

    private void showLeaveDialog() {
        if (leavePopup == null) {
            // The creator flag is fixed when the popup is first built, and the confirm listener
            // below keeps using that captured value.
            boolean isCreator = creatorRole == AppConstants.IS_CREATOR;
            final String message = "";
            leavePopup = new CheckPopup(this, isCreator, message);
            leavePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    GroupMessageActivity.this.setWindowAlpha(1.0f);
                }
            });
            leavePopup.setListener(new CheckPopup.OnCheckListener() {
                @Override
                public void onConfirm() {
                    // A creator's confirm calls transformGroup, whose success lands in
                    // onGroupTransformed; anyone else's confirm calls transferGroup.
                    if (isCreator) {
                        groupPresenter.transformGroup(groupDetail.getGroup_id(), "");
                    } else {
                        groupPresenter.transferGroup(groupDetail.getGroup_id());
                    }
                }

                @Override
                public void onCancel() {

                }
            });

        }
        setWindowAlpha(0.7f);
        leavePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 确定是否解散
     */
    private void showDismissDialog() {
        // The title is formatted with the group name when the dialog is built. A rename broadcast
        // drops the dialog so the next show is built with the new name.
        if (dismissDialog == null) {
            dismissDialog = new CheckBoxPopup(this)
                    .setTitle(String.format(getString(R.string.innovator_group_dismiss_title), groupDetail.getName()))
                    .setMessage(getString(R.string.innovator_group_dismiss_hint))
                    .setCancelText(getString(R.string.cancel))
                    .setSureText(getString(R.string.innovator_group_dismiss))
                    .applyTheme();
            dismissDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    GroupMessageActivity.this.setWindowAlpha(1.0f);
                }
            });
            dismissDialog.setListener(new CheckBoxPopup.CheckBoxListener() {
                @Override
                public void onSure() {
                    // The same transformGroup request as the creator branch of the leave dialog,
                    // so success also ends in onGroupTransformed.
                    groupPresenter.transformGroup(groupDetail.getGroup_id(), "");
                }

                @Override
                public void onCancel() {
                }
            });
        }
        setWindowAlpha(0.7f);
        dismissDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 群归档确认弹窗
     */
    public void showClipPopup() {
        if (archiveDialog == null) {
            // Built once with fixed title, hint and positive-button strings, then reused on later
            // taps.
            archiveDialog = new CheckBoxPopup(GroupMessageActivity.this, GroupMessageActivity.this.getString(R.string.group_archive_group), GroupMessageActivity.this.getString(R.string.dialog_archive_hint), GroupMessageActivity.this.getString(R.string.dialog_archive_positive));
            archiveDialog.setListener(new CheckBoxPopup.CheckBoxListener() {
                @Override
                public void onSure() {
                    // The loading popup is shown and the event tracked before the archive request is sent.
                    showPopup();
                    trackEvent("groupdetail_archive_click", "groupId",groupDetail.getGroup_id());
                    groupPresenter.changeGroupStatus(groupDetail.getGroup_id(), AppConstants.SETTING_ARCHIVE);
                }

                @Override
                public void onCancel() {

                }
            });

            archiveDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    GroupMessageActivity.this.setWindowAlpha(1.0f);
                }
            });
        }
        // Dimmed to 0.8 before every show; the dismiss listener above restores 1.0.
        setWindowAlpha(0.8f);
        archiveDialog.showAtLocation(GroupMessageActivity.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupEvent event) {
        //群主身份被转让后刷新界面
        if (event != null) {
            // Any TRANSFER event with a non-empty groupId is acted on; the id is not compared with
            // this group's id.
            if (!TextUtils.isEmpty(event.groupId) && event.action == GroupEvent.GroupAction.TRANSFER) {
                // Both creator sources are demoted, because initView reads groupDetail's flag in
                // some checks and creatorRole in others.
                groupDetail.setIs_creator(AppConstants.NOT_CREATOR);
                creatorRole = AppConstants.NOT_CREATOR;
                memberPopup = null;
                initView();
            }
        }
    }

    private void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new NotifyOpenPopup(this);
            permissionDialog.setListener(new NotifyOpenPopup.OnNotifyOpenListener() {
                @Override
                public void onCancel() {
                    // Unchecking fires the switch listener, which sends a NOTIFY_OFF save request.
                    switchBtn.setChecked(false);
                }

                @Override
                public void onSure() {
                    // The flag is set before leaving for the network settings, so the check in
                    // onResume runs on return.
                    awaitingPermissionReturn = true;
                    NetworkUtils.openNetworkSettings(GroupMessageActivity.this);
                }
            });
            permissionDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    GroupMessageActivity.this.setWindowAlpha(1.0f);
                }
            });
        }
        setWindowAlpha(0.7f);
        permissionDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so later resumes skip this block; on a first start it is
        // false and nothing happens.
        if (awaitingPermissionReturn) {
            awaitingPermissionReturn = false;
            if (NetworkUtils.isNetworkAvailable(this)){
                PushManager.register(this);
                groupPresenter.saveGroupSetting(groupDetail.getGroup_id(), AppConstants.NOTIFY_ON);
            }else {
                // As in the permission dialog's cancel, unchecking fires the listener and saves
                // NOTIFY_OFF.
                switchBtn.setChecked(false);
            }
        }
    }

}

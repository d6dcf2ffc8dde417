/*
 * Screen with three ways to invite people: by email (EmailInviteActivity), by a WeChat share, or
 * from a member list (MemberListActivity). onCreate reads the group id, an invite type and an
 * optional GroupDetailInfo, then initView hides the member route for organization invites,
 * innovator users and groups of the no-member-invite type. For a group invite, an innovator user
 * whose group has 10 or more members is stopped at the email and WeChat options by a tips popup.
 * An organization invite skips that check. The WeChat share builds its content from the current
 * organization or the group detail, and does nothing when neither applies.
 */
package com.cydevia.miks.ui.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.share.ShareContent;
import com.cydevia.miks.share.ShareListener;
import com.cydevia.miks.share.ShareUtils;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.widget.dialog.TipsPopup;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 邀请成员
 */

public class InviteActivity extends BaseActivity implements View.OnClickListener {

  private static final String TAG = "InviteActivity";

  @BindView(R.id.btn_back)
  ImageView btnBack;
  @BindView(R.id.invite_by_email)
  RelativeLayout inviteByEmail;
  @BindView(R.id.invite_by_weixin)
  RelativeLayout inviteByWeixin;
  @BindView(R.id.invite_by_members)
  RelativeLayout inviteByMembers;
  @BindView(R.id.ll_invite_out_hint)
  LinearLayout llInviteOutHint;

  private ShareListener shareListener;
  private String groupId;
  /**
   * The value is -1 when the extra is absent, and that is treated the same as a group invite.
   */
  private int inviteType;
  /**
   * May be null when no "info" bundle was passed. A null value skips the member-count limit and
   * makes showClipPopup return without sharing.
   */
  private GroupDetailInfo groupDetail;
  /**
   * Created on first use and reused on later taps.
   */
  private TipsPopup limitDialog;


  private void initView() {

    btnBack.setOnClickListener(this);
    inviteByEmail.setOnClickListener(this);
    inviteByWeixin.setOnClickListener(this);
    inviteByMembers.setOnClickListener(this);

    // The member-list route and its hint are hidden for organization invites and for innovator
    // users, whatever the group type.
    if (inviteType == ActionCode.TYPE_ORG_INVITE
        || MiksApplication.getUserInfoBean().getIn_type() == AppConstants.IN_TYPE_INNOVATOR) {
      inviteByMembers.setVisibility(View.GONE);
      llInviteOutHint.setVisibility(View.GONE);
    } else if (groupDetail != null) {
      if (groupDetail.getGroup_type() == AppConstants.GROUP_TYPE_NO_MEMBER_INVITE) {
        inviteByMembers.setVisibility(View.GONE);
        llInviteOutHint.setVisibility(View.GONE);
      }
    }
  }

  private void showClipPopup() {

    ShareContent shareContent;
    // Organization invites share the current organization. Group invites need groupDetail, and
    // without it the tap does nothing.
    if (inviteType == ActionCode.TYPE_ORG_INVITE) {
      shareContent = ShareContent.forOrgInvite(MiksApplication.getCurrentOrg());
    } else if (groupDetail != null) {
      shareContent = ShareContent.forGroupInvite(groupDetail);
    } else {
      return;
    }

    // Built once and reused, so repeated shares report to the same callbacks.
    if (shareListener == null) {
      shareListener = new ShareListener() {
        @Override
        public void onStart() {
          // Dismissing a popup while the activity is finishing is skipped by each of these guards.
          if (!isFinishing()){
            dismissPopup();
          }
        }

        @Override
        public void onSuccess() {
          if (!isFinishing()){
            dismissPopup();
          }
          ToastUtils.showSuccessToast(InviteActivity.this, getString(R.string.invite_success), 0);
        }

        @Override
        public void onError(Throwable e) {
          if (!isFinishing()){
          dismissPopup();
        }
          ToastUtils.showToast(InviteActivity.this, ErrorUtils.getErrorMessage(e));
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete() {
          ToastUtils.showToast(InviteActivity.this, getString(R.string.toast_email_cancel_invite));
        }
      };
    }
    // The platform is forced to WeChat on the content before it is handed to ShareUtils.
    ShareUtils.share2(InviteActivity.this, shareContent.setPlatform(SHARE_MEDIA.WEIXIN), shareListener);
  }

  private void showInviteLimitHint() {

    if (limitDialog == null) {
      limitDialog = new TipsPopup(this);
      limitDialog.setMessage(getString(R.string.innovator_group_invite_limit_hint))
          .setSureText(getString(R.string.understand));
      // Undoes the dimming applied before showing, whichever way the popup closes.
      limitDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
          setWindowAlpha(1f);
        }
      });
    }
    // The window is dimmed to 0.7 alpha each time the popup is shown, including reuse of an
    // existing popup.
    setWindowAlpha(0.7f);
    limitDialog.showAtLocation(getWindow().getDecorView(),
        Gravity.CENTER, 0, 0);

  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.invite_by_email:
        // Quick repeat taps are dropped before any navigation, so the email screen is not opened
        // twice.
        if (ClickThrottle.isQuickTap()) return;

        if (inviteType == ActionCode.TYPE_ORG_INVITE) {
          //项目邀请, 发放链接
          Intent intent = new Intent(InviteActivity.this, EmailInviteActivity.class);
          intent.putExtra("group_id", groupId);
          startActivity(intent);
          return;
        }
        // The limit needs all three conditions: the user is an innovator, groupDetail is present,
        // and it has 10 or more members. A group of 10 is blocked, a group of 9 is not.
        if (MiksApplication.getUserInfoBean().getIn_type() == AppConstants.IN_TYPE_INNOVATOR
            && (groupDetail != null && groupDetail.getMember_count() >= 10)) {
          showInviteLimitHint();
          return;
        }
        Intent intent = new Intent(InviteActivity.this, EmailInviteActivity.class);
        intent.putExtra("group_id", groupId);
        startActivity(intent);
        break;
      case R.id.invite_by_weixin:
        if (inviteType == ActionCode.TYPE_ORG_INVITE) {//项目邀请, 发送链接
          showClipPopup();
          return;
        }
        if (MiksApplication.getUserInfoBean().getIn_type() == AppConstants.IN_TYPE_INNOVATOR
            && (groupDetail != null && groupDetail.getMember_count() >= 10)) {
          showInviteLimitHint();
          return;
        }
        showClipPopup();
        break;
      case R.id.invite_by_members:
        if (ClickThrottle.isQuickTap()) return;

        Intent memberIntent = new Intent(this, MemberListActivity.class);
        memberIntent.putExtra("group_id", groupId);
        // Tells MemberListActivity to open in invite mode for this group.
        memberIntent.putExtra("type", ActionCode.TYPE_INVITE_MEMBER);
        startActivity(memberIntent);
        break;
      case R.id.btn_back:
        finish();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invite);
    ButterKnife.bind(this);

    Intent intent = getIntent();
    groupId = intent.getStringExtra("group_id");
    inviteType = intent.getIntExtra("type", -1);
    // The group detail arrives as a Parcelable under "info", inside a Bundle that is also stored
    // under "info".
    Bundle bundle = intent.getBundleExtra("info");
    if (bundle != null) {
      groupDetail = bundle.getParcelable("info");
    }
    // Runs after the extras are read, because visibility depends on inviteType and groupDetail.
    initView();
  }

}

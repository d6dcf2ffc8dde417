/*
 * Offers three follow-up actions for an organization: an email invite, a WeChat share invite and a
 * skip to the main screen. onClick dispatches on the view ID: email opens EmailInviteActivity with
 * an empty group_id, WeChat shares the current organization's invite content, and skip opens
 * MainActivity and finishes this screen. The share listener is created on the first share and
 * reused for later ones.
 */
package com.cydevia.miks.ui.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.share.ShareContent;
import com.cydevia.miks.share.ShareListener;
import com.cydevia.miks.share.ShareUtils;
import com.cydevia.miks.ui.edit.EmailInviteActivity;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class OrgInviteActivity extends BaseActivity implements View.OnClickListener {


    /**
     * 邮箱邀请/微信邀请
     */
    @BindView(R.id.ll_invite_email)
    LinearLayout llInviteEmail;
    /**
     * Starts the WeChat share through showClipPopup.
     */
    @BindView(R.id.ll_invite_weixin)
    LinearLayout llInviteWeixin;
    /**
     * Leaves for the main screen and closes this one.
     */
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    /**
     * Local variables
     */
    private ShareListener shareListener;


    /**
     * 初始化
     */
    private void initView() {
        // All three rows are handled by onClick.
        llInviteEmail.setOnClickListener(this);
        llInviteWeixin.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
    }

    /**
     * 通过微信分享组织邀请
     */
    private void showClipPopup() {
        //分享方式
        ShareContent shareContent = ShareContent.forOrgInvite(MiksApplication.getCurrentOrg());

        // Built on the first share only and reused by every later share.
        if (shareListener == null) {
            shareListener = new ShareListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess() {
                    // Success gets a success-style toast.
                    ToastUtils.showSuccessToast(OrgInviteActivity.this, getResources().getString(R.string.invite_success), 0);
                }

                @Override
                public void onError(Throwable error) {
                    // The toast shows the error's own message.
                    ToastUtils.showToast(OrgInviteActivity.this, error.getMessage());

                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onComplete() {
                    // Completion shows a separate invite-closed toast.
                    ToastUtils.showToast(OrgInviteActivity.this, getResources().getString(R.string.invite_close));
                }
            };
        }

        // The invite content is always sent with its platform set to WeChat.
        ShareUtils.share2(OrgInviteActivity.this, shareContent.setPlatform(SHARE_MEDIA.WEIXIN), shareListener);

    }


    /**
     * 事件统一处理
     *
     * @param view view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_invite_email:
                // This screen stays open beneath the email invite screen.
                Intent intent = new Intent(this, EmailInviteActivity.class);
                intent.putExtra("group_id", "");
                startActivity(intent);
                break;
            case R.id.ll_invite_weixin:
                showClipPopup();
                break;
            case R.id.tv_skip:
                // finish removes this screen after the main screen is started, so going back from
                // the main screen does not return here.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * 初始化界面
     *
     * @param savedInstanceState saved state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_invite);

        // Views must be bound before initView attaches listeners to them.
        ButterKnife.bind(this);

        initView();

    }

}

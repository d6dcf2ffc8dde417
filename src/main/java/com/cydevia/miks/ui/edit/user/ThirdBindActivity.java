/*
 * Shows whether a WeChat account is bound, using the "bind_status" and "nick_name" extras, and
 * lets the user bind one when none is. Tapping the row while unbound starts WeChat authorisation
 * through WeChatManager.login. The result comes back as a WechatAuthEvent on the default EventBus,
 * which the activity joins in onCreate and leaves in onDestroy. A successful event passes its code
 * to WxBindPresenter.bindWechat. Bind success updates the label and state and posts an ErrorInfo
 * event carrying the new status and nickname.
 */
package com.cydevia.miks.ui.edit.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.WxBindInfo;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.event.ErrorInfo;
import com.cydevia.miks.event.WechatAuthEvent;
import com.cydevia.miks.presenter.WxBindPresenter;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.wechat.WeChatManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThirdBindActivity extends BaseActivity implements View.OnClickListener, WxBindPresenter.WxBindView {

    private static final String TAG = "ThirdBindActivity";
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_wechat_bind_status)
    TextView tvWechatBindStatus;
    @BindView(R.id.rl_wechat_bind)
    RelativeLayout rlWechatBind;

    private WxBindPresenter wxBindPresenter;
    /**
     * Read from the "bind_status" extra, defaulting to 0. initView handles only the bound and
     * unbound constants, so any other value leaves the label as the layout sets it.
     */
    private int bindStatus;
    private String nickName;

    private void initView() {
        rlWechatBind.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        // When bound, the nickname is shown in grey; a bound account with no nickname gets a blank
        // label.
        if (bindStatus == AppConstants.BIND_STATUS_BOUND) {
            if (!TextUtils.isEmpty(nickName)) {
                tvWechatBindStatus.setTextColor(getResources().getColor(R.color.text_color_grey));
                tvWechatBindStatus.setText(nickName);
            } else {
                tvWechatBindStatus.setText("");
            }
        } else if (bindStatus == AppConstants.BIND_STATUS_UNBOUND) {
            tvWechatBindStatus.setTextColor(getResources().getColor(R.color.text_color_normal));
            tvWechatBindStatus.setText(getString(R.string.setting_sys_unbind));
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_back) {
            finish();
        } else if (i == R.id.rl_wechat_bind) {
            // Taps within the throttle window are ignored, and a tap while already bound does
            // nothing.
            if (ClickThrottle.isQuickTap())
                return;
            //微信绑定
            if (bindStatus == AppConstants.BIND_STATUS_UNBOUND) {
                //跳转到微信授权页
                WeChatManager.login(this, 1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_bind);
        ButterKnife.bind(this);
        // Registered before any authorisation can start so the WechatAuthEvent reaches this
        // activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        bindStatus = getIntent().getIntExtra("bind_status", 0);
        nickName = getIntent().getStringExtra("nick_name");
        wxBindPresenter = new WxBindPresenter(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the toasts and presenter calls below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WechatAuthEvent event) {
        if (event != null) {
            // Only 0 carries an auth code to bind. -2 and -4 get their own messages, and any other
            // code, like a null event, gets the generic error.
            switch (event.errCode) {
                case 0:
                    //根据code请求绑定微信
                    wxBindPresenter.bindWechat(event.code);
                    break;
                case -2:
                    ToastUtils.showToast(this, getString(R.string.cancel_third_login));
                    break;
                case -4:
                    ToastUtils.showToast(this, getString(R.string.refuse_third_login));
                    break;
                default:
                    ToastUtils.showToast(this, getString(R.string.wechat_authorize_error));
                    break;

            }
        } else {
            ToastUtils.showToast(this, getString(R.string.wechat_authorize_error));
        }
    }

    @Override
    public void onBindFailed(Throwable error) {
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(error));
    }

    @Override
    public void onBindSucceeded(Resp<WxBindInfo> response) {
        ToastUtils.showSuccessToast(this, getString(R.string.setting_sys_bind_success), Toast.LENGTH_SHORT);
        nickName = response.getData().getNick_name();
        tvWechatBindStatus.setTextColor(getResources().getColor(R.color.text_color_normal));
        tvWechatBindStatus.setText(nickName);
        // Switching to bound means a later tap on the row no longer starts authorisation.
        bindStatus = AppConstants.BIND_STATUS_BOUND;
        // Lets other EventBus subscribers pick up the new status and nickname.
        EventBus.getDefault().post(new ErrorInfo(bindStatus, nickName));
    }
}

/*
 * Runs the settings screen: current node name, push notification switch, cache size and cleanup,
 * account binding, about, an optional language entry, and logout. onCreate reads the binding
 * status and nickname from the intent and registers for EventBus events that may later replace
 * them. It then creates the main-thread handler that cache cleanup reports to, and wires listeners
 * in showClipPopup before initView fills in the initial values. Confirmation dialogs dim the
 * window to 0.7 alpha while shown and restore it on dismiss. Turning push on depends on the system
 * notification permission: when it is missing, a dialog can send the user to system settings, and
 * onResume finishes the decision on return.
 */
package com.cydevia.miks.ui.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.dao.UserDaoManager;
import com.cydevia.miks.api.entity.UserEntity;
import com.cydevia.miks.api.model.NodeInfo;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.conf.MiksConfiguration;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.event.ErrorInfo;
import com.cydevia.miks.plugin.ARoute.Router;
import com.cydevia.miks.push.PushManager;
import com.cydevia.miks.ui.LaunchActivity;
import com.cydevia.miks.ui.edit.node.NodeActivity;
import com.cydevia.miks.ui.edit.user.ThirdBindActivity;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.util.CacheClearUtil;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.NetworkUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.util.UserSessionUtils;
import com.cydevia.miks.widget.dialog.CheckBoxPopup;
import com.cydevia.miks.widget.dialog.ClearCachePopup;
import com.cydevia.miks.widget.dialog.NotifyOpenPopup;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppSettingActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AppSettingActivity";

    /**
     * Message codes handled by cacheHandler.
     */
    private static final int CACHE_CLEANED_CODE = 1001;
    private static final int CACHE_CLEAN_FAILED_CODE = 1002;

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.mine_setting_header_title)
    TextView mineSettingHeaderTitle;
    @BindView(R.id.header_hidden)
    ImageView headerHidden;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.mine_setting_change_node_name)
    TextView mineSettingChangeNodeName;
    @BindView(R.id.btn_next_node)
    ImageView btnNextNode;
    @BindView(R.id.mine_setting_language)
    RelativeLayout mineSettingLanguage;
    @BindView(R.id.mine_setting_change_node)
    RelativeLayout mineSettingChangeNode;
    @BindView(R.id.switch_btn)
    SwitchButton switchBtn;
    @BindView(R.id.mine_setting_change_notify)
    RelativeLayout mineSettingChangeNotify;
    @BindView(R.id.mine_setting_about)
    RelativeLayout mineSettingAbout;
    @BindView(R.id.mine_setting_cache_size)
    TextView mineSettingCacheSize;
    @BindView(R.id.mine_setting_clean_cache)
    RelativeLayout mineSettingCleanCache;
    @BindView(R.id.mine_setting_exit)
    RelativeLayout mineSettingExit;
    @BindView(R.id.mine_setting_bind_wechat)
    RelativeLayout mineSettingBindWechat;

    /**
     * The permission and quit dialogs are built on first use and then reused; the clear-cache
     * dialog is created anew on each tap.
     */
    private NotifyOpenPopup permissionDialog;
    private CheckBoxPopup quitDialog;
    private Handler cacheHandler;
    /**
     * Set when the user agrees to open the system notification settings; read and cleared in
     * onResume.
     */
    private boolean awaitingSettingsReturn;
    /**
     * Binding state passed to ThirdBindActivity. It is taken from the launching intent (status 0
     * and nickname null when absent) and replaced by each ErrorInfo event.
     */
    private int bindStatus;
    private String nickName;


    private void initView() {
        NodeInfo node = MiksApplication.getCurrentNode();
        // The language row is shown only in develop mode, so its click can reach the language
        // route only then.
        if (MiksConfiguration.isDevelopMode()) {
            mineSettingLanguage.setVisibility(View.VISIBLE);
        } else {
            mineSettingLanguage.setVisibility(View.GONE);
        }

        // A null current node shows the unknown-node text rather than a name.
        if (node != null) {
            mineSettingChangeNodeName.setText(node.getName());
        } else {
            mineSettingChangeNodeName.setText(getString(R.string.unknown_node));
        }
        UserEntity userEntity = UserDaoManager.getLoginUser(this);
        // A push_state of 1 starts the switch off; any other value, or no logged-in user, starts
        // it on.
        if (userEntity != null && userEntity.getPush_state() == 1) {
            switchBtn.setChecked(false);
        } else {
            switchBtn.setChecked(true);
        }
        String cacheSize = CacheClearUtil.getTotalCacheSize(this);
        mineSettingCacheSize.setText(cacheSize);
    }

    private void clearCache() {
        // Clearing runs off the main thread, which must not touch views. Completion is therefore
        // posted to cacheHandler, which rereads the size on the main thread.
        new Thread() {
            @Override
            public void run() {
                CacheClearUtil.clearAll(AppSettingActivity.this);
                cacheHandler.sendEmptyMessage(CACHE_CLEANED_CODE);
            }
        }.start();
    }

    private void toggleNotification() {
        // Push is registered only when the system allows notifications. Otherwise the user is
        // asked to enable them first, and registration waits for onResume.
        if (!NetworkUtils.isNotificationEnabled(this)) {
            showPermissionDialog();
        } else {
            PushManager.register(this);
        }
    }

    private void logout() {
        // Push is unregistered before the session is cleared. Then the launch screen starts, and
        // both MainActivity's live instance (if any) and this screen are finished.
        PushManager.unregisterAll();
        UserSessionUtils.logout(this);
        startActivity(new Intent(this, LaunchActivity.class));
        Activity activity = MainActivity.instance;
        if (activity != null) {
            activity.finish();
        }
        finish();
    }

    private void showClearCacheDialog() {
        ClearCachePopup dialog = new ClearCachePopup(this);
        dialog.setListener(new ClearCachePopup.ClearCacheListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSure() {
                clearCache();
            }
        });
        dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        // Dimmed before showing; the dismiss listener restores full opacity on any dismissal.
        setWindowAlpha(0.7f);
        dialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new NotifyOpenPopup(this);
            permissionDialog.setListener(new NotifyOpenPopup.OnNotifyOpenListener() {
                @Override
                public void onCancel() {
                    // Declining turns the switch off, which, through the switch listener, also
                    // unregisters push.
                    switchBtn.setChecked(false);
                }

                @Override
                public void onSure() {
                    // The flag lets onResume check the permission when the user comes back from
                    // settings.
                    awaitingSettingsReturn = true;
                    NetworkUtils.openNotificationSettings(AppSettingActivity.this);
                }
            });
            permissionDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
        }
        setWindowAlpha(0.7f);
        permissionDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    private void showQuitDialog() {
        if (quitDialog == null) {
            quitDialog = new CheckBoxPopup(this,
                    getString(R.string.dialog_quit_title),
                    getString(R.string.dialog_quit_hint),
                    getString(R.string.dialog_quit_positive));
            quitDialog.setListener(new CheckBoxPopup.CheckBoxListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onSure() {
                    // Only the confirm button logs out; cancel has no action here.
                    logout();
                }
            });
            quitDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
        }
        setWindowAlpha(0.7f);
        quitDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Attaches this activity as the click listener of each row and the back button, and sets the
     * switch listener. onCreate calls it before initView, so the listener is already attached when
     * initView sets the switch state.
     */
    public void showClipPopup() {
        btnBack.setOnClickListener(this);
        mineSettingExit.setOnClickListener(this);
        mineSettingChangeNode.setOnClickListener(this);
        mineSettingCleanCache.setOnClickListener(this);
        mineSettingBindWechat.setOnClickListener(this);
        mineSettingAbout.setOnClickListener(this);
        mineSettingLanguage.setOnClickListener(this);
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning on may only open the permission dialog rather than register (see
                // toggleNotification); turning off unregisters at once.
                if (isChecked) {
                    switchBtn.setThumbColorRes(R.color.color_theme);
                    toggleNotification();
                } else {
                    switchBtn.setThumbColorRes(R.color.color_white_primary);
                    PushManager.unregisterAll();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.mine_setting_change_node:
                Intent intent = new Intent(this, NodeActivity.class);
                intent.putExtra("type", ActionCode.TYPE_CHANGE_NODE);
                startActivity(intent);
                break;
            case R.id.mine_setting_clean_cache:
                showClearCacheDialog();
                break;
            case R.id.mine_setting_bind_wechat:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                Intent bind = new Intent(this, ThirdBindActivity.class);
                // Sends the latest known status and nickname, which an ErrorInfo event may have
                // updated since this screen opened.
                bind.putExtra("bind_status", bindStatus);
                bind.putExtra("nick_name", nickName);
                startActivity(bind);
                break;
            case R.id.mine_setting_about:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                // This path is the route of AppMessageActivity, the about screen.
                Router.navigate("/app/message");
                break;
            case R.id.mine_setting_exit:
                showQuitDialog();
                break;
            case R.id.mine_setting_language:
                Router.navigate("/app/setting/language");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_sys_setting);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so ErrorInfo events reach this screen
        // only while it exists.
        EventBus.getDefault().register(this);
        bindStatus = getIntent().getIntExtra("bind_status", 0);
        nickName = getIntent().getStringExtra("nick_name");
        // Created on the main thread without a looper argument, so its messages are handled on the
        // main thread, where views may be updated.
        cacheHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case CACHE_CLEANED_CODE:
                        // Recomputed after clearing rather than set to zero, so any cache left
                        // behind is still shown.
                        mineSettingCacheSize.setText(CacheClearUtil.getTotalCacheSize(AppSettingActivity.this));
                        break;
                    case CACHE_CLEAN_FAILED_CODE:
                        ToastUtils.showToast(AppSettingActivity.this,
                                AppSettingActivity.this.getString(R.string.setting_sys_setting_clean_failed));
                        break;
                    default:
                        break;
                }
            }
        };
        showClipPopup();
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops pending cleanup messages so none is handled after the screen is destroyed.
        cacheHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorInfo info) {
        // A null event shows an unknown-error toast and keeps the previous binding values.
        if (info == null) {
            ToastUtils.showToast(this, getString(R.string.unknown_error));
            return;
        }
        // The event's code becomes the binding status, and its message becomes the nickname passed
        // on to ThirdBindActivity.
        bindStatus = info.code;
        nickName = info.message;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returned from the notification settings page
        if (awaitingSettingsReturn) {
            // Cleared first, so only the first resume after the settings trip acts. Push starts
            // when notifications are now allowed; otherwise unchecking fires the listener, which
            // stops push.
            awaitingSettingsReturn = false;
            if (NetworkUtils.isNotificationEnabled(this)) {
                PushManager.register(this);
            } else {
                switchBtn.setChecked(false);
            }
        }
    }
}

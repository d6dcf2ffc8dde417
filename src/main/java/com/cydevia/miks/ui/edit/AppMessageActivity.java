/*
 * Shows the app's about screen: the installed version name, rows that open the user agreement,
 * privacy policy and help pages in WebViewActivity, and a row that checks for an upgrade. onCreate
 * inflates the layout, binds the views through ButterKnife, then runs initView, which fills in the
 * version text and makes the activity the click listener of every row. onClick then picks each
 * action by view id. The route path lets other screens open it by path, and the settings screen
 * navigates to it from its about row.
 */
package com.cydevia.miks.ui.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cydevia.miks.R;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.conf.MiksConfiguration;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.ui.UpgradeActivity;
import com.cydevia.miks.ui.article.WebViewActivity;
import com.cydevia.miks.util.BuglyManager;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.DeviceUtils;
import com.cydevia.miks.util.ToastUtils;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

@Route(path = "/app/message")
public class AppMessageActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rlUserAgreement;
    @BindView(R.id.rl_privacy_policy)
    RelativeLayout rlPrivacyPolicy;
    @BindView(R.id.rl_help)
    RelativeLayout rlHelp;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;

    private void initView() {
        // The app_version resource is a format string, and its placeholder receives the name from
        // DeviceUtils.getVersionName.
        tvAppVersion.setText(
                String.format(
                        getResources().getString(R.string.app_version),
                        DeviceUtils.getVersionName(this)
                )
        );

        btnBack.setOnClickListener(this);
        rlUserAgreement.setOnClickListener(this);
        rlPrivacyPolicy.setOnClickListener(this);
        rlHelp.setOnClickListener(this);
        rlVersion.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_user_agreement:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("link_url", AppConstants.USER_AGREEMENT_URL);
                startActivity(intent);
                break;
            case R.id.rl_privacy_policy:
                // When ClickThrottle reports a quick tap, the click is ignored. Only this row and
                // the version row are throttled; the agreement and help rows are not.
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("link_url", AppConstants.PRIVACY_POLICY_URL);
                startActivity(intent);
                break;
            case R.id.rl_help:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("link_url", AppConstants.HELP_URL);
                startActivity(intent);
                break;
            case R.id.rl_version:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                // The upgrade info is fetched fresh on each tap and stored in the shared static
                // BuglyManager.upgradeInfo before it is read.
                BuglyManager.upgradeInfo = Beta.getUpgradeInfo();
                UpgradeInfo upgradeInfo = BuglyManager.upgradeInfo;
                // Only a strictly newer version opens the upgrade screen. With a remote
                // versionCode of 12 and an installed code of 12, the toast shows instead, as it
                // also does when no upgrade info is available (null).
                if (upgradeInfo != null && upgradeInfo.versionCode > MiksConfiguration.getVersionCode()) {
                    startActivity(new Intent(this, UpgradeActivity.class));
                    overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_silent);
                } else {
                    ToastUtils.showToast(this, getString(R.string.no_new_version_upgrade));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_message);
        // Binding must follow setContentView, which creates the views, and precede initView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }
}

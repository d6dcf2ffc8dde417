/*
 * Lets the user pick a group's visibility level and hands the choice back to the caller as a
 * result. onCreate reads the current type and the group's in_type from the Intent. initView then
 * dims the two public rows for IN_TYPE_COMPANY and shows the check mark for the current type. A
 * tap on an allowed row calls setResult with RESULT_CODE_JURISDICTION and a "type" extra and
 * finishes; the fully public choice first goes through a confirm popup whose onSure does the same.
 */
package com.cydevia.miks.ui.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.widget.dialog.CheckBoxPopup;

public class ChooseJurisdictionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.iv_private)
    ImageView ivPrivate;
    @BindView(R.id.rl_private)
    RelativeLayout rlPrivate;
    @BindView(R.id.iv_public_company)
    ImageView ivPublicCompany;
    @BindView(R.id.rl_public_company)
    RelativeLayout rlPublicCompany;
    @BindView(R.id.iv_public)
    ImageView ivPublic;
    @BindView(R.id.rl_public)
    RelativeLayout rlPublic;

    /**
     * Current choice passed in by the caller, defaulting to JURISDICTION_PUBLIC_COMPANY when the
     * extra is absent.
     */
    private int jurisdictionType;
    /**
     * Defaults to IN_TYPE_FREE, which leaves every row at full alpha and allowed.
     */
    private int groupInType;

    private void initView() {
        rlPrivate.setOnClickListener(this);
        rlPublicCompany.setOnClickListener(this);
        rlPublic.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        if (groupInType == AppConstants.IN_TYPE_COMPANY) {
            rlPublicCompany.setAlpha(0.5f);
            rlPublic.setAlpha(0.5f);
        } else {
            rlPublicCompany.setAlpha(1f);
            rlPublic.setAlpha(1f);
        }
        // Any value other than private or public-company, including an unknown one, puts the check
        // mark on the public row.
        if (jurisdictionType == AppConstants.JURISDICTION_PRIVATE) {
            ivPrivate.setVisibility(View.VISIBLE);
        } else if (jurisdictionType == AppConstants.JURISDICTION_PUBLIC_COMPANY) {
            ivPublicCompany.setVisibility(View.VISIBLE);
        } else {
            ivPublic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created on first use and reused afterwards, so its listeners are attached only once.
     */
    private CheckBoxPopup openGroupDialog;

    public void showClipPopup() {
        if (openGroupDialog == null) {
            openGroupDialog = new CheckBoxPopup(this, getString(R.string.tips),
                    getString(R.string.dialog_open_group_hint), getString(R.string.common_sure));
            openGroupDialog.setListener(new CheckBoxPopup.CheckBoxListener() {
                @Override
                public void onSure() {
                    Intent intent = new Intent();
                    intent.putExtra("type", AppConstants.JURISDICTION_PUBLIC);
                    // Same result code and extra key as the other choices, so the caller can tell
                    // them apart only by the type value.
                    setResult(ActionCode.RESULT_CODE_JURISDICTION, intent);
                    finish();
                }

                @Override
                public void onCancel() {
                }
            });
            openGroupDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
        }
        // The window is dimmed to 0.7 on every show, and the dismiss listener restores 1 whichever
        // way the popup closes.
        setWindowAlpha(0.7f);
        openGroupDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_private:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                // Private is open to every in_type, so this branch has no in_type check.
                Intent intent = new Intent();
                intent.putExtra("type", AppConstants.JURISDICTION_PRIVATE);
                setResult(ActionCode.RESULT_CODE_JURISDICTION, intent);
                finish();
                break;
            case R.id.rl_public_company:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                // Same condition that dimmed this row in initView; dimmed rows stay clickable and
                // are refused here with a toast.
                if (groupInType == AppConstants.IN_TYPE_COMPANY) {
                    ToastUtils.showToast(this, getString(R.string.personal_group_power_limit_hint));
                    return;
                }
                Intent publicCompany = new Intent();
                publicCompany.putExtra("type", AppConstants.JURISDICTION_PUBLIC_COMPANY);
                setResult(ActionCode.RESULT_CODE_JURISDICTION, publicCompany);
                finish();
                break;
            case R.id.rl_public:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (groupInType == AppConstants.IN_TYPE_COMPANY) {
                    ToastUtils.showToast(this, getString(R.string.personal_group_power_limit_hint));
                    return;
                }
                // Public needs confirmation, so for this row the result is set only from the
                // popup's onSure.
                showClipPopup();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_jurisdiction);
        // Both extras are read before initView, which uses them to choose alpha and check mark;
        // ButterKnife.bind must also run before it.
        jurisdictionType = getIntent().getIntExtra("type", AppConstants.JURISDICTION_PUBLIC_COMPANY);
        groupInType = getIntent().getIntExtra("in_type", AppConstants.IN_TYPE_FREE);
        ButterKnife.bind(this);
        initView();
    }
}

/*
 * Creates a company from a typed name and then switches the signed-in user over to it. A tap on
 * the create card trims the name and passes it to CreateCompanyPresenter. onCompanyCreated appends
 * the new organisation to the stored user entity and to the application's user info, makes it the
 * current org, saves the entity, re-initialises the API session with the new org id and opens
 * OrgInviteActivity. onCompanyResult and onCompanyFailure both call togglePopup; the first then
 * moves to MainActivity and finishes.
 */
package com.cydevia.miks.ui.create;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.dao.UserDaoManager;
import com.cydevia.miks.api.entity.UserEntity;
import com.cydevia.miks.api.model.OrgBean;
import com.cydevia.miks.api.response.CreateCompanyResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.presenter.CreateCompanyPresenter;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.util.UserSessionUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateCompanyActivity extends BaseActivity implements View.OnClickListener,
        CreateCompanyPresenter.CreateCompanyView {
    private static final String TAG = "CreateCompanyActivity";
    private CreateCompanyPresenter presenter;

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.header)
    Toolbar header;
    @BindView(R.id.login_edit_email)
    EditText loginEditEmail;
    @BindView(R.id.login_card_login)
    CardView loginCardLogin;
    @BindView(R.id.ll_create)
    LinearLayout llCreate;
    @BindView(R.id.create_org_head)
    ImageView createOrgHead;
    @BindView(R.id.create_or_invite)
    TextView createOrInvite;

    /**
     * Set from the create response and used both for the new OrgBean and for the API session.
     */
    private String orgId;

    private void initView() {
        btnBack.setOnClickListener(this);
        loginCardLogin.setOnClickListener(this);
        loginEditEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        loginEditEmail.requestFocus();
    }

    @Override
    public void onCreateError(Throwable throwable) {
        // This path only shows a toast; unlike onCompanyFailure it does not call togglePopup.
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(throwable));
    }

    @Override
    public void onCompanyCreated(CreateCompanyResponse createCompanyResponse) {
        // getData() is read twice, here for the id and below for the name.
        orgId = createCompanyResponse.getData().getOrg_id();
        // The stored entity is found by the current user's out_uid from the application's user
        // info, and its login state is set to 1 before saving.
        UserEntity entity = UserDaoManager.getUsersByOutId(this, MiksApplication.getUserInfoBean().getOut_uid());
        entity.setLoginState(1);

        OrgBean bean = new OrgBean();
        bean.setOrg_id(orgId);
        bean.setName(createCompanyResponse.getData().getName());

        // A null or empty list is replaced by a new one-item list; otherwise the new org is
        // appended in place. Either way the entity and the application's user info end up holding
        // the same list object, so later changes to one show in the other.
        if (entity.getOrg_list() == null || entity.getOrg_list().size() == 0) {
            List<OrgBean> orgList = new ArrayList<>();
            orgList.add(bean);
            entity.setOrg_list(orgList);
            MiksApplication.getUserInfoBean().setOrg_list(orgList);
        } else {
            entity.getOrg_list().add(bean);
            MiksApplication.getUserInfoBean().setOrg_list(entity.getOrg_list());
        }
        // The new org becomes current both in the application and on the entity, and updateUser
        // then saves the entity with its list, login state and current org.
        MiksApplication.setCurrentOrg(bean);
        entity.setCurrentOrg(bean);
        UserDaoManager.updateUser(this, entity);

        // Takes the session key from the application's user info together with the new orgId, and
        // runs before OrgInviteActivity is started.
        UserSessionUtils.initApi(MiksApplication.getApi(), MiksApplication.getUserInfoBean().getSession_key(), orgId);
        Intent intent = new Intent(this, OrgInviteActivity.class);
        // This activity does not finish here, so it stays beneath the invite screen.
        intent.putExtra("type", ActionCode.CODE_ORG_INVITE);
        startActivity(intent);
    }

    @Override
    public void onCompanyResult(Resp<String> resp) {
        // The success path toggles the popup, opens MainActivity and then finishes this screen;
        // the failure path below only toggles the popup and shows the error.
        ToastUtils.showSuccessToast(this, getResources().getString(R.string.invite_member_success), 0);
        togglePopup();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onCompanyFailure(Throwable throwable) {
        togglePopup();
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(throwable));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.login_card_login:
                // A throttled tap returns before validation, so it produces no toast.
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                // Names that are blank after trimming are rejected, and the trimmed text is what
                // gets sent.
                if (loginEditEmail.getText().toString().trim().isEmpty()) {
                    ToastUtils.showToast(this, getResources().getString(R.string.please_input_org_name));
                    return;
                }
                presenter.createCompany(loginEditEmail.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_company);
        // Views must be bound before initView attaches listeners and requests focus.
        ButterKnife.bind(this);
        presenter = new CreateCompanyPresenter(this);
        initView();
    }
}

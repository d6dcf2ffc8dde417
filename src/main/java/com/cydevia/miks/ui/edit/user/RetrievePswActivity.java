/*
 * Collects an email address for a password reset and sends it through RetrievePresenter. The
 * address is prefilled from the first stored user, and the submit card turns grey or the theme
 * colour depending on whether the field is blank. On a valid tap it shows a popup and calls
 * retrievePassword. On success it opens RetrieveCheckActivity with the trimmed address and
 * finishes. On error it dismisses the popup and shows a toast, with result code 607 getting its
 * own message.
 */
package com.cydevia.miks.ui.edit.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.dao.UserDaoManager;
import com.cydevia.miks.api.entity.UserEntity;
import com.cydevia.miks.api.model.ErrorResp;
import com.cydevia.miks.api.response.RetrievePswResponse;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.presenter.RetrievePresenter;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.EmailValidator;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;

import java.util.List;

/**
 * 重置密码界面
 */
public class RetrievePswActivity extends BaseActivity implements View.OnClickListener, RetrievePresenter.RetrieveView {


    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.forget_edit_email)
    EditText forgetEditEmail;
    @BindView(R.id.forget_push)
    CardView forgetPush;

    private RetrievePresenter emailPresenter;

    //邮箱编辑改变时的颜色改变
    private void initView() {
        btnBack.setOnClickListener(this);
        forgetPush.setOnClickListener(this);
        // Every edit recolours the submit card through afterTextChanged.
        forgetEditEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showClipPopup();
            }
        });
        // The watcher is added above, before this setText, so the prefilled address also recolours
        // the card. With no stored users the field stays empty.
        List<UserEntity> allUsers = UserDaoManager.getAllUsers(this);
        if (allUsers != null && allUsers.size() > 0) {
            forgetEditEmail.setText(allUsers.get(0).getEmail());
            // Moves the cursor to the end of the prefilled text.
            forgetEditEmail.setSelection(forgetEditEmail.getText().length());
        }
        forgetEditEmail.requestFocus();
    }


    //手动判断点击颜色改变
    private void showClipPopup() {
        // Whitespace-only input counts as empty and gives the grey card. This changes only the
        // colour; taps are still checked in onClick.
        if (TextUtils.isEmpty(forgetEditEmail.getText().toString().trim())) {
            forgetPush.setCardBackgroundColor(getResources().getColor(R.color.colorE5E5E5));
        } else {
            forgetPush.setCardBackgroundColor(getResources().getColor(R.color.color_theme));
        }
    }


    @Override
    public void showError(Throwable error) {
        // Closes the popup that onClick showed.
        dismissPopup();
        // parseErrorResp can return null, which the check below guards before reading the result
        // code; anything but 607 falls back to the generic message.
        ErrorResp errorResp = ErrorUtils.parseErrorResp(error);
        // 607: 邮箱未注册
        if (errorResp != null && errorResp.getResult_code() == 607) {
            ToastUtils.showToast(this, getResources().getString(R.string.un_register_email));
        } else {
            ToastUtils.showToast(this, ErrorUtils.getErrorMessage(error));
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_back) {
            finish();
        } else if (i == R.id.forget_push) {
            if (ClickThrottle.isQuickTap())
                return;
            // The trimmed text must pass two checks in order, non-empty and then EmailValidator,
            // and each failure shows a toast and stops.
            String email = forgetEditEmail.getText().toString().trim();
            if (email.isEmpty()) {
                ToastUtils.showToast(this, getResources().getString(R.string.please_input_email));
                return;
            }
            if (!EmailValidator.isValid(email)) {
                ToastUtils.showToast(this, getResources().getString(R.string.please_input_correct_email));
                return;
            }

            //请求重置密码
            emailPresenter.retrievePassword(email);
            // The popup stays up until showRetrieveResult or showError dismisses it.
            showPopup();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_psw);
        ButterKnife.bind(this);
        emailPresenter = new RetrievePresenter(this);
        initView();
    }

    @Override
    public void showRetrieveResult(RetrievePswResponse response) {
        dismissPopup();
        Intent intent = new Intent(RetrievePswActivity.this, RetrieveCheckActivity.class);
        // The address is read again from the field at result time and trimmed, the same way
        // onClick read it.
        intent.putExtra("email", forgetEditEmail.getText().toString().trim());
        startActivity(intent);
        // Finishing removes this form from the back stack, so Back on the check screen does not
        // return here.
        finish();
    }
}

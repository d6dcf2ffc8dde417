/*
 * Collects an old and a new password, encodes both, and asks PasswordChangePresenter to change
 * them for the e-mail passed in as "user_email". Text watchers copy each field's trimmed text into
 * oldPassword and newPassword, and the confirm card sends them. The presenter answers through
 * onPasswordChanged or onChangeFailed. On success, the matching local user row has its stored
 * password cleared before the screen closes. A Handler raises the keyboard on the old-password
 * field 50 ms after each onResume, and onDestroy drops the pending message.
 */
package com.cydevia.miks.ui.edit.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.dao.UserDaoManager;
import com.cydevia.miks.api.entity.UserEntity;
import com.cydevia.miks.api.model.RegisterBean;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.base.SimpleTextWatcher;
import com.cydevia.miks.presenter.PasswordChangePresenter;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.CodecUtils;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener, PasswordChangePresenter.PasswordChangeView {
    private static final String TAG = "ChangePwdActivity";

    @BindView(R.id.change_pwd_old)
    TextView old_pwd;
    @BindView(R.id.change_pwd_new)
    TextView new_pwd;
    @BindView(R.id.register_card_register)
    CardView change_pwd;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    private Handler handler;
    /**
     * Both password strings stay null until their field is first edited.
     */
    private String oldPassword;
    private String newPassword;
    private PasswordChangePresenter presenter;
    /**
     * Account e-mail from the launching intent, passed unchanged as the first argument of
     * changePassword.
     */
    private String email;


    private void showClipPopup() {
        change_pwd.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        old_pwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                oldPassword = old_pwd.getText().toString().trim();
            }
        });
        new_pwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                newPassword = new_pwd.getText().toString().trim();
            }
        });
    }

    @Override
    public void onChangeFailed(Throwable e) {
        // Shows the message ErrorUtils derives from the failure, and the screen stays open with
        // its fields as typed.
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(e));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.register_card_register:
                if (ClickThrottle.isQuickTap())
                    return;
                // Each password goes through CodecUtils.encodeIfNotEmpty three times in nested
                // calls, so the presenter gets the thrice-encoded values. These locals shadow the
                // view fields of the same name.
                String new_pwd = CodecUtils.encodeIfNotEmpty(CodecUtils.encodeIfNotEmpty(CodecUtils.encodeIfNotEmpty(newPassword)));
                String old_pwd = CodecUtils.encodeIfNotEmpty(CodecUtils.encodeIfNotEmpty(CodecUtils.encodeIfNotEmpty(oldPassword)));
                // The arguments go in the order e-mail, old password, new password.
                presenter.changePassword(email, old_pwd, new_pwd);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_change_pwd);
        ButterKnife.bind(this);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    showKeyboard(old_pwd);
                }
            }
        };

        email = getIntent().getStringExtra("user_email");
        // The presenter is created before showClipPopup wires the confirm card, so it is set by
        // the time a tap can reach it.
        presenter = new PasswordChangePresenter(this);
        showClipPopup();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This is posted again on every resume, and onDestroy removes it if it has not yet run.
        handler.sendEmptyMessageDelayed(0, 50);
    }

    @Override
    public void onPasswordChanged(RegisterBean registerBean) {
        ToastUtils.showSuccessToast(this, getString(R.string.toast_change_success), 0);
        // Looks up the signed-in user's local row by the out_uid held in MiksApplication's user
        // info. With no row, the screen simply closes.
        UserEntity users = UserDaoManager.getUsersByOutId(this, MiksApplication.getUserInfoBean().getOut_uid());
        if (users == null) {
            finish();
            return;
        }
        // The saved password is set to null rather than to the new value, and the row is written
        // back.
        users.setPassword(null);
        UserDaoManager.updateUser(this, users);
        finish();
    }
}

/*
 * Connects LoginActivity's annotated view fields to the views in its layout and disconnects them
 * again. The constructor looks up each of the fourteen ids under a root view and writes each cast
 * view straight into the activity's package-private fields. unbind nulls the same fields so the
 * activity stops holding the views. A binding can be cleared once: a second unbind throws
 * IllegalStateException because the activity reference is already null.
 */
package com.cydevia.miks.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private LoginActivity activity;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity activity) {
    // Uses the window's decor view as the search root, so the layout must be set first, as
    // onCreate does with setContentView before ButterKnife.bind.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity activity, View source) {
    this.activity = activity;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    activity.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    activity.loginTvCurrentMode = Utils.findRequiredViewAsType(source, R.id.login_tv_current_mode, "field 'loginTvCurrentMode'", TextView.class);
    activity.loginLlChoose = Utils.findRequiredViewAsType(source, R.id.login_ll_choose, "field 'loginLlChoose'", LinearLayout.class);
    activity.ivAvater = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'ivAvater'", RoundedImageView.class);
    activity.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    activity.llUserMessage = Utils.findRequiredViewAsType(source, R.id.ll_user_message, "field 'llUserMessage'", LinearLayout.class);
    activity.loginEditEmail = Utils.findRequiredViewAsType(source, R.id.login_edit_email, "field 'loginEditEmail'", EditText.class);
    activity.loginEditPassword = Utils.findRequiredViewAsType(source, R.id.login_edit_password, "field 'loginEditPassword'", EditText.class);
    activity.loginCardLogin = Utils.findRequiredViewAsType(source, R.id.login_card_login, "field 'loginCardLogin'", CardView.class);
    activity.loginTvForget = Utils.findRequiredViewAsType(source, R.id.login_tv_forget, "field 'loginTvForget'", TextView.class);
    activity.loginTvRegister = Utils.findRequiredViewAsType(source, R.id.login_tv_register, "field 'loginTvRegister'", TextView.class);
    activity.llUserAgreement = Utils.findRequiredViewAsType(source, R.id.ll_user_agreement, "field 'llUserAgreement'", LinearLayout.class);
    activity.ivWeixinLogin = Utils.findRequiredViewAsType(source, R.id.iv_weixin_login, "field 'ivWeixinLogin'", ImageView.class);
    activity.tvHintThridLogin = Utils.findRequiredViewAsType(source, R.id.tv_hint_thrid_login, "field 'tvHintThridLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are reset, so a repeated call hits the exception above.
    this.activity = null;

    activity.btnBack = null;
    activity.loginTvCurrentMode = null;
    activity.loginLlChoose = null;
    activity.ivAvater = null;
    activity.tvUserName = null;
    activity.llUserMessage = null;
    activity.loginEditEmail = null;
    activity.loginEditPassword = null;
    activity.loginCardLogin = null;
    activity.loginTvForget = null;
    activity.loginTvRegister = null;
    activity.llUserAgreement = null;
    activity.ivWeixinLogin = null;
    activity.tvHintThridLogin = null;
  }
}

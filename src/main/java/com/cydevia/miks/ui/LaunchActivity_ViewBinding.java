/*
 * Binds the launch screen's eight views to LaunchActivity's fields and clears them again, for
 * ButterKnife.bind in onCreate. The one-argument constructor uses the window's decor view as the
 * root. The two-argument constructor looks up each id and casts the view to the field's type.
 * unbind drops the activity and nulls each field, and may be called only once.
 */
package com.cydevia.miks.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target) {
    // The decor view holds the whole window, so each id is searched in the full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or has another view type, so a
    // layout mismatch shows when the screen binds.
    target.cardEmailLogin = Utils.findRequiredViewAsType(source, R.id.card_email_login, "field 'cardEmailLogin'", CardView.class);
    target.iv_welcome = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'iv_welcome'", ImageView.class);
    target.cardWechatLogin = Utils.findRequiredViewAsType(source, R.id.card_wechat_login, "field 'cardWechatLogin'", CardView.class);
    target.loginLlChoose = Utils.findRequiredViewAsType(source, R.id.login_ll_choose, "field 'loginLlChoose'", LinearLayout.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    target.loginTvCurrentMode = Utils.findRequiredViewAsType(source, R.id.login_tv_current_mode, "field 'loginTvCurrentMode'", TextView.class);
    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
    target.ivAgreementStatus = Utils.findRequiredViewAsType(source, R.id.iv_agreement_status, "field 'ivAgreementStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchActivity target = this.target;
    // A second unbind throws instead of clearing twice; the target is dropped first so the
    // activity is no longer held here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the views can no longer be reached through the activity after
    // unbind.
    target.cardEmailLogin = null;
    target.iv_welcome = null;
    target.cardWechatLogin = null;
    target.loginLlChoose = null;
    target.tvUserAgreement = null;
    target.loginTvCurrentMode = null;
    target.ivAppIcon = null;
    target.ivAgreementStatus = null;
  }
}

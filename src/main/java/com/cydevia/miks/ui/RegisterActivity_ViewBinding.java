/*
 * Binds RegisterActivity's view fields by looking up each id in a root view, and clears them again
 * on unbind. The one-argument constructor uses the activity's window decor view as that root. Each
 * lookup fails at once if a view is missing or has a different type, so the layout must contain
 * all seven ids.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    // The target is kept so that unbind can reach the same fields later.
    this.target = target;

    // The quoted field name appears in the error raised when this lookup fails.
    target.registerTvCurrentMode = Utils.findRequiredViewAsType(source, R.id.register_tv_current_mode, "field 'registerTvCurrentMode'", TextView.class);
    target.registerLlChoose = Utils.findRequiredViewAsType(source, R.id.register_ll_choose, "field 'registerLlChoose'", LinearLayout.class);
    target.registerIvBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'registerIvBack'", ImageView.class);
    target.registerEditEmail = Utils.findRequiredViewAsType(source, R.id.register_edit_email, "field 'registerEditEmail'", EditText.class);
    target.registerEditPassword = Utils.findRequiredViewAsType(source, R.id.register_edit_password, "field 'registerEditPassword'", EditText.class);
    target.registerCardRegister = Utils.findRequiredViewAsType(source, R.id.register_card_register, "field 'registerCardRegister'", CardView.class);
    target.tvRegisterAgreementHint = Utils.findRequiredViewAsType(source, R.id.tv_register_agreement_hint, "field 'tvRegisterAgreementHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Unbind works only once: target is cleared before the fields are, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerTvCurrentMode = null;
    target.registerLlChoose = null;
    target.registerIvBack = null;
    target.registerEditEmail = null;
    target.registerEditPassword = null;
    target.registerCardRegister = null;
    target.tvRegisterAgreementHint = null;
  }
}

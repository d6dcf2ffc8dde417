/*
 * Looks up the seven view fields of CreateCompanyActivity by id, including the Toolbar and
 * CardView, and assigns each with a type check; unbind clears them and allows only one call.
 */
package com.cydevia.miks.ui.create;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class CreateCompanyActivity_ViewBinding implements Unbinder {
  private CreateCompanyActivity target;

  @UiThread
  public CreateCompanyActivity_ViewBinding(CreateCompanyActivity target) {
    // Uses the activity's decor view as the search root, so every view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCompanyActivity_ViewBinding(CreateCompanyActivity target, View source) {
    this.target = target;

    // Every field here is required: a missing id or a view of another type makes the lookup throw,
    // naming the field from the string argument.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Toolbar.class);
    target.loginEditEmail = Utils.findRequiredViewAsType(source, R.id.login_edit_email, "field 'loginEditEmail'", EditText.class);
    target.loginCardLogin = Utils.findRequiredViewAsType(source, R.id.login_card_login, "field 'loginCardLogin'", CardView.class);
    target.llCreate = Utils.findRequiredViewAsType(source, R.id.ll_create, "field 'llCreate'", LinearLayout.class);
    target.createOrgHead = Utils.findRequiredViewAsType(source, R.id.create_org_head, "field 'createOrgHead'", ImageView.class);
    target.createOrInvite = Utils.findRequiredViewAsType(source, R.id.create_or_invite, "field 'createOrInvite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCompanyActivity target = this.target;
    // target doubles as the bound flag: it is non-null until the first unbind, after which a
    // repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fields are nulled, so after unbind the activity holds no references to its views.
    target.btnBack = null;
    target.header = null;
    target.loginEditEmail = null;
    target.loginCardLogin = null;
    target.llCreate = null;
    target.createOrgHead = null;
    target.createOrInvite = null;
  }
}

/*
 * Binds the two password fields, the confirm card and the back button of ChangePwdActivity by view
 * id, and sets them to null on unbind. Lookups run against the activity's decor view, so the
 * layout must be set first. Each view is found and cast to the field's type, and the quoted field
 * name labels any failure.
 */
package com.cydevia.miks.ui.edit.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
    this.target = target;

    target.old_pwd = Utils.findRequiredViewAsType(source, R.id.change_pwd_old, "field 'old_pwd'", TextView.class);
    target.new_pwd = Utils.findRequiredViewAsType(source, R.id.change_pwd_new, "field 'new_pwd'", TextView.class);
    target.change_pwd = Utils.findRequiredViewAsType(source, R.id.register_card_register, "field 'change_pwd'", CardView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A repeat call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.old_pwd = null;
    target.new_pwd = null;
    target.change_pwd = null;
    target.btn_back = null;
  }
}

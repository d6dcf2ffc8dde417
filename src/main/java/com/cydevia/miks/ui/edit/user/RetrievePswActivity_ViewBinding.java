/*
 * Connects RetrievePswActivity to its back button, email field and submit card. The constructor
 * looks up each view by id in the source view and stores it in the activity's fields. unbind sets
 * those fields back to null.
 */
package com.cydevia.miks.ui.edit.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class RetrievePswActivity_ViewBinding implements Unbinder {
  private RetrievePswActivity target;

  @UiThread
  public RetrievePswActivity_ViewBinding(RetrievePswActivity target) {
    // With no explicit source, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePswActivity_ViewBinding(RetrievePswActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.forgetEditEmail = Utils.findRequiredViewAsType(source, R.id.forget_edit_email, "field 'forgetEditEmail'", EditText.class);
    target.forgetPush = Utils.findRequiredViewAsType(source, R.id.forget_push, "field 'forgetPush'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievePswActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.forgetEditEmail = null;
    target.forgetPush = null;
  }
}

/*
 * Looks up the seven view fields of ChooseJurisdictionActivity by id, assigning each with a type
 * check, and sets them all back to null in unbind.
 */
package com.cydevia.miks.ui.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class ChooseJurisdictionActivity_ViewBinding implements Unbinder {
  private ChooseJurisdictionActivity target;

  @UiThread
  public ChooseJurisdictionActivity_ViewBinding(ChooseJurisdictionActivity target) {
    // Without an explicit source view, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseJurisdictionActivity_ViewBinding(ChooseJurisdictionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view cannot be cast to the
    // listed type; the string names the field in that error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.ivPrivate = Utils.findRequiredViewAsType(source, R.id.iv_private, "field 'ivPrivate'", ImageView.class);
    target.rlPrivate = Utils.findRequiredViewAsType(source, R.id.rl_private, "field 'rlPrivate'", RelativeLayout.class);
    target.ivPublicCompany = Utils.findRequiredViewAsType(source, R.id.iv_public_company, "field 'ivPublicCompany'", ImageView.class);
    target.rlPublicCompany = Utils.findRequiredViewAsType(source, R.id.rl_public_company, "field 'rlPublicCompany'", RelativeLayout.class);
    target.ivPublic = Utils.findRequiredViewAsType(source, R.id.iv_public, "field 'ivPublic'", ImageView.class);
    target.rlPublic = Utils.findRequiredViewAsType(source, R.id.rl_public, "field 'rlPublic'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseJurisdictionActivity target = this.target;
    // Guards against a second unbind: target is set to null before the fields are cleared, so any
    // later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; code that uses them after
    // unbind would meet null.
    target.btnBack = null;
    target.ivPrivate = null;
    target.rlPrivate = null;
    target.ivPublicCompany = null;
    target.rlPublicCompany = null;
    target.ivPublic = null;
    target.rlPublic = null;
  }
}

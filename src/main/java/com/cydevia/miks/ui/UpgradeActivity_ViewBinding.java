/*
 * Binds UpgradeActivity's five view fields from a root view, by default the window's decor view,
 * and clears them on unbind. Each lookup fails immediately if the id is absent or the view is not
 * a TextView.
 */
package com.cydevia.miks.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class UpgradeActivity_ViewBinding implements Unbinder {
  private UpgradeActivity target;

  @UiThread
  public UpgradeActivity_ViewBinding(UpgradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeActivity_ViewBinding(UpgradeActivity target, View source) {
    // The target is kept so that unbind can null the same fields later.
    this.target = target;

    target.upgrade_size = Utils.findRequiredViewAsType(source, R.id.upgrade_size, "field 'upgrade_size'", TextView.class);
    target.upgrade_version = Utils.findRequiredViewAsType(source, R.id.upgrade_version, "field 'upgrade_version'", TextView.class);
    target.featureText = Utils.findRequiredViewAsType(source, R.id.upgrade_content, "field 'featureText'", TextView.class);
    target.upgradeBtn = Utils.findRequiredViewAsType(source, R.id.upgrade_btn, "field 'upgradeBtn'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upgrade_size = null;
    target.upgrade_version = null;
    target.featureText = null;
    target.upgradeBtn = null;
    target.cancelBtn = null;
  }
}

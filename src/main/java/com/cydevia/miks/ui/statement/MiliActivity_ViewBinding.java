/*
 * Binds the back button field of MiliActivity by id and clears it on unbind.
 */
package com.cydevia.miks.ui.statement;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class MiliActivity_ViewBinding implements Unbinder {
  private MiliActivity target;

  @UiThread
  public MiliActivity_ViewBinding(MiliActivity target) {
    // The decor view of the window serves as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiliActivity_ViewBinding(MiliActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiliActivity target = this.target;
    // A repeated unbind throws instead of clearing the field a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
  }
}

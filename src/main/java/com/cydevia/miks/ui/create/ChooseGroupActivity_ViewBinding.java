/*
 * Looks up the five view fields of ChooseGroupActivity by id and assigns them, then clears them
 * again on unbind; initView in the activity needs these fields set before it attaches listeners.
 */
package com.cydevia.miks.ui.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class ChooseGroupActivity_ViewBinding implements Unbinder {
  private ChooseGroupActivity target;

  @UiThread
  public ChooseGroupActivity_ViewBinding(ChooseGroupActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseGroupActivity_ViewBinding(ChooseGroupActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so layout ids and field types must match.
    target.publishBack = Utils.findRequiredViewAsType(source, R.id.publish_back, "field 'publishBack'", TextView.class);
    target.rlCreatePersonal = Utils.findRequiredViewAsType(source, R.id.rl_create_personal, "field 'rlCreatePersonal'", RelativeLayout.class);
    target.rlCreateSubscribe = Utils.findRequiredViewAsType(source, R.id.rl_create_subscribe, "field 'rlCreateSubscribe'", RelativeLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvPersonalCountHint = Utils.findRequiredViewAsType(source, R.id.tv_personal_count_hint, "field 'tvPersonalCountHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseGroupActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publishBack = null;
    target.rlCreatePersonal = null;
    target.rlCreateSubscribe = null;
    target.btnBack = null;
    target.tvPersonalCountHint = null;
  }
}

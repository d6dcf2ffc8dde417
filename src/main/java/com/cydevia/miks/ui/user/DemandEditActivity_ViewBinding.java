/*
 * Binds the six view fields of DemandEditActivity by id from a root view, and sets them all to
 * null on unbind. The one-argument constructor binds against the window's decor view, so it works
 * only after the activity's content view is set.
 */
package com.cydevia.miks.ui.user;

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

public class DemandEditActivity_ViewBinding implements Unbinder {
  private DemandEditActivity target;

  @UiThread
  public DemandEditActivity_ViewBinding(DemandEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandEditActivity_ViewBinding(DemandEditActivity target, View source) {
    this.target = target;

    // Each lookup fails right away if its id is missing or has an unexpected view type, so the
    // layout must define all six views.
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    target.mDemandEditHeaderTitle = Utils.findRequiredViewAsType(source, R.id.demand_edit_header_title, "field 'mDemandEditHeaderTitle'", TextView.class);
    target.mHeaderSave = Utils.findRequiredViewAsType(source, R.id.header_save, "field 'mHeaderSave'", TextView.class);
    target.mLlAddDemandHead = Utils.findRequiredViewAsType(source, R.id.ll_add_demand_head, "field 'mLlAddDemandHead'", LinearLayout.class);
    target.mDemandEdit = Utils.findRequiredViewAsType(source, R.id.demand_edit, "field 'mDemandEdit'", EditText.class);
    target.mDemandCardUpdate = Utils.findRequiredViewAsType(source, R.id.demand_card_update, "field 'mDemandCardUpdate'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandEditActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so that the activity stops referring to the views after unbind.
    target.mBtnBack = null;
    target.mDemandEditHeaderTitle = null;
    target.mHeaderSave = null;
    target.mLlAddDemandHead = null;
    target.mDemandEdit = null;
    target.mDemandCardUpdate = null;
  }
}

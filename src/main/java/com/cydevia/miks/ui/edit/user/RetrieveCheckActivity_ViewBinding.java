/*
 * Connects RetrieveCheckActivity to its three layout views. The constructor looks up each view by
 * id in the source view and stores it in the matching package-visible field of the activity.
 * unbind sets those fields back to null.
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

public class RetrieveCheckActivity_ViewBinding implements Unbinder {
  private RetrieveCheckActivity target;

  @UiThread
  public RetrieveCheckActivity_ViewBinding(RetrieveCheckActivity target) {
    // With no explicit source, the lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrieveCheckActivity_ViewBinding(RetrieveCheckActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.cardIntoEmail = Utils.findRequiredViewAsType(source, R.id.card_into_email, "field 'cardIntoEmail'", CardView.class);
    target.tvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tvTimeLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrieveCheckActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.cardIntoEmail = null;
    target.tvTimeLimit = null;
  }
}

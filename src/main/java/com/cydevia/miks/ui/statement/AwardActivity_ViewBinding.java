/*
 * Binds the four view fields of AwardActivity by id from a root view, and clears those fields
 * again in unbind.
 */
package com.cydevia.miks.ui.statement;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class AwardActivity_ViewBinding implements Unbinder {
  private AwardActivity target;

  @UiThread
  public AwardActivity_ViewBinding(AwardActivity target) {
    // Without an explicit root, the window's decor view is used, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwardActivity_ViewBinding(AwardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent from the layout or has another
    // view type.
    target.ivAward = Utils.findRequiredViewAsType(source, R.id.iv_award, "field 'ivAward'", ImageView.class);
    target.tvBtnSure = Utils.findRequiredViewAsType(source, R.id.tv_btn_sure, "field 'tvBtnSure'", TextView.class);
    target.rlAward = Utils.findRequiredViewAsType(source, R.id.rl_award, "field 'rlAward'", RelativeLayout.class);
    target.rlAwardCard = Utils.findRequiredViewAsType(source, R.id.rl_award_card, "field 'rlAwardCard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardActivity target = this.target;
    // Unbind works only once, and a second call throws because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAward = null;
    target.tvBtnSure = null;
    target.rlAward = null;
    target.rlAwardCard = null;
  }
}

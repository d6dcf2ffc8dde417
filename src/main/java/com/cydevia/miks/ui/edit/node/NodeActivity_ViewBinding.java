/*
 * Binds NodeActivity's annotated view fields to the views in its layout and clears them again on
 * unbind. The one-argument constructor uses the activity's window decor view as the root, so it
 * has to run after setContentView. Each lookup fails with an exception naming the field if the id
 * is missing or the view has another type. Because the fields are assigned from this class,
 * NodeActivity's fields must not be private.
 */
package com.cydevia.miks.ui.edit.node;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class NodeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private NodeActivity target;

  @UiThread
  public NodeActivity_ViewBinding(NodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NodeActivity_ViewBinding(NodeActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tv_node_name = Utils.findRequiredViewAsType(source, R.id.tv_node_name, "field 'tv_node_name'", TextView.class);
    target.modeTvChoose = Utils.findRequiredViewAsType(source, R.id.mode_tv_choose, "field 'modeTvChoose'", TextView.class);
    target.modeIvDoubt = Utils.findRequiredViewAsType(source, R.id.mode_iv_doubt, "field 'modeIvDoubt'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rlContentNode = Utils.findRequiredViewAsType(source, R.id.rl_content_node, "field 'rlContentNode'", RelativeLayout.class);
    target.ll_dot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'll_dot'", LinearLayout.class);
    target.mNodeCardJoin = Utils.findRequiredViewAsType(source, R.id.node_card_join, "field 'mNodeCardJoin'", CardView.class);
    target.mTvNodeAdress = Utils.findRequiredViewAsType(source, R.id.tv_node_adress, "field 'mTvNodeAdress'", TextView.class);
    target.mTvNodeStatus = Utils.findRequiredViewAsType(source, R.id.tv_node_status, "field 'mTvNodeStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NodeActivity target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of the activity's view fields throws a NullPointerException.
    target.btnBack = null;
    target.tv_node_name = null;
    target.modeTvChoose = null;
    target.modeIvDoubt = null;
    target.viewpager = null;
    target.rlContentNode = null;
    target.ll_dot = null;
    target.mNodeCardJoin = null;
    target.mTvNodeAdress = null;
    target.mTvNodeStatus = null;
  }
}

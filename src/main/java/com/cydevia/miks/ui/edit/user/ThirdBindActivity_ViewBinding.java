/*
 * Connects ThirdBindActivity to its back button, WeChat status label and WeChat row. The
 * constructor looks up each view by id in the source view and stores it in the activity's fields.
 * unbind sets those fields back to null.
 */
package com.cydevia.miks.ui.edit.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class ThirdBindActivity_ViewBinding implements Unbinder {
  private ThirdBindActivity target;

  @UiThread
  public ThirdBindActivity_ViewBinding(ThirdBindActivity target) {
    // With no explicit source, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdBindActivity_ViewBinding(ThirdBindActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the quoted field in
    // the error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvWechatBindStatus = Utils.findRequiredViewAsType(source, R.id.tv_wechat_bind_status, "field 'tvWechatBindStatus'", TextView.class);
    target.rlWechatBind = Utils.findRequiredViewAsType(source, R.id.rl_wechat_bind, "field 'rlWechatBind'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdBindActivity target = this.target;
    // target is cleared on the first unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvWechatBindStatus = null;
    target.rlWechatBind = null;
  }
}

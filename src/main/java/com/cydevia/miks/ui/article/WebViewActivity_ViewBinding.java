/*
 * Binds WebViewActivity's view fields to the views with matching ids found under a root view, and
 * clears them again on unbind. Each lookup names its field in the description string so a missing
 * view or a wrong type can be reported against that field. unbind nulls every field it set and may
 * run only once per binding.
 */
package com.cydevia.miks.ui.article;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class WebViewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Each view's declared type must match the field type, e.g. login_card_login must be a
    // CardView.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.framlayout = Utils.findRequiredViewAsType(source, R.id.framlayout, "field 'framlayout'", FrameLayout.class);
    target.linkIvShare = Utils.findRequiredViewAsType(source, R.id.link_iv_share, "field 'linkIvShare'", ImageView.class);
    target.ivFileType = Utils.findRequiredViewAsType(source, R.id.iv_file_type, "field 'ivFileType'", RoundedImageView.class);
    target.progressLoad = Utils.findRequiredViewAsType(source, R.id.progress_load, "field 'progressLoad'", ProgressBar.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    target.loginCardLogin = Utils.findRequiredViewAsType(source, R.id.login_card_login, "field 'loginCardLogin'", CardView.class);
    target.rlFileMessage = Utils.findRequiredViewAsType(source, R.id.rl_file_message, "field 'rlFileMessage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind fails the check
    // above.
    this.target = null;

    // Nulls each bound view so the activity no longer holds references to them.
    target.btnBack = null;
    target.headerTitle = null;
    target.framlayout = null;
    target.linkIvShare = null;
    target.ivFileType = null;
    target.progressLoad = null;
    target.tvFileName = null;
    target.tvFileSize = null;
    target.loginCardLogin = null;
    target.rlFileMessage = null;
  }
}

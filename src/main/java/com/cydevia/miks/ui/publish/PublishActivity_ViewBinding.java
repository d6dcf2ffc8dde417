/*
 * Assigns PublishActivity's fourteen view fields by resource id, and unbind clears them all. The
 * one-argument constructor searches the whole window's decor view, so the activity's content must
 * already be set. Each lookup goes through findRequiredViewAsType, which fails with the quoted
 * field name when an id is absent or the view has a different type.
 */
package com.cydevia.miks.ui.publish;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.cydevia.miks.R;
import com.cydevia.miks.widget.MsgEditText;
import com.makeramen.roundedimageview.RoundedImageView;

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // The decor view contains the activity's content, so every id in the layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target, View source) {
    // The target is kept so that unbind can later clear the same activity's fields.
    this.target = target;

    target.publishBack = Utils.findRequiredViewAsType(source, R.id.publish_back, "field 'publishBack'", TextView.class);
    target.publishGroupName = Utils.findRequiredViewAsType(source, R.id.publish_group_name, "field 'publishGroupName'", TextView.class);
    target.publishFinish = Utils.findRequiredViewAsType(source, R.id.publish_finish, "field 'publishFinish'", TextView.class);
    target.groupToolbar = Utils.findRequiredViewAsType(source, R.id.group_toolbar, "field 'groupToolbar'", Toolbar.class);
    // MsgEditText is the app's own widget, so the id must point to that class rather than a plain
    // EditText.
    target.publishEdit = Utils.findRequiredViewAsType(source, R.id.publish_edit, "field 'publishEdit'", MsgEditText.class);
    target.publishLinkTitle = Utils.findRequiredViewAsType(source, R.id.publish_link_title, "field 'publishLinkTitle'", TextView.class);
    target.publishHintCancel = Utils.findRequiredViewAsType(source, R.id.publish_hint_cancel, "field 'publishHintCancel'", RoundedImageView.class);
    target.publishScroll = Utils.findRequiredViewAsType(source, R.id.publish_scroll, "field 'publishScroll'", ScrollView.class);
    target.publishRlLink = Utils.findRequiredViewAsType(source, R.id.publish_rl_link, "field 'publishRlLink'", RelativeLayout.class);
    // The progress bar must be the third-party NumberProgressBar type, or this lookup fails.
    target.numberProgressBar = Utils.findRequiredViewAsType(source, R.id.number_progress_bar, "field 'numberProgressBar'", NumberProgressBar.class);
    target.tvUploadFailed = Utils.findRequiredViewAsType(source, R.id.tv_upload_failed, "field 'tvUploadFailed'", TextView.class);
    target.publishRlFileUpload = Utils.findRequiredViewAsType(source, R.id.publish_rl_file_upload, "field 'publishRlFileUpload'", RelativeLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.publishRvImages = Utils.findRequiredViewAsType(source, R.id.publish_rv_images, "field 'publishRvImages'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound, and the activity then holds no view
    // references from this binding.
    target.publishBack = null;
    target.publishGroupName = null;
    target.publishFinish = null;
    target.groupToolbar = null;
    target.publishEdit = null;
    target.publishLinkTitle = null;
    target.publishHintCancel = null;
    target.publishScroll = null;
    target.publishRlLink = null;
    target.numberProgressBar = null;
    target.tvUploadFailed = null;
    target.publishRlFileUpload = null;
    target.llRoot = null;
    target.publishRvImages = null;
  }
}

/*
 * Fills the eight view fields of an OrgAssistAdapter.MessageHolder from a row view, and nulls them
 * again on unbind. The constructor looks up each id inside source with findRequiredViewAsType,
 * which fails when a view is missing or of another type, so the row layout must contain all eight.
 * unbind throws IllegalStateException on a second call, because the first call clears target.
 */
package com.cydevia.miks.ui.edit.orgassist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrgAssistAdapter$MessageHolder_ViewBinding implements Unbinder {
  private OrgAssistAdapter.MessageHolder target;

  @UiThread
  public OrgAssistAdapter$MessageHolder_ViewBinding(OrgAssistAdapter.MessageHolder target,
      View source) {
    this.target = target;

    target.ivMessageAvatar = Utils.findRequiredViewAsType(source, R.id.iv_message_avatar, "field 'ivMessageAvatar'", RoundedImageView.class);
    target.tvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'tvSenderName'", TextView.class);
    target.tvMessageInfo = Utils.findRequiredViewAsType(source, R.id.tv_message_info, "field 'tvMessageInfo'", TextView.class);
    target.tvSenderTime = Utils.findRequiredViewAsType(source, R.id.tv_sender_time, "field 'tvSenderTime'", TextView.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    target.cardOperate = Utils.findRequiredViewAsType(source, R.id.card_operate, "field 'cardOperate'", CardView.class);
    target.tvIgnore = Utils.findRequiredViewAsType(source, R.id.tv_ignore, "field 'tvIgnore'", TextView.class);
    target.cardIgnore = Utils.findRequiredViewAsType(source, R.id.card_ignore, "field 'cardIgnore'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgAssistAdapter.MessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMessageAvatar = null;
    target.tvSenderName = null;
    target.tvMessageInfo = null;
    target.tvSenderTime = null;
    target.tvOperate = null;
    target.cardOperate = null;
    target.tvIgnore = null;
    target.cardIgnore = null;
  }
}

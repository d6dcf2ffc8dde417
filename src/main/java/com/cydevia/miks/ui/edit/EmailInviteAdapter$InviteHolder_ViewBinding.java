/*
 * Binds a row holder's email text and status icon from its item view, and nulls them on unbind.
 * InviteHolder's constructor runs this through ButterKnife.bind, once for each inflated row.
 */
package com.cydevia.miks.ui.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class EmailInviteAdapter$InviteHolder_ViewBinding implements Unbinder {
  private EmailInviteAdapter.InviteHolder target;

  @UiThread
  public EmailInviteAdapter$InviteHolder_ViewBinding(EmailInviteAdapter.InviteHolder target,
      View source) {
    this.target = target;

    // Both views are required, so a row layout without either id fails here instead of in
    // onBindViewHolder.
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.ivInviteStatus = Utils.findRequiredViewAsType(source, R.id.iv_invite_status, "field 'ivInviteStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailInviteAdapter.InviteHolder target = this.target;
    // Calling unbind again after the fields are cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmail = null;
    target.ivInviteStatus = null;
  }
}

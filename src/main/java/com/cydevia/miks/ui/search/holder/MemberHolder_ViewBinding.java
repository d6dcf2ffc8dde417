/*
 * Fills a MemberHolder's four views from a member row and releases them on unbind. Lookups run top
 * to bottom, and the first missing or mistyped view throws.
 */
package com.cydevia.miks.ui.search.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MemberHolder_ViewBinding implements Unbinder {
  private MemberHolder target;

  @UiThread
  public MemberHolder_ViewBinding(MemberHolder target, View source) {
    this.target = target;

    // The avatar must be a RoundedImageView in the layout; a plain ImageView fails this typed
    // lookup.
    target.memberItemUserHead = Utils.findRequiredViewAsType(source, R.id.member_item_user_head, "field 'memberItemUserHead'", RoundedImageView.class);
    target.memberUserName = Utils.findRequiredViewAsType(source, R.id.member_user_name, "field 'memberUserName'", TextView.class);
    target.memberUserEmail = Utils.findRequiredViewAsType(source, R.id.member_user_email, "field 'memberUserEmail'", TextView.class);
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind finds null and throws "Bindings already
    // cleared." instead of repeating the work.
    this.target = null;

    target.memberItemUserHead = null;
    target.memberUserName = null;
    target.memberUserEmail = null;
    target.itemRoot = null;
  }
}

/*
 * Fills a row holder's five view fields from the row's root view and nulls them again on unbind.
 * Each lookup is required by id and type, so a row layout without one of these ids, or with a
 * different view class there, fails when the holder is created instead of leaving a null field.
 */
package com.cydevia.miks.ui.edit.union;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UnionInviteListAdapter$MemberHolder_ViewBinding implements Unbinder {
  private UnionInviteListAdapter.MemberHolder target;

  @UiThread
  public UnionInviteListAdapter$MemberHolder_ViewBinding(UnionInviteListAdapter.MemberHolder target,
      View source) {
    // Kept only so unbind can reach the same holder; null means the binding has been cleared.
    this.target = target;

    target.mUnionItemUserHead = Utils.findRequiredViewAsType(source, R.id.union_item_user_head, "field 'mUnionItemUserHead'", RoundedImageView.class);
    target.mIvUnionLeader = Utils.findRequiredViewAsType(source, R.id.iv_union_leader, "field 'mIvUnionLeader'", ImageView.class);
    target.mUnionUserName = Utils.findRequiredViewAsType(source, R.id.union_user_name, "field 'mUnionUserName'", TextView.class);
    target.mUnionUserType = Utils.findRequiredViewAsType(source, R.id.union_user_type, "field 'mUnionUserType'", TextView.class);
    target.mIvManage = Utils.findRequiredViewAsType(source, R.id.iv_manage, "field 'mIvManage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionInviteListAdapter.MemberHolder target = this.target;
    // The reference is nulled right after this check, so a second unbind throws rather than
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnionItemUserHead = null;
    target.mIvUnionLeader = null;
    target.mUnionUserName = null;
    target.mUnionUserType = null;
    target.mIvManage = null;
  }
}

/*
 * Looks up UnionEditActivity's six bound views by id inside a root view and assigns them to its
 * fields after the superclass binds its own. unbind nulls those fields and then lets the
 * superclass clear its own.
 */
package com.cydevia.miks.ui.edit.union;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.cydevia.miks.base.RefreshActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnionEditActivity_ViewBinding extends RefreshActivity_ViewBinding {
  private UnionEditActivity target;

  @UiThread
  public UnionEditActivity_ViewBinding(UnionEditActivity target) {
    // With no root given, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionEditActivity_ViewBinding(UnionEditActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another view type; the quoted
    // field name appears in that message.
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    target.mUnionHeaderTitle = Utils.findRequiredViewAsType(source, R.id.union_header_title, "field 'mUnionHeaderTitle'", TextView.class);
    target.mTvUnionCount = Utils.findRequiredViewAsType(source, R.id.tv_union_count, "field 'mTvUnionCount'", TextView.class);
    target.mRvUnionLeader = Utils.findRequiredViewAsType(source, R.id.rv_union_leader, "field 'mRvUnionLeader'", RecyclerView.class);
    target.mRlUnionInvite = Utils.findRequiredViewAsType(source, R.id.rl_union_invite, "field 'mRlUnionInvite'", RelativeLayout.class);
    target.mUnionRefreshLayout = Utils.findRequiredViewAsType(source, R.id.union_refreshLayout, "field 'mUnionRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UnionEditActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mUnionHeaderTitle = null;
    target.mTvUnionCount = null;
    target.mRvUnionLeader = null;
    target.mRlUnionInvite = null;
    target.mUnionRefreshLayout = null;

    // The superclass is unbound only after this class's fields are cleared.
    super.unbind();
  }
}

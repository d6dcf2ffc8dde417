/*
 * Binds the invite screen's views from a root view into the activity's fields, after the parent
 * binding has bound its own, and clears them again on unbind. The one-argument constructor uses
 * the window's decor view as that root. Every lookup is required, so a missing id or a view of the
 * wrong type throws at bind time instead of leaving a null field. unbind clears this class's
 * fields before handing off to the parent, and a second call throws.
 */
package com.cydevia.miks.ui.edit.union;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.cydevia.miks.base.RefreshActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnionInviteActivity_ViewBinding extends RefreshActivity_ViewBinding {
  private UnionInviteActivity target5;

  @UiThread
  public UnionInviteActivity_ViewBinding(UnionInviteActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionInviteActivity_ViewBinding(UnionInviteActivity target, View source) {
    // The parent binding runs first, so the fields it owns are set before this class binds the
    // search and member-list views.
    super(target, source);

    // Held only so unbind can clear the same fields later; a null value marks the binding as
    // already cleared.
    this.target5 = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    target.mMineSettingHeaderManage = Utils.findRequiredViewAsType(source, R.id.mine_setting_header_manage, "field 'mMineSettingHeaderManage'", TextView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    target.mSearchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'mSearchClear'", ImageView.class);
    target.mViewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'mViewSearch'", LinearLayout.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    // Bound as a plain View with no type check, so any view class at this id is accepted.
    target.mViewEditCover = Utils.findRequiredView(source, R.id.view_edit_cover, "field 'mViewEditCover'");
    target.mMembersRvContent = Utils.findRequiredViewAsType(source, R.id.members_rv_content, "field 'mMembersRvContent'", RecyclerView.class);
    target.mMembersRefreshLayout = Utils.findRequiredViewAsType(source, R.id.members_refreshLayout, "field 'mMembersRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UnionInviteActivity target = this.target5;
    // Guards against a second unbind: the reference is nulled below, so a repeat call throws
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target5 = null;

    target.mBtnBack = null;
    target.mMineSettingHeaderManage = null;
    target.mSearchEdit = null;
    target.mSearchClear = null;
    target.mViewSearch = null;
    target.mTvCancel = null;
    target.mViewEditCover = null;
    target.mMembersRvContent = null;
    target.mMembersRefreshLayout = null;

    // The parent is unbound last, the reverse of the constructor, where it was bound first.
    super.unbind();
  }
}

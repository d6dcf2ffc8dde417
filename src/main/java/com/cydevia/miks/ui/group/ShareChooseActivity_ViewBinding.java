/*
 * Binds the chooser screen's six views into ShareChooseActivity fields and clears them on unbind.
 * The one-argument constructor searches the activity's window decor view, and the two-argument
 * constructor searches any given root. Each lookup throws if its id is missing or the view has
 * another type.
 */
package com.cydevia.miks.ui.group;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShareChooseActivity_ViewBinding implements Unbinder {
  private ShareChooseActivity target;

  @UiThread
  public ShareChooseActivity_ViewBinding(ShareChooseActivity target) {
    // Searching the whole window finds ids anywhere in the content view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareChooseActivity_ViewBinding(ShareChooseActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.mineSettingHeaderTitle = Utils.findRequiredViewAsType(source, R.id.mine_setting_header_title, "field 'mineSettingHeaderTitle'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Toolbar.class);
    target.viewNoContent = Utils.findRequiredViewAsType(source, R.id.view_no_content, "field 'viewNoContent'", RelativeLayout.class);
    target.groupRvContent = Utils.findRequiredViewAsType(source, R.id.group_rv_content, "field 'groupRvContent'", RecyclerView.class);
    target.groupRefreshLayout = Utils.findRequiredViewAsType(source, R.id.group_refreshLayout, "field 'groupRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareChooseActivity target = this.target;
    // Unbinding twice throws, since the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.mineSettingHeaderTitle = null;
    target.header = null;
    target.viewNoContent = null;
    target.groupRvContent = null;
    target.groupRefreshLayout = null;
  }
}

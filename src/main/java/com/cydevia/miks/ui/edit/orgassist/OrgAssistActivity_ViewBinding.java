/*
 * Binds OrgAssistActivity's back button, list and refresh layout to their views, and clears them
 * again, on top of what RefreshActivity_ViewBinding binds. The one-argument constructor searches
 * the window's decor view. findRequiredViewAsType fails when a view is absent or of another type.
 * unbind may run only once and clears these fields before calling the parent's unbind.
 */
package com.cydevia.miks.ui.edit.orgassist;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.cydevia.miks.base.RefreshActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrgAssistActivity_ViewBinding extends RefreshActivity_ViewBinding {
  private OrgAssistActivity target;

  @UiThread
  public OrgAssistActivity_ViewBinding(OrgAssistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgAssistActivity_ViewBinding(OrgAssistActivity target, View source) {
    // The parent's bindings are set up before this class's own fields.
    super(target, source);

    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.messageRvContent = Utils.findRequiredViewAsType(source, R.id.message_rv_content, "field 'messageRvContent'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrgAssistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.messageRvContent = null;
    target.smartRefreshLayout = null;

    super.unbind();
  }
}

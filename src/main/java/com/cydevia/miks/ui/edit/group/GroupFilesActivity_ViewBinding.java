/*
 * Binds the views of GroupFilesActivity by id after the base class has bound its own views, and
 * clears them again on unbind. Each lookup is required, so binding fails if the layout lacks one
 * of these ids or holds a view of another type.
 */
package com.cydevia.miks.ui.edit.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.cydevia.miks.base.RefreshActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupFilesActivity_ViewBinding extends RefreshActivity_ViewBinding {
  private GroupFilesActivity target;

  @UiThread
  public GroupFilesActivity_ViewBinding(GroupFilesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupFilesActivity_ViewBinding(GroupFilesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.mineSettingHeaderTitle = Utils.findRequiredViewAsType(source, R.id.mine_setting_header_title, "field 'mineSettingHeaderTitle'", TextView.class);
    target.fielsRvContent = Utils.findRequiredViewAsType(source, R.id.files_rv_content, "field 'fielsRvContent'", RecyclerView.class);
    target.membersRefreshLayout = Utils.findRequiredViewAsType(source, R.id.members_refreshLayout, "field 'membersRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * unbind may run only once: a second call throws because target is already null. The subclass
   * fields are cleared before super.unbind clears the base class fields.
   */
  @Override
  public void unbind() {
    GroupFilesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.mineSettingHeaderTitle = null;
    target.fielsRvContent = null;
    target.membersRefreshLayout = null;

    super.unbind();
  }
}

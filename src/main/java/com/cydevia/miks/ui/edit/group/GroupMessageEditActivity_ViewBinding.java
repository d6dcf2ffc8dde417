/*
 * Binds GroupMessageEditActivity's header, both editors, their clear icons and their containers by
 * id, and nulls those fields on unbind. ButterKnife.bind(this) in the activity creates this
 * binding, after setContentView, with the window's decor view as the search root.
 */
package com.cydevia.miks.ui.edit.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class GroupMessageEditActivity_ViewBinding implements Unbinder {
  private GroupMessageEditActivity target;

  @UiThread
  public GroupMessageEditActivity_ViewBinding(GroupMessageEditActivity target) {
    // Searches the activity's decor view, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMessageEditActivity_ViewBinding(GroupMessageEditActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or holds another view type, and the
    // error names the field.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.headerChange = Utils.findRequiredViewAsType(source, R.id.header_change, "field 'headerChange'", TextView.class);
    target.groupEditHeaderTitle = Utils.findRequiredViewAsType(source, R.id.group_edit_header_title, "field 'groupEditHeaderTitle'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.llNameEdit = Utils.findRequiredViewAsType(source, R.id.ll_name_edit, "field 'llNameEdit'", LinearLayout.class);
    target.editDesc = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'editDesc'", EditText.class);
    target.ivDescDelete = Utils.findRequiredViewAsType(source, R.id.iv_desc_delete, "field 'ivDescDelete'", ImageView.class);
    target.rlDescEdit = Utils.findRequiredViewAsType(source, R.id.rl_desc_edit, "field 'rlDescEdit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMessageEditActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.headerChange = null;
    target.groupEditHeaderTitle = null;
    target.editName = null;
    target.ivDelete = null;
    target.llNameEdit = null;
    target.editDesc = null;
    target.ivDescDelete = null;
    target.rlDescEdit = null;
  }
}

/*
 * Binds the four view fields that GroupChooseActivity marks with @BindView to views found by id,
 * and nulls them again in unbind. ButterKnife.bind on the activity reaches the first constructor.
 */
package com.cydevia.miks.ui.publish;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupChooseActivity_ViewBinding implements Unbinder {
  private GroupChooseActivity target;

  @UiThread
  public GroupChooseActivity_ViewBinding(GroupChooseActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChooseActivity_ViewBinding(GroupChooseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted string names
    // the field in that error.
    target.view_root = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'view_root'", LinearLayout.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.tvLinkContent = Utils.findRequiredViewAsType(source, R.id.tv_link_content, "field 'tvLinkContent'", TextView.class);
    target.rvGroupPublish = Utils.findRequiredViewAsType(source, R.id.rv_group_publish, "field 'rvGroupPublish'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChooseActivity target = this.target;
    // A second unbind throws, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_root = null;
    target.smart = null;
    target.tvLinkContent = null;
    target.rvGroupPublish = null;
  }
}

/*
 * Binds GroupListAdapter.GroupMoreHolder's views. The constructor finds the more-row's text view
 * and root layout in the source view and stores them on the holder, and unbind clears those fields
 * again.
 */
package com.cydevia.miks.share;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class GroupListAdapter$GroupMoreHolder_ViewBinding implements Unbinder {
  private GroupListAdapter.GroupMoreHolder target;

  @UiThread
  public GroupListAdapter$GroupMoreHolder_ViewBinding(GroupListAdapter.GroupMoreHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // naming the field in the message.
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListAdapter.GroupMoreHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_more = null;
    target.itemRoot = null;
  }
}

/*
 * Looks up NoticeFragment's list, refresh layout, error text and empty-state views in the inflated
 * layout after the base refresh-list bindings have run, and clears those fields again on unbind.
 */
package com.cydevia.miks.ui.main.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.cydevia.miks.base.RefreshListFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeFragment_ViewBinding extends RefreshListFragment_ViewBinding {
  private NoticeFragment target;

  @UiThread
  public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
    // The base binding runs first, so the inherited fields are set before the ones below.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view is not of the given
    // class, naming the field in the message.
    target.mInteractRvContent = Utils.findRequiredViewAsType(source, R.id.interact_rv_content, "field 'mInteractRvContent'", RecyclerView.class);
    target.messageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.message_refreshLayout, "field 'messageRefreshLayout'", SmartRefreshLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.rlEmpty = Utils.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
  }

  @Override
  public void unbind() {
    NoticeFragment target = this.target;
    // A second unbind fails fast here instead of releasing an already-released fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInteractRvContent = null;
    target.messageRefreshLayout = null;
    target.tvError = null;
    target.rlEmpty = null;

    // This class clears its own fields before the base class clears the inherited ones.
    super.unbind();
  }
}

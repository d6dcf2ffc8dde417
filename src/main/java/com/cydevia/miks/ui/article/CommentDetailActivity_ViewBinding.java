/*
 * Binds the activity's annotated view fields: the constructor finds each required view by id under
 * a source view, the window's decor view by default, and assigns it to the matching field. unbind
 * clears the target reference and sets every bound field back to null.
 */
package com.cydevia.miks.ui.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    // Searches the whole window, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.commentHeaderTitle = Utils.findRequiredViewAsType(source, R.id.comment_header_title, "field 'commentHeaderTitle'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Toolbar.class);
    target.commentRvContent = Utils.findRequiredViewAsType(source, R.id.comment_rv_content, "field 'commentRvContent'", RecyclerView.class);
    target.membersRefreshLayout = Utils.findRequiredViewAsType(source, R.id.members_refreshLayout, "field 'membersRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.commentHeaderTitle = null;
    target.header = null;
    target.commentRvContent = null;
    target.membersRefreshLayout = null;
  }
}

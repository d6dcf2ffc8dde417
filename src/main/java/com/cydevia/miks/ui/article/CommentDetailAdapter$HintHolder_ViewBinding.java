/*
 * Binds and releases the single count label of CommentDetailAdapter.HintHolder, using the same
 * lookup-by-id and clear-on-unbind pattern as the comment row binding. unbind may run only once;
 * after that the stored target is null and a repeat call throws.
 */
package com.cydevia.miks.ui.article;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class CommentDetailAdapter$HintHolder_ViewBinding implements Unbinder {
  private CommentDetailAdapter.HintHolder target;

  @UiThread
  public CommentDetailAdapter$HintHolder_ViewBinding(CommentDetailAdapter.HintHolder target,
      View source) {
    this.target = target;

    target.commentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailAdapter.HintHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentCount = null;
  }
}

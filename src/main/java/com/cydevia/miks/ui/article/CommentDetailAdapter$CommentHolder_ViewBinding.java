/*
 * Wires a CommentDetailAdapter.CommentHolder to the views inside one inflated comment row, and
 * later releases them. The constructor looks up nine views by resource id in the given row view,
 * casts each to the holder field's type and assigns it. Utils.findRequiredViewAsType fails with
 * the quoted field name if an id is absent or the view has another type. unbind clears the same
 * fields, so one binding object serves a single bind-then-unbind cycle.
 */
package com.cydevia.miks.ui.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.cydevia.miks.widget.LinkTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class CommentDetailAdapter$CommentHolder_ViewBinding implements Unbinder {
  /**
   * The holder being populated; unbind sets it to null so a repeated unbind can be detected.
   */
  private CommentDetailAdapter.CommentHolder target;

  @UiThread
  public CommentDetailAdapter$CommentHolder_ViewBinding(CommentDetailAdapter.CommentHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only inside source, the row's own view, so the same ids in other rows
    // do not clash.
    target.commentAvatar = Utils.findRequiredViewAsType(source, R.id.comment_avatar, "field 'commentAvatar'", RoundedImageView.class);
    target.CommentAuthor = Utils.findRequiredViewAsType(source, R.id.Comment_author, "field 'CommentAuthor'", TextView.class);
    target.commentManage = Utils.findRequiredViewAsType(source, R.id.comment_manage, "field 'commentManage'", ImageView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", LinkTextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
    target.authorInfo = Utils.findRequiredViewAsType(source, R.id.author_info, "field 'authorInfo'", RelativeLayout.class);
    target.iv_comment_praise = Utils.findRequiredViewAsType(source, R.id.iv_comment_praise, "field 'iv_comment_praise'", ImageView.class);
    target.comment_praise_count = Utils.findRequiredViewAsType(source, R.id.comment_praise_count, "field 'comment_praise_count'", TextView.class);
    target.ll_comment_praise = Utils.findRequiredViewAsType(source, R.id.ll_comment_praise, "field 'll_comment_praise'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailAdapter.CommentHolder target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row views.
    target.commentAvatar = null;
    target.CommentAuthor = null;
    target.commentManage = null;
    target.commentContent = null;
    target.commentTime = null;
    target.authorInfo = null;
    target.iv_comment_praise = null;
    target.comment_praise_count = null;
    target.ll_comment_praise = null;
  }
}

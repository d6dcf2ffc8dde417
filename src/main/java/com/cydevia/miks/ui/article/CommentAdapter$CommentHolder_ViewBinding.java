/*
 * Finds each view a CommentHolder needs in an inflated comment row, stores it in the holder's
 * matching field, and nulls those fields again on unbind. The constructor looks up every view by
 * resource id and, for all but one, checks it against the field's declared type. unbind drops its
 * own holder reference before clearing the fields, so calling it a second time throws instead of
 * silently running again.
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

public class CommentAdapter$CommentHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it becomes null once unbind has run, and that null is
   * how a repeated unbind is detected.
   */
  private CommentAdapter.CommentHolder holder;

  @UiThread
  public CommentAdapter$CommentHolder_ViewBinding(CommentAdapter.CommentHolder holder, View view) {
    this.holder = holder;

    // Each lookup is required: a missing id or a view of the wrong type makes the call fail with
    // an error that includes the quoted field description.
    holder.commentAvatar = Utils.findRequiredViewAsType(view, R.id.comment_avatar, "field 'commentAvatar'", RoundedImageView.class);
    holder.CommentAuthor = Utils.findRequiredViewAsType(view, R.id.Comment_author, "field 'CommentAuthor'", TextView.class);
    holder.commentManage = Utils.findRequiredViewAsType(view, R.id.comment_manage, "field 'commentManage'", ImageView.class);
    holder.commentContent = Utils.findRequiredViewAsType(view, R.id.comment_content, "field 'commentContent'", LinkTextView.class);
    holder.commentTime = Utils.findRequiredViewAsType(view, R.id.comment_time, "field 'commentTime'", TextView.class);
    holder.commentCount = Utils.findRequiredViewAsType(view, R.id.comment_count, "field 'commentCount'", TextView.class);
    holder.commentLl = Utils.findRequiredViewAsType(view, R.id.comment_ll, "field 'commentLl'", LinearLayout.class);
    // This field is typed as a plain View, so only the view's presence is checked and no type cast
    // is needed.
    holder.commentLineBottom = Utils.findRequiredView(view, R.id.comment_line_bottom, "field 'commentLineBottom'");
    holder.authorInfo = Utils.findRequiredViewAsType(view, R.id.author_info, "field 'authorInfo'", RelativeLayout.class);
    holder.commentSub = Utils.findRequiredViewAsType(view, R.id.comment_sub, "field 'commentSub'", LinearLayout.class);
    holder.iv_comment_praise = Utils.findRequiredViewAsType(view, R.id.iv_comment_praise, "field 'iv_comment_praise'", ImageView.class);
    holder.comment_praise_count = Utils.findRequiredViewAsType(view, R.id.comment_praise_count, "field 'comment_praise_count'", TextView.class);
    holder.ll_comment_praise = Utils.findRequiredViewAsType(view, R.id.ll_comment_praise, "field 'll_comment_praise'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied into a local so the field can be cleared before the views are released.
    CommentAdapter.CommentHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference here makes any later unbind reach the exception above.
    this.holder = null;

    // Nulling every bound field drops the holder's references to the row's views.
    holder.commentAvatar = null;
    holder.CommentAuthor = null;
    holder.commentManage = null;
    holder.commentContent = null;
    holder.commentTime = null;
    holder.commentCount = null;
    holder.commentLl = null;
    holder.commentLineBottom = null;
    holder.authorInfo = null;
    holder.commentSub = null;
    holder.iv_comment_praise = null;
    holder.comment_praise_count = null;
    holder.ll_comment_praise = null;
  }
}

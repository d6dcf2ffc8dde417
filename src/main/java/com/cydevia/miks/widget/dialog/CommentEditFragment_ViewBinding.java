/*
 * Wires CommentEditFragment to its layout. It fills editComment, dialog_comment_title and
 * view_edit_back, and sends taps on four controls to the fragment's click method through
 * debouncing listeners. Each clickable view is kept so that unbind can detach its listener and
 * drop every reference. unbind may run once; a second call throws IllegalStateException.
 */
package com.cydevia.miks.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.cydevia.miks.widget.MsgEditText;

public class CommentEditFragment_ViewBinding implements Unbinder {
  private CommentEditFragment target;

  private View backView;

  private View sendView;

  private View attachView;

  private View closeView;

  @UiThread
  public CommentEditFragment_ViewBinding(final CommentEditFragment target, View source) {
    this.target = target;

    View view;
    target.editComment = Utils.findRequiredViewAsType(source, R.id.dialog_comment_edit, "field 'editComment'", MsgEditText.class);
    target.dialog_comment_title = Utils.findRequiredViewAsType(source, R.id.dialog_comment_title, "field 'dialog_comment_title'", TextView.class);
    // view_edit_back is both a field and a click source. It is looked up once, cast to
    // LinearLayout for the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.view_edit_back, "field 'view_edit_back' and method 'click'");
    target.view_edit_back = Utils.castView(view, R.id.view_edit_back, "field 'view_edit_back'", LinearLayout.class);
    backView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling click, which applies
    // ClickThrottle as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_comment_send, "method 'click'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_comment_a, "method 'click'");
    attachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_back, "method 'click'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editComment = null;
    target.dialog_comment_title = null;
    target.view_edit_back = null;

    // The four saved views are still reachable here, after the fragment's fields were cleared, so
    // their listeners can be removed.
    backView.setOnClickListener(null);
    backView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    attachView.setOnClickListener(null);
    attachView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

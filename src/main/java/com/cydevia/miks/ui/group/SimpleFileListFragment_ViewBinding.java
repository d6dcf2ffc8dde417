/*
 * Binds the RecyclerView with id rv_list_content to rvArticleContent, after the parent binding has
 * bound the shared views. unbind clears that field first and then lets the parent clear its own.
 */
package com.cydevia.miks.ui.group;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.cydevia.miks.base.RefreshListFragment_ViewBinding;

public class SimpleFileListFragment_ViewBinding extends RefreshListFragment_ViewBinding {
  private SimpleFileListFragment target;

  @UiThread
  public SimpleFileListFragment_ViewBinding(SimpleFileListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.rvArticleContent = Utils.findRequiredViewAsType(source, R.id.rv_list_content, "field 'rvArticleContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SimpleFileListFragment target = this.target;
    // A second unbind throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its field is cleared, so the binding no longer holds
    // the fragment.
    this.target = null;

    target.rvArticleContent = null;

    super.unbind();
  }
}

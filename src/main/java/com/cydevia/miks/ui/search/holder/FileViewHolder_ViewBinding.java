/*
 * Copies the four views of a file result row into a FileViewHolder and releases them on unbind;
 * one instance serves a single binding.
 */
package com.cydevia.miks.ui.search.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FileViewHolder_ViewBinding implements Unbinder {
  private FileViewHolder target;

  @UiThread
  public FileViewHolder_ViewBinding(FileViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, naming the field in the message, so
    // iv_file_cover must be a RoundedImageView in the layout.
    target.ivFileCover = Utils.findRequiredViewAsType(source, R.id.iv_file_cover, "field 'ivFileCover'", RoundedImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvFileOwner = Utils.findRequiredViewAsType(source, R.id.tv_file_owner, "field 'tvFileOwner'", TextView.class);
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first lets a repeated unbind fail loudly instead of clearing the fields
    // twice.
    this.target = null;

    target.ivFileCover = null;
    target.tvFileName = null;
    target.tvFileOwner = null;
    target.itemRoot = null;
  }
}

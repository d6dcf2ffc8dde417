/*
 * Fills the six view fields of an ImageListAdapter image tile by id within the tile view, from the
 * picture and delete button to the upload overlays, and nulls them on unbind.
 */
package com.cydevia.miks.ui.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ImageListAdapter$ImageHolder_ViewBinding implements Unbinder {
  private ImageListAdapter.ImageHolder target;

  @UiThread
  public ImageListAdapter$ImageHolder_ViewBinding(ImageListAdapter.ImageHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws if its id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RoundedImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", RelativeLayout.class);
    target.tv_upload_failed = Utils.findRequiredViewAsType(source, R.id.tv_upload_failed, "field 'tv_upload_failed'", TextView.class);
    target.loading_progress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loading_progress'", CircleProgressBar.class);
    // view_cover is a plain View, so only its presence is checked, not its type.
    target.view_cover = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageListAdapter.ImageHolder target = this.target;
    // unbind works once; target becomes null, and a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivDelete = null;
    target.itemRoot = null;
    target.tv_upload_failed = null;
    target.loading_progress = null;
    target.view_cover = null;
  }
}

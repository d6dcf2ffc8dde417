/*
 * Binds the views of one interaction list row to the fields of InteractAdapter.InteractHolder and
 * clears them again. The constructor looks up each id inside the given row view and stores the
 * typed view in the holder; a missing view or a wrong type makes findRequiredViewAsType throw,
 * with the field name in its message. unbind drops every reference and can succeed only once per
 * binding.
 */
package com.cydevia.miks.ui.main.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class InteractAdapter$InteractHolder_ViewBinding implements Unbinder {
  private InteractAdapter.InteractHolder target;

  @UiThread
  public InteractAdapter$InteractHolder_ViewBinding(InteractAdapter.InteractHolder target,
      View source) {
    this.target = target;

    target.mInteractItemUserHead = Utils.findRequiredViewAsType(source, R.id.interact_item_user_head, "field 'mInteractItemUserHead'", RoundedImageView.class);
    target.mInteractItemUserName = Utils.findRequiredViewAsType(source, R.id.interact_item_user_name, "field 'mInteractItemUserName'", TextView.class);
    target.mInteractItemAbstract = Utils.findRequiredViewAsType(source, R.id.interact_item_abstract, "field 'mInteractItemAbstract'", TextView.class);
    target.mInteractItemContent = Utils.findRequiredViewAsType(source, R.id.interact_item_content, "field 'mInteractItemContent'", TextView.class);
    target.mInteractItemArticle = Utils.findRequiredViewAsType(source, R.id.interact_item_article, "field 'mInteractItemArticle'", TextView.class);
    target.mInteractItemGroup = Utils.findRequiredViewAsType(source, R.id.interact_item_group, "field 'mInteractItemGroup'", TextView.class);
    // The root is bound as a plain View because the adapter only sets its background and click
    // listeners.
    target.item_root = Utils.findRequiredView(source, R.id.item_root, "field 'item_root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractAdapter.InteractHolder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInteractItemUserHead = null;
    target.mInteractItemUserName = null;
    target.mInteractItemAbstract = null;
    target.mInteractItemContent = null;
    target.mInteractItemArticle = null;
    target.mInteractItemGroup = null;
    target.item_root = null;
  }
}

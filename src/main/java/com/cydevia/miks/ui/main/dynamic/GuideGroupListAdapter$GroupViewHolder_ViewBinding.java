/*
 * Fills the four view fields of a GroupViewHolder from views looked up by id inside one row view,
 * and clears them again on unbind. The constructor uses Utils.findRequiredViewAsType for each id,
 * which fails at bind time if a view is absent or of another type. unbind nulls every field and
 * the stored target.
 */
package com.cydevia.miks.ui.main.dynamic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GuideGroupListAdapter$GroupViewHolder_ViewBinding implements Unbinder {
    private GuideGroupListAdapter.GroupViewHolder target;
    
    @UiThread
    public GuideGroupListAdapter$GroupViewHolder_ViewBinding(GuideGroupListAdapter.GroupViewHolder target, View view) {
        this.target = target;
        
        target.ivGroupCover = Utils.findRequiredViewAsType(view, R.id.iv_group_cover, "field 'ivGroupCover'", RoundedImageView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(view, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        target.tvGroupJoin = Utils.findRequiredViewAsType(view, R.id.tv_group_join, "field 'tvGroupJoin'", TextView.class);
        target.itemRoot = Utils.findRequiredViewAsType(view, R.id.item_root, "field 'itemRoot'", LinearLayout.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        GuideGroupListAdapter.GroupViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what lets the check above catch a repeat call.
        this.target = null;
        
        target.ivGroupCover = null;
        target.tvGroupName = null;
        target.tvGroupJoin = null;
        target.itemRoot = null;
    }
}

/*
 * Binds the views of one member row into MemberListAdapter.MemberHolder and clears them again. The
 * constructor searches under the row's own root view and casts each id to the field's type. unbind
 * drops the stored holder and then nulls every field, so it throws if called a second time.
 */
package com.cydevia.miks.ui.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MemberListAdapter$MemberHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled in; null marks the bindings as cleared.
     */
    private MemberListAdapter.MemberHolder target;

    @UiThread
    public MemberListAdapter$MemberHolder_ViewBinding(MemberListAdapter.MemberHolder target, View source) {
        // Held so that unbind can reach the fields later.
        this.target = target;

        target.memberItemUserHead = Utils.findRequiredViewAsType(source, R.id.member_item_user_head, "field 'memberItemUserHead'", RoundedImageView.class);
        target.memberUserName = Utils.findRequiredViewAsType(source, R.id.member_user_name, "field 'memberUserName'", TextView.class);
        target.memberTvRight = Utils.findRequiredViewAsType(source, R.id.member_tv_right, "field 'memberTvRight'", TextView.class);
        // The row layout must use SwipeLinearLayout at item_root; any other class fails the typed
        // lookup.
        target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", SwipeLinearLayout.class);
        target.item_content = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'item_content'", RelativeLayout.class);
        target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
        target.rl_menu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rl_menu'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copy, check, then null the field, so a repeated unbind throws.
        MemberListAdapter.MemberHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.memberItemUserHead = null;
        target.memberUserName = null;
        target.memberTvRight = null;
        target.itemRoot = null;
        target.item_content = null;
        target.iv_select = null;
        target.rl_menu = null;
    }
}

/*
 * Fills the three @BindView fields of OrgInviteActivity by looking up their IDs under a root view,
 * and unbind sets them back to null. By default the root is the window's decor view.
 */
package com.cydevia.miks.ui.create;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class OrgInviteActivity_ViewBinding implements Unbinder {
    private OrgInviteActivity target;

    @UiThread
    public OrgInviteActivity_ViewBinding(OrgInviteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrgInviteActivity_ViewBinding(OrgInviteActivity target, View source) {
        this.target = target;

        target.llInviteEmail = Utils.findRequiredViewAsType(source, R.id.ll_invite_email, "field 'llInviteEmail'", LinearLayout.class);
        target.llInviteWeixin = Utils.findRequiredViewAsType(source, R.id.ll_invite_weixin, "field 'llInviteWeixin'", LinearLayout.class);
        target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrgInviteActivity target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llInviteEmail = null;
        target.llInviteWeixin = null;
        target.tvSkip = null;
    }
}

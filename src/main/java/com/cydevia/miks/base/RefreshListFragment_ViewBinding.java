/*
 * Fills the four BindView fields of RefreshListFragment from the given view, and unbind sets them
 * back to null.
 */
package com.cydevia.miks.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class RefreshListFragment_ViewBinding implements Unbinder {
    private RefreshListFragment target;

    /**
     * The fragment must pass its inflated view, as RefreshListFragment does in onCreateView.
     */
    @UiThread
    public RefreshListFragment_ViewBinding(RefreshListFragment target, View source) {
        this.target = target;

        // Each id is required, so a layout that lacks one fails at bind time with an exception
        // naming the field.
        target.rlEmpty = Utils.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
        target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.contentLoading = Utils.findRequiredView(source, R.id.content_loading, "field 'contentLoading'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RefreshListFragment target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlEmpty = null;
        target.ivError = null;
        target.tvError = null;
        target.contentLoading = null;
    }
}

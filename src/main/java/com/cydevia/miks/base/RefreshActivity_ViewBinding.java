/*
 * Assigns the four views that RefreshActivity declares with BindView by looking each id up under a
 * root view, and unbind sets those fields back to null.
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

public class RefreshActivity_ViewBinding implements Unbinder {
    private RefreshActivity target;

    @UiThread
    public RefreshActivity_ViewBinding(RefreshActivity target) {
        // With only the activity given, the window's decor view is the root that is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefreshActivity_ViewBinding(RefreshActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a layout lacking one of these ids makes binding fail with an
        // exception naming the field.
        target.rlEmpty = Utils.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
        target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.content_loading = Utils.findRequiredView(source, R.id.content_loading, "field 'content_loading'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RefreshActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlEmpty = null;
        target.ivError = null;
        target.tvError = null;
        target.content_loading = null;
    }
}

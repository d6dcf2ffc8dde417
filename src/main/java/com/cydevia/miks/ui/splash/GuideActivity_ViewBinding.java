/*
 * Looks up GuideActivity's pager and indicator layout by id and stores them in its fields, then
 * sets those fields to null in unbind. The one-argument constructor searches from the window's
 * decor view. A missing or mistyped view fails at construction, and a second unbind throws
 * IllegalStateException.
 */
package com.cydevia.miks.ui.splash;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        target.viewpagerSplash = Utils.findRequiredViewAsType(source, R.id.viewpager_splash, "field 'viewpagerSplash'", ViewPager.class);
        target.llSplashIndicator = Utils.findRequiredViewAsType(source, R.id.ll_splash_indicator, "field 'llSplashIndicator'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpagerSplash = null;
        target.llSplashIndicator = null;
    }
}

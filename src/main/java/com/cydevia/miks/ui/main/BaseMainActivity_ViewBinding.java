/*
 * Binds the main activity's bottom navigation view from the layout into its mainNavigation field
 * and clears it again on unbind. The one-argument constructor searches the window's decor view,
 * and the two-argument one searches any root it is given.
 */
package com.cydevia.miks.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class BaseMainActivity_ViewBinding implements Unbinder {
    private BaseMainActivity activity;

    @UiThread
    public BaseMainActivity_ViewBinding(BaseMainActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public BaseMainActivity_ViewBinding(BaseMainActivity activity, View source) {
        this.activity = activity;
        // Binding fails here if the view with this id is missing or is not a
        // BottomNavigationViewEx.
        activity.mainNavigation = Utils.findRequiredViewAsType(source, R.id.main_avigation, "field 'mainNavigation'", BottomNavigationViewEx.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseMainActivity activity = this.activity;
        // A second unbind call throws instead of silently doing nothing.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mainNavigation = null;
    }
}

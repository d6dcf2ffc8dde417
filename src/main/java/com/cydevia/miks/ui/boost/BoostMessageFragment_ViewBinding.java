/*
 * Generated ButterKnife binding for BoostMessageFragment: the constructor looks up each bound id
 * in the inflated view and assigns it to the fragment's package-private fields, and unbind clears
 * them again. Each lookup is required, so a missing id or a view of the wrong type throws while
 * the view is being created.
 */
package com.cydevia.miks.ui.boost;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.cydevia.miks.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BoostMessageFragment_ViewBinding implements Unbinder {
    private BoostMessageFragment fragment;

    @UiThread
    public BoostMessageFragment_ViewBinding(BoostMessageFragment fragment, View view) {
        this.fragment = fragment;
        fragment.magicIndicator = Utils.findRequiredViewAsType(view, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        fragment.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
        fragment.viewEditBack = Utils.findRequiredViewAsType(view, R.id.view_edit_back, "field 'viewEditBack'", LinearLayout.class);
        fragment.viewBack = Utils.findRequiredViewAsType(view, R.id.view_back, "field 'viewBack'", LinearLayout.class);
        // viewCover is declared as a plain View, so it is found without a type cast.
        fragment.viewCover = Utils.findRequiredView(view, R.id.view_cover, "field 'viewCover'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BoostMessageFragment fragment = this.fragment;
        // The fragment reference is cleared on the next line, so a second call to unbind throws
        // instead of running twice.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        fragment.magicIndicator = null;
        fragment.viewPager = null;
        fragment.viewEditBack = null;
        fragment.viewBack = null;
        fragment.viewCover = null;
    }
}

/*
 * Fills LinkFragment's five view fields from the fragment's inflated root, and unbind sets them
 * back to null. Each lookup goes through findRequiredViewAsType, which fails when the id is
 * missing or the view has a different type. The quoted field name describes the failing field in
 * that error.
 */
package com.cydevia.miks.ui.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LinkFragment_ViewBinding implements Unbinder {
    private LinkFragment target;

    @UiThread
    public LinkFragment_ViewBinding(LinkFragment target, View source) {
        this.target = target;

        // The source passed in here is the view that onCreateView inflated.
        target.linkFragmentBack = Utils.findRequiredViewAsType(source, R.id.link_fragment_back, "field 'linkFragmentBack'", RoundedImageView.class);
        target.linkFragmentAdd = Utils.findRequiredViewAsType(source, R.id.link_fragment_add, "field 'linkFragmentAdd'", TextView.class);
        target.linkFragmentHint = Utils.findRequiredViewAsType(source, R.id.link_fragment_hint, "field 'linkFragmentHint'", TextView.class);
        target.linkEit = Utils.findRequiredViewAsType(source, R.id.link_edit, "field 'linkEit'", EditText.class);
        target.linkFragmentComplete = Utils.findRequiredViewAsType(source, R.id.link_fragment_complete, "field 'linkFragmentComplete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LinkFragment target = this.target;
        // The target is cleared before the fields, so a second unbind call throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linkFragmentBack = null;
        target.linkFragmentAdd = null;
        target.linkFragmentHint = null;
        target.linkEit = null;
        target.linkFragmentComplete = null;
    }
}

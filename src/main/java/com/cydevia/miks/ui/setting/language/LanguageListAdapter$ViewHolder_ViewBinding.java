/*
 * Fills a LanguageListAdapter.ViewHolder's label and tick-image fields from one inflated row view,
 * and sets them back to null in unbind. Construction fails if either id is missing or points to a
 * view of another type. A second unbind throws IllegalStateException.
 */
package com.cydevia.miks.ui.setting.language;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class LanguageListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LanguageListAdapter.ViewHolder target;

    @UiThread
    public LanguageListAdapter$ViewHolder_ViewBinding(LanguageListAdapter.ViewHolder target,
                                                      View source) {
        this.target = target;

        // The holder's fields are package-private, so this class can assign them directly because
        // it is in the same package.
        target.mLanguageItem = Utils.findRequiredViewAsType(source, R.id.language_item, "field 'mLanguageItem'", TextView.class);
        target.mSelectImageView = Utils.findRequiredViewAsType(source, R.id.item_select, "field 'mSelectImageView'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LanguageListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLanguageItem = null;
        target.mSelectImageView = null;
    }
}

/*
 * Binds the RecyclerView with id rv_list_content into SimpleArticleListFragment after the parent
 * binding runs. unbind clears that field and then delegates to the parent, and a second unbind
 * throws IllegalStateException.
 */
package com.cydevia.miks.ui.group;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.cydevia.miks.base.RefreshListFragment_ViewBinding;

public class SimpleArticleListFragment_ViewBinding extends RefreshListFragment_ViewBinding {

    /**
     * Kept only so unbind can reach the fragment; it is nulled on the first unbind, which is what
     * the repeat check tests.
     */
    private SimpleArticleListFragment target7;

    @UiThread
    public SimpleArticleListFragment_ViewBinding(SimpleArticleListFragment target, View view) {
        super(target, view);
        this.target7 = target;
        target.rvArticleContent = Utils.findRequiredViewAsType(view, R.id.rv_list_content, "field 'rvArticleContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SimpleArticleListFragment target = this.target7;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target7 = null;

        target.rvArticleContent = null;
        super.unbind();
    }
}

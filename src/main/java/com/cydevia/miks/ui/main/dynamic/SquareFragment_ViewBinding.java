/*
 * Fills SquareFragment's view fields from the inflated root, on top of the bindings its parent
 * class sets up, and clears them again on unbind, which may run only once per binding object. Each
 * lookup uses the required-view helpers, which throw an exception naming the field when the id is
 * missing, or, for the typed ones, when the view has another class.
 */
package com.cydevia.miks.ui.main.dynamic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.cydevia.miks.base.RefreshListFragment_ViewBinding;
import com.cydevia.miks.widget.CustomClassicsHeader4;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SquareFragment_ViewBinding extends RefreshListFragment_ViewBinding {
    private SquareFragment target;

    @UiThread
    public SquareFragment_ViewBinding(SquareFragment target, View source) {
        // The parent binds and keeps its own fields first; unbind releases them last, after this
        // class's fields.
        super(target, source);
        this.target = target;

        // viewHeadTipsScale and head_tips are taken as plain View, so no type check applies to
        // them.
        target.viewHeadTipsScale = Utils.findRequiredView(source, R.id.view_head_tips_scale, "field 'viewHeadTipsScale'");
        target.tvHeadTipsContent = Utils.findRequiredViewAsType(source, R.id.tv_head_tips_content, "field 'tvHeadTipsContent'", TextView.class);
        target.dynamicRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_refreshLayout, "field 'dynamicRefreshLayout'", SmartRefreshLayout.class);
        target.squareRvContent = Utils.findRequiredViewAsType(source, R.id.square_rv_content, "field 'squareRvContent'", RecyclerView.class);
        target.fm_discuss_content = Utils.findRequiredViewAsType(source, R.id.fm_discuss_content, "field 'fm_discuss_content'", FrameLayout.class);
        target.head_tips = Utils.findRequiredView(source, R.id.head_tips, "field 'head_tips'");
        target.headSmart = Utils.findRequiredViewAsType(source, R.id.head_smart, "field 'headSmart'", CustomClassicsHeader4.class);
    }

    @Override
    public void unbind() {
        SquareFragment target = this.target;
        // A second unbind throws, since the first one nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewHeadTipsScale = null;
        target.tvHeadTipsContent = null;
        target.dynamicRefreshLayout = null;
        target.squareRvContent = null;
        target.fm_discuss_content = null;
        target.head_tips = null;
        target.headSmart = null;

        super.unbind();
    }
}

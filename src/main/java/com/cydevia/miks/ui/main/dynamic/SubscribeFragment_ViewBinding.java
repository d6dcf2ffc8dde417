/*
 * Binds SubscribeFragment's annotated view fields to views found in the layout, and clears them
 * again on unbind. The superclass binds its own fields first in the constructor and clears them
 * last in unbind.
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

public class SubscribeFragment_ViewBinding extends RefreshListFragment_ViewBinding {
    private SubscribeFragment target;

    @UiThread
    public SubscribeFragment_ViewBinding(SubscribeFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup is required: ButterKnife fails, naming the quoted field, when the id is
        // missing from source or the view has a different type.
        target.dynamicRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_refreshLayout, "field 'dynamicRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.subscribe_rv_content, "field 'mRecyclerView'", RecyclerView.class);
        target.headSmart = Utils.findRequiredViewAsType(source, R.id.head_smart, "field 'headSmart'", CustomClassicsHeader4.class);
        target.fm_subscribe_content = Utils.findRequiredViewAsType(source, R.id.fm_subscribe_content, "field 'fm_subscribe_content'", FrameLayout.class);
        //头部提示条
        target.head_tips = Utils.findRequiredView(source, R.id.head_tips, "field 'head_tips'");
        target.tvHeadTipsContent = Utils.findRequiredViewAsType(source, R.id.tv_head_tips_content, "field 'tvHeadTipsContent'", TextView.class);
        target.viewHeadTipsScale = Utils.findRequiredView(source, R.id.view_head_tips_scale, "field 'viewHeadTipsScale'");

    }

    @Override
    public void unbind() {
        SubscribeFragment target = this.target;
        // A second unbind throws, because target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dynamicRefreshLayout = null;
        target.mRecyclerView = null;
        target.headSmart = null;
        target.fm_subscribe_content = null;
        target.head_tips = null;
        target.tvHeadTipsContent = null;
        target.viewHeadTipsScale = null;


        // The base class bindings are cleared after this class's own fields.
        super.unbind();
    }
}

/*
 * Copies each view that GroupFragment marks with @BindView out of the inflated layout into the
 * fragment's fields, and clears them again on unbind. findRequiredViewAsType and findRequiredView
 * throw when the id is missing, and findRequiredViewAsType also throws when the view has the wrong
 * type, so a changed layout fails as soon as the view is bound.
 */
package com.cydevia.miks.ui.main.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.cydevia.miks.base.RefreshListFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupFragment_ViewBinding extends RefreshListFragment_ViewBinding {
    private GroupFragment target;

    @UiThread
    public GroupFragment_ViewBinding(GroupFragment target, View source) {
        super(target, source);

        this.target = target;

        // The text arguments name the field in the exception message when the lookup fails.
        target.circleIvAdd = Utils.findRequiredViewAsType(source, R.id.circle_iv_add, "field 'circleIvAdd'", ImageView.class);
        target.circleIvGrid = Utils.findRequiredViewAsType(source, R.id.circle_iv_grid, "field 'circleIvGrid'", ImageView.class);
        target.circleRvContent = Utils.findRequiredViewAsType(source, R.id.circle_rv_content, "field 'circleRvContent'", RecyclerView.class);
        target.groupRefreshLayout = Utils.findRequiredViewAsType(source, R.id.group_refreshLayout, "field 'groupRefreshLayout'", SmartRefreshLayout.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.groupIvBack = Utils.findRequiredViewAsType(source, R.id.group_iv_back, "field 'groupIvBack'", ImageView.class);
        target.groupRlHead = Utils.findRequiredViewAsType(source, R.id.group_rl_head, "field 'groupRlHead'", RelativeLayout.class);
        target.llContentName = Utils.findRequiredViewAsType(source, R.id.ll_content_name, "field 'llContentName'", LinearLayout.class);
        // Looked up without a cast because the field's type is plain View.
        target.groupSearch = Utils.findRequiredView(source, R.id.group_search, "field 'groupSearch'");
        target.rlGroupContent = Utils.findRequiredViewAsType(source, R.id.rl_group_content, "field 'rlGroupContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GroupFragment target = this.target;

        // A second unbind throws instead of clearing fields that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fragment's fields are cleared before the base class releases its own bindings.
        this.target = null;

        target.circleIvAdd = null;
        target.circleIvGrid = null;
        target.circleRvContent = null;
        target.groupRefreshLayout = null;
        target.tvCompanyName = null;
        target.groupIvBack = null;
        target.groupRlHead = null;
        target.llContentName = null;
        target.groupSearch = null;
        target.rlGroupContent = null;

        super.unbind();
    }
}

/*
 * Binds GroupListActivity's own view fields under a root view, on top of what
 * RefreshActivity_ViewBinding binds for the base class. The constructor runs the base binding
 * first and then finds each of this class's ids. A missing id or a view of the wrong class makes
 * the lookup throw. unbind clears this class's fields before handing off to the base unbind, and
 * it may be called only once.
 */
package com.cydevia.miks.ui.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.cydevia.miks.base.RefreshActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupListActivity_ViewBinding extends RefreshActivity_ViewBinding {
    /**
     * Kept apart from the base class's reference; it becomes null after unbind and marks these
     * bindings as cleared.
     */
    private GroupListActivity target;

    @UiThread
    public GroupListActivity_ViewBinding(GroupListActivity target) {
        // The window decor view is used as the root, so any id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupListActivity_ViewBinding(GroupListActivity target, View source) {
        // The base class fields are bound before this class's own fields.
        super(target, source);

        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
        target.mineSettingHeaderTitle = Utils.findRequiredViewAsType(source, R.id.mine_setting_header_title, "field 'mineSettingHeaderTitle'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Toolbar.class);
        target.groupRvContent = Utils.findRequiredViewAsType(source, R.id.group_rv_content, "field 'groupRvContent'", RecyclerView.class);
        target.groupRefreshLayout = Utils.findRequiredViewAsType(source, R.id.group_refreshLayout, "field 'groupRefreshLayout'", SmartRefreshLayout.class);
        // Looked up without a class check, so the field holds whatever view type the layout has
        // under this id.
        target.head_search_view = Utils.findRequiredView(source, R.id.head_search_view, "field 'head_search_view'");
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        target.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", ImageView.class);
        target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", LinearLayout.class);
        target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupListActivity target = this.target;
        // A second call throws here, before the base unbind runs again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.btnBack = null;
        target.mineSettingHeaderTitle = null;
        target.header = null;
        target.groupRvContent = null;
        target.groupRefreshLayout = null;
        target.head_search_view = null;
        target.searchEdit = null;
        target.searchClear = null;
        target.viewSearch = null;
        target.tvCancle = null;

        // Called last, so the base class fields are cleared only after this class's fields.
        super.unbind();
    }
}

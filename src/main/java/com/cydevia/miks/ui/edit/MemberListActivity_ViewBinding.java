/*
 * Binds the member-list screen's views into fields of MemberListActivity and later clears them.
 * The one-argument constructor searches from the window's decor view, so the activity's content
 * view has to be set before binding. The two-argument constructor looks up each id under that root
 * and casts it to the field's type. unbind first drops the stored target and then nulls every
 * bound field, so the binding can be cleared only once.
 */
package com.cydevia.miks.ui.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 成员列表
 */
public class MemberListActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; null means unbind has already run.
     */
    private MemberListActivity target;

    @UiThread
    public MemberListActivity_ViewBinding(MemberListActivity target) {
        // The decor view is the window's root, so every view in the activity's layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberListActivity_ViewBinding(MemberListActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing under source or has another type; the
        // quoted field text names the field in that error.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
        target.mineSettingHeaderTitle = Utils.findRequiredViewAsType(source, R.id.mine_setting_header_title, "field 'mineSettingHeaderTitle'", TextView.class);
        target.membersRvContent = Utils.findRequiredViewAsType(source, R.id.members_rv_content, "field 'membersRvContent'", RecyclerView.class);
        target.membersRefreshLayout = Utils.findRequiredViewAsType(source, R.id.members_refreshLayout, "field 'membersRefreshLayout'", SmartRefreshLayout.class);
        target.headerHidden = Utils.findRequiredViewAsType(source, R.id.header_hidden, "field 'headerHidden'", ImageView.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        target.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", ImageView.class);
        target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", LinearLayout.class);
        target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        // Bound as a plain View with no cast, so any view class at this id is accepted.
        target.view_empty_user = Utils.findRequiredView(source, R.id.view_empty_user, "field 'view_empty_user'");
        target.mineSettingHeaderManage = Utils.findRequiredViewAsType(source, R.id.mine_setting_header_manage, "field 'mineSettingHeaderManage'", TextView.class);
        target.btnDeleteCommit = Utils.findRequiredViewAsType(source, R.id.btn_delete_commit, "field 'btnDeleteCommit'", TextView.class);
        // Also bound as a plain View with no cast.
        target.viewEditCover = Utils.findRequiredView(source, R.id.view_edit_cover, "field 'viewEditCover'");
        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.headInviteMember = Utils.findRequiredViewAsType(source, R.id.head_invite_member, "field 'headInviteMember'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local and null the field before clearing, so a second unbind hits the check
        // above and throws instead of running twice.
        MemberListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the references lets the activity's view hierarchy be released even if the
        // activity object itself is still held.
        target.btnBack = null;
        target.mineSettingHeaderTitle = null;
        target.membersRvContent = null;
        target.membersRefreshLayout = null;
        target.headerHidden = null;
        target.searchEdit = null;
        target.searchClear = null;
        target.viewSearch = null;
        target.tvCancle = null;
        target.ivError = null;
        target.tvError = null;
        target.view_empty_user = null;
        target.mineSettingHeaderManage = null;
        target.btnDeleteCommit = null;
        target.viewEditCover = null;
        target.tvInvite = null;
        target.ivClose = null;
        target.headInviteMember = null;
    }
}

/*
 * Connects the activity's @BindView fields to the views in its layout: each field is found by its
 * ID under a root view and cast to the field's type, and unbind sets every field back to null. The
 * string passed with each lookup names the field, so a view that is missing or of the wrong type
 * can be reported by field name.
 */
package com.cydevia.miks.ui.create;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.cydevia.miks.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
    private CreateGroupActivity target;

    @UiThread
    public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
        // Searches under the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateGroupActivity_ViewBinding(CreateGroupActivity target, View source) {
        // The target is kept so that unbind can later clear its fields.
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
        target.mineSettingHeaderTitle = Utils.findRequiredViewAsType(source, R.id.mine_setting_header_title, "field 'mineSettingHeaderTitle'", TextView.class);
        target.selectFinish = Utils.findRequiredViewAsType(source, R.id.select_finish, "field 'selectFinish'", TextView.class);
        target.createLlPhoto = Utils.findRequiredViewAsType(source, R.id.create_ll_photo, "field 'createLlPhoto'", RelativeLayout.class);
        target.llCreatePhotoCenter = Utils.findRequiredViewAsType(source, R.id.ll_create_photo_center, "field 'llCreatePhotoCenter'", LinearLayout.class);
        target.createGroupName = Utils.findRequiredViewAsType(source, R.id.create_group_name, "field 'createGroupName'", EditText.class);
        target.createGroupAbstract = Utils.findRequiredViewAsType(source, R.id.create_group_abstract, "field 'createGroupAbstract'", EditText.class);
        target.createJurisdiction = Utils.findRequiredViewAsType(source, R.id.create_jurisdiction, "field 'createJurisdiction'", TextView.class);
        target.createRlJurisdiction = Utils.findRequiredViewAsType(source, R.id.create_rl_jurisdiction, "field 'createRlJurisdiction'", RelativeLayout.class);
        target.createTvJurisdiction = Utils.findRequiredViewAsType(source, R.id.create_tv_jurisdiction, "field 'createTvJurisdiction'", TextView.class);
        target.ivGroupImage = Utils.findRequiredViewAsType(source, R.id.iv_group_image, "field 'ivGroupImage'", ImageView.class);
        target.tvHintUpdateCompany = Utils.findRequiredViewAsType(source, R.id.tv_hint_update_company, "field 'tvHintUpdateCompany'", TextView.class);
        // The loading_progress ID fills the circleProgressBar field; the ID and the field name
        // differ.
        target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'circleProgressBar'", CircleProgressBar.class);
        target.tvUploadState = Utils.findRequiredViewAsType(source, R.id.tv_upload_state, "field 'tvUploadState'", TextView.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateGroupActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the binding drops its own reference to the
        // activity even if a later step fails.
        this.target = null;

        // Every bound field is set to null, so the activity no longer refers to these views.
        target.btnBack = null;
        target.mineSettingHeaderTitle = null;
        target.selectFinish = null;
        target.createLlPhoto = null;
        target.llCreatePhotoCenter = null;
        target.createGroupName = null;
        target.createGroupAbstract = null;
        target.createJurisdiction = null;
        target.createRlJurisdiction = null;
        target.createTvJurisdiction = null;
        target.ivGroupImage = null;
        target.tvHintUpdateCompany = null;
        target.circleProgressBar = null;
        target.tvUploadState = null;
        target.rlLoading = null;
    }
}

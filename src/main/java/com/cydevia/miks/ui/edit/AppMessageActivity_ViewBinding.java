/*
 * Connects AppMessageActivity's view fields to the views in its layout and releases them again.
 * The constructor looks up each id under a source view and assigns the typed view to the matching
 * field. unbind later clears those fields and can run only once.
 */
package com.cydevia.miks.ui.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class AppMessageActivity_ViewBinding implements Unbinder {
    private AppMessageActivity target;

    @UiThread
    public AppMessageActivity_ViewBinding(AppMessageActivity target) {
        // When only the activity is given, lookups search the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppMessageActivity_ViewBinding(AppMessageActivity target, View source) {
        this.target = target;

        // Fails with an error naming the field when the id is missing or the view has another
        // type.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
        target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
        target.rlUserAgreement = Utils.findRequiredViewAsType(source, R.id.rl_user_agreement, "field 'rlUserAgreement'", RelativeLayout.class);
        target.rlPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.rl_privacy_policy, "field 'rlPrivacyPolicy'", RelativeLayout.class);
        target.rlHelp = Utils.findRequiredViewAsType(source, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
        target.rlVersion = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMessageActivity target = this.target;
        // A second call throws, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvAppVersion = null;
        target.rlUserAgreement = null;
        target.rlPrivacyPolicy = null;
        target.rlHelp = null;
        target.rlVersion = null;
    }
}

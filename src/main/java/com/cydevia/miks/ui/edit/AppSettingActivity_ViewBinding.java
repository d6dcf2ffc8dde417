/*
 * Connects AppSettingActivity's view fields to the views of its layout and releases them. Building
 * an instance fills all sixteen fields at once from a source view, failing as soon as one id is
 * missing or has another type. unbind clears the same fields and may be called only once. The
 * activity's onClick and initView rely on these fields being non-null, so they must run between
 * construction and unbind.
 */
package com.cydevia.miks.ui.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.kyleduo.switchbutton.SwitchButton;

public class AppSettingActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private AppSettingActivity target;

    @UiThread
    public AppSettingActivity_ViewBinding(AppSettingActivity target) {
        // The window's decor view is the lookup root when only the activity is given, so every
        // bound id must be inside the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppSettingActivity_ViewBinding(AppSettingActivity target, View source) {
        this.target = target;

        // This view is bound as a plain View, so no type check happens. All others are cast to
        // their declared widget type, and the quoted text names the field in the error thrown when
        // lookup fails.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
        target.mineSettingHeaderTitle = Utils.findRequiredViewAsType(source, R.id.mine_setting_header_title, "field 'mineSettingHeaderTitle'", TextView.class);
        target.headerHidden = Utils.findRequiredViewAsType(source, R.id.header_hidden, "field 'headerHidden'", ImageView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
        target.mineSettingChangeNodeName = Utils.findRequiredViewAsType(source, R.id.mine_setting_change_node_name, "field 'mineSettingChangeNodeName'", TextView.class);
        target.btnNextNode = Utils.findRequiredViewAsType(source, R.id.btn_next_node, "field 'btnNextNode'", ImageView.class);
        target.mineSettingLanguage = Utils.findRequiredViewAsType(source, R.id.mine_setting_language, "field 'mineSettingLanguage'", RelativeLayout.class);
        target.mineSettingChangeNode = Utils.findRequiredViewAsType(source, R.id.mine_setting_change_node, "field 'mineSettingChangeNode'", RelativeLayout.class);
        // The switch must be the library SwitchButton class; a layout that uses a different widget
        // under this id fails the cast here.
        target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchButton.class);
        target.mineSettingChangeNotify = Utils.findRequiredViewAsType(source, R.id.mine_setting_change_notify, "field 'mineSettingChangeNotify'", RelativeLayout.class);
        target.mineSettingAbout = Utils.findRequiredViewAsType(source, R.id.mine_setting_about, "field 'mineSettingAbout'", RelativeLayout.class);
        target.mineSettingCacheSize = Utils.findRequiredViewAsType(source, R.id.mine_setting_cache_size, "field 'mineSettingCacheSize'", TextView.class);
        target.mineSettingCleanCache = Utils.findRequiredViewAsType(source, R.id.mine_setting_clean_cache, "field 'mineSettingCleanCache'", RelativeLayout.class);
        target.mineSettingExit = Utils.findRequiredViewAsType(source, R.id.mine_setting_exit, "field 'mineSettingExit'", RelativeLayout.class);
        target.mineSettingBindWechat = Utils.findRequiredViewAsType(source, R.id.mine_setting_bind_wechat, "field 'mineSettingBindWechat'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppSettingActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Views are released here; code in the activity that runs after unbind finds these fields
        // null.
        target.statusBarView = null;
        target.btnBack = null;
        target.mineSettingHeaderTitle = null;
        target.headerHidden = null;
        target.header = null;
        target.mineSettingChangeNodeName = null;
        target.btnNextNode = null;
        target.mineSettingLanguage = null;
        target.mineSettingChangeNode = null;
        target.switchBtn = null;
        target.mineSettingChangeNotify = null;
        target.mineSettingAbout = null;
        target.mineSettingCacheSize = null;
        target.mineSettingCleanCache = null;
        target.mineSettingExit = null;
        target.mineSettingBindWechat = null;
    }
}

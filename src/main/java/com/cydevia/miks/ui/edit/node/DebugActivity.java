package com.cydevia.miks.ui.edit.node;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cydevia.miks.R;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.event.TextValue;
import com.cydevia.miks.util.ToastUtils;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;

/**
 * Server setting, opened by quick taps (launch icon, login avatar or name, profile title). Takes
 * the API URL, prefilled with the one in use, and posts it as a TextValue; the launch and login
 * screens point the app and the node-list client at it.
 */
public class DebugActivity extends BaseActivity {

    private EditText editApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        editApi = findViewById(R.id.debug_edit_api);
        editApi.setText(MiksApplication.getApi());
        editApi.setSelection(editApi.getText().length());
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.debug_btn_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyApi();
            }
        });
    }

    private void applyApi() {
        String url = editApi.getText().toString().trim();
        // Retrofit resolves the relative endpoint paths against the base URL only when it ends in "/".
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        if (HttpUrl.parse(url) == null) {
            ToastUtils.showToast(this, getString(R.string.debug_invalid_api));
            return;
        }
        EventBus.getDefault().post(new TextValue(url));
        finish();
    }
}

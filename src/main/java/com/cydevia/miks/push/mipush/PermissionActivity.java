/*
 * Shows the system permission dialog for the permissions passed in the "permissions" extra, then
 * closes. On API 23 or later, if any listed permission is not yet granted, the whole list is
 * requested. If at least one comes back granted, PushManager.register starts push again. When
 * nothing needs asking, the activity finishes at once.
 */
package com.cydevia.miks.push.mipush;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.cydevia.miks.push.PushManager;

/**
 * 只用于显示请求权限的弹框
 */
public class PermissionActivity extends Activity {

    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //申请所需权限，结果在onRequestPermissionsResult中处理
            Intent intent = getIntent();
            String[] perms = intent.getStringArrayExtra("permissions");
            for (int i = 0; i < perms.length; i++) {
                if (checkSelfPermission(perms[i]) != PackageManager.PERMISSION_GRANTED){
                    // The whole array is requested, not just the missing entry, and returning here
                    // keeps the activity open until the result callback arrives.
                    requestPermissions(perms, REQUEST_CODE);
                    return;
                }
            }
        }
        // Nothing left to ask for: the screen has no view of its own, so it closes.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            // Becomes true if any single result is granted, not only when all of them are.
            boolean permitted = false;
            for (int i = 0; i < grantResults.length; i++){
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED){
                    permitted = true;
                }
            }

            //如果有权限，则重新初始化推送。
            if (permitted){
                PushManager.register(this);
            }
            // The activity closes whether or not anything was granted.
            finish();
        }
    }
}

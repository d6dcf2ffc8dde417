package com.cydevia.miks.base;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;

/**
 * BaseActivity whose status bar takes the page's light background with dark icons.
 */
public class ImmersionBarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }
}

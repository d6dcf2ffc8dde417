/*
 * A WebView whose every constructor passes its context through wrapContext. On API 21 and 22 that
 * swaps the context for a configuration context; on other versions the context is used as given.
 */
package com.cydevia.miks.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 在 Android 5.0、5.1 上用新的 Configuration 创建 Context 的 WebView
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(wrapContext(context));
    }

    public static Context wrapContext(Context context){
        // The range covers API 21 and 22 only; from API 23 on, the caller's context is returned
        // unchanged.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT< Build.VERSION_CODES.M){
            Configuration configuration = new Configuration();
            // The new context is built from a fresh, empty Configuration, and the WebView is
            // created with it.
            return context.createConfigurationContext(configuration);
        }
        return context;
    }
    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(wrapContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(wrapContext(context), attrs, defStyleAttr, privateBrowsing);
    }
}

/*
 * Shows the loading layout in a wrap-content window with a transparent background and no
 * callbacks; callers show and dismiss it themselves.
 */
package com.cydevia.miks.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.cydevia.miks.R;

/**
 * LoadingDialog
 */

public class LoadingPopup extends PopupWindow {

    private Context context;

    private View contentView;

    public LoadingPopup(Context context) {

        super(context);
        this.context = context;
        initView();
        // initView must run first, because initWindow installs the inflated contentView.
        initWindow();
    }

    @SuppressLint("InlinedApi")
    private void initWindow() {

        setContentView(contentView);
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Neither focusable nor outside-touchable, so neither outside touches nor the back key
        // close it; it stays up until the caller dismisses it.
        setFocusable(false);
        setAnimationStyle(R.style.popwin_anim_style_alpha);
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        setOutsideTouchable(false);
    }

    private void initView() {

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
    }
}

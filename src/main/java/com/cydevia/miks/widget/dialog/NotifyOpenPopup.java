/*
 * Shows a notification prompt with sure and cancel buttons, each of which reports to the optional
 * listener and then dismisses. The layout has no dynamic text, so everything is set up once in the
 * constructor. Inflation must come before initWindow, which installs the inflated contentView.
 */
package com.cydevia.miks.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydevia.miks.R;

/**
 * 通知开启提示
 */

public class NotifyOpenPopup extends PopupWindow implements View.OnClickListener {

    private Context context;

    private View contentView;

    private OnNotifyOpenListener listener;

    private TextView sureView;

    private TextView cancelView;

    public NotifyOpenPopup(Context context) {

        super(context);

        this.context = context;
        initViews();
        initWindow();
    }

    private void initViews() {

        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_notify_open, null);

        sureView = (TextView) contentView.findViewById(R.id.pop_check_sure);
        cancelView = (TextView) contentView.findViewById(R.id.pop_check_cancel);

        sureView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

    }

    @SuppressLint("InlinedApi")
    private void initWindow() {

        setContentView(contentView);
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.popwin_anim_style_alpha);
        // Not focusable, so the back key goes to the screen underneath rather than closing the
        // popup. Outside-touchable still lets a tap outside close it, with no listener call.
        setFocusable(false);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Both buttons dismiss after the callback, so a listener that shows another popup
            // finds this one still open during the call.
            case R.id.pop_check_cancel:

                if (listener != null) listener.onCancel();
                this.dismiss();
                break;

            case R.id.pop_check_sure:
                if (listener != null) listener.onSure();
                this.dismiss();
                break;
        }
    }

    public void setListener(OnNotifyOpenListener listener) {

        this.listener = listener;
    }

    public interface OnNotifyOpenListener {

        void onCancel();

        void onSure();
    }
}

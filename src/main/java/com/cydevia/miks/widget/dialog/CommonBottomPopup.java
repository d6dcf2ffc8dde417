/*
 * Shows a full-width two-button choice panel that slides in, with button labels supplied at
 * construction, and reports the tapped button through CommonBottomListener before closing. The
 * labels are copied into the views once in initView and there is no setter, so they are fixed
 * after construction. A null or empty label keeps the layout's default text.
 */
package com.cydevia.miks.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydevia.miks.R;

public class CommonBottomPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;
    private TextView negativeView;
    private TextView positiveView;

    private String positiveText;
    private String negativeText;

    private CommonBottomListener listener;

    /**
     * The labels must be assigned before initView runs, since that is the only place they are
     * read.
     */
    public CommonBottomPopup(Context context, String positiveText, String negativeText) {
        super(context);
        this.context = context;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        initView();
        initWindow();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_common_bottom, null);
        negativeView = contentView.findViewById(R.id.tv_negative);
        positiveView = contentView.findViewById(R.id.tv_positive);

        if (!TextUtils.isEmpty(positiveText)) {
            positiveView.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeView.setText(negativeText);
        }

        negativeView.setOnClickListener(this);
        positiveView.setOnClickListener(this);
    }

    @SuppressLint("InlinedApi")
    private void initWindow() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popwin_anim_style_slide);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_negative:
                // Calls the listener, if set, and then dismisses; the positive branch does the
                // same.
                if (listener != null) listener.onNegative();
                dismiss();
                break;
            case R.id.tv_positive:
                if (listener != null) listener.onPositive();
                dismiss();
                break;
        }
    }

    public void setListener(CommonBottomListener listener) {
        this.listener = listener;
    }

    public interface CommonBottomListener {
        void onNegative();
        void onPositive();
    }
}

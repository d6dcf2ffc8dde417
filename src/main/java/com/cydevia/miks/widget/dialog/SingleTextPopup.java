/*
 * Shows a wrap-content popup with one sure view, whose text comes entirely from the layout.
 * Tapping it calls SingleTextListener.onSure, then closes the popup.
 */
package com.cydevia.miks.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cydevia.miks.R;

public class SingleTextPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;
    private View sureView;

    private SingleTextListener listener;

    public SingleTextPopup(Context context) {
        super(context);
        this.context = context;
        initView();
        initWindow();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_dtcp, null);
        sureView = contentView.findViewById(R.id.tv_sure);
        sureView.setOnClickListener(this);
    }

    @SuppressLint("InlinedApi")
    private void initWindow() {
        setContentView(contentView);
        setAnimationStyle(R.style.popwin_anim_style_alpha);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the window underneath keeps focus and key input such as back goes
        // there instead of to this popup. It is the only popup here with this setting.
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // The listener, if set, runs before dismiss(); with no listener the tap only
                // closes the popup.
                if (listener != null) listener.onSure();
                dismiss();
                break;
        }
    }

    public void setListener(SingleTextListener listener) {
        this.listener = listener;
    }

    public interface SingleTextListener {
        void onSure();
    }

}

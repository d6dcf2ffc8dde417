/*
 * Builds a confirmation popup asking whether to switch to the node named at construction, using
 * the shared check-box layout. The constructor stores the context and name, then inflates and
 * fills the views before configuring the window, because initWindow needs the inflated
 * contentView. Tapping either button notifies the optional listener and then always dismisses the
 * popup. Where the popup appears is left to the caller's show call.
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
 * 切换结点确认
 */

public class ChangeNodePopup extends PopupWindow implements View.OnClickListener {

    private final Context context;

    private View contentView;

    private final String nodeName;

    private OnChangeNodeListener listener;

    /**
     * nodeName must be set before initViews runs, because the title text is built from it during
     * construction.
     */
    public ChangeNodePopup(Context context, String nodeName) {

        super(context);
        this.context = context;
        this.nodeName = nodeName;
        initViews();
        initWindow();
    }

    private void initViews() {

        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_checkbox, null);

        TextView title = (TextView) contentView.findViewById(R.id.pop_check_title);
        TextView cancel = (TextView) contentView.findViewById(R.id.pop_check_cancel);
        TextView sure = (TextView) contentView.findViewById(R.id.pop_check_sure);

        // The hint string is used as a format pattern, with the node name as its only argument.
        title.setText(String.format(context.getString(R.string.dialog_change_node_hint), this.nodeName));

        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    @SuppressLint("InlinedApi")
    private void initWindow() {

        setContentView(contentView);
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popwin_anim_style_alpha);
        // A colour value of 0 is fully transparent, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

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

    public void setListener(OnChangeNodeListener listener) {

        this.listener = listener;
    }

    public interface OnChangeNodeListener {

        void onCancel();

        void onSure();
    }
}

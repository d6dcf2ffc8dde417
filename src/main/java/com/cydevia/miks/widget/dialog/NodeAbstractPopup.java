/*
 * Shows a node summary with a title, body text and a single sure button. Text is supplied after
 * construction through setTitleText and setContentText, which can be called again to replace it.
 * Only the sure button notifies the optional listener before dismissing. The window is focusable
 * and outside-touchable, so an outside touch or a back press closes it without any callback.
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
 * 结点摘要
 */

public class NodeAbstractPopup extends PopupWindow implements View.OnClickListener {

    private Context context;

    private View contentView;

    private TextView contentText;

    private TextView titleText;

    private TextView sureView;

    private OnNodeAbstractListener listener;

    public NodeAbstractPopup(Context context) {

        super(context);
        this.context = context;
        initViews();
        initWindow();
    }

    public void setContentText(String text) {

        // The null guard only matters if the layout lacks the view id; otherwise the constructor's
        // initViews call has already assigned the field.
        if (contentText != null) {
            contentText.setText(text);
        }

    }

    public void setTitleText(String text) {

        if (titleText != null) {
            titleText.setText(text);
        }
    }

    @Override
    public void onClick(View view) {

        // The title and content views have no click listener, so only the sure button reaches this
        // method.
        if (view.getId() == R.id.pop_check_sure) {

            if (listener != null) listener.onSure();
            this.dismiss();
        }
    }

    private void initViews() {

        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_node_abstract, null);

        contentText = (TextView) contentView.findViewById(R.id.pop_check_content);
        sureView = (TextView) contentView.findViewById(R.id.pop_check_sure);
        titleText = (TextView) contentView.findViewById(R.id.pop_check_title);

        sureView.setOnClickListener(this);

    }

    @SuppressLint("InlinedApi")
    private void initWindow() {

        setContentView(contentView);
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popwin_anim_style_alpha);
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
    }

    public void setListener(OnNodeAbstractListener listener) {

        this.listener = listener;
    }

    public interface OnNodeAbstractListener {

        public void onSure();
    }
}

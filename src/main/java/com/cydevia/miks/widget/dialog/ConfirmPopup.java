/*
 * Shows a single-button notice with an optional title and a message, and calls
 * ConfirmListener.onSure before closing when the button is tapped. Constructor texts go through
 * fields that initView reads once. The chained setters write straight to the views and leave those
 * fields unchanged. Outside touches also close it, without calling the listener.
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

public class ConfirmPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private TextView sureView;
    private View contentView;
    private TextView messageView;
    private TextView titleView;

    private String title;
    private String message;
    private String sureText;

    private ConfirmListener listener;

    /**
     * No texts are given, so title stays null and the title view is hidden, while the message and
     * button keep their layout texts.
     */
    public ConfirmPopup(Context context) {
        super(context);
        this.context = context;
        initView();
        initWindow();
    }

    public ConfirmPopup(Context context, String title, String message, String sureText) {
        super(context);
        this.context = context;
        this.title = title;
        this.message = message;
        this.sureText = sureText;
        initView();
        initWindow();
    }

    /**
     * Unlike the constructor path, an empty or null text is applied as given, blanking the button.
     */
    public ConfirmPopup setSureText(String text) {
        if (sureView != null) {
            sureView.setText(text);
        }
        return this;
    }

    public ConfirmPopup setMessageText(String text) {
        if (messageView != null) {
            messageView.setText(text);
        }
        return this;
    }

    /**
     * Always makes the title visible, even for an empty string, whereas the constructor path hides
     * an empty title.
     */
    public ConfirmPopup setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_check_sure:
                // Only the sure button is wired in initView, so this is the one branch a click
                // reaches; the listener runs before dismiss().
                if (listener != null) listener.onSure();
                dismiss();
                break;
            default:
                break;
        }
    }
    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_common_tips2, null);
        messageView = contentView.findViewById(R.id.pop_check_content);
        sureView = contentView.findViewById(R.id.pop_check_sure);
        titleView = contentView.findViewById(R.id.pop_check_title);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        // A null or empty message keeps the layout's text rather than clearing it.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        if (!TextUtils.isEmpty(sureText)) {
            sureView.setText(sureText);
        }
        sureView.setOnClickListener(this);
    }

    @SuppressLint("InlinedApi")
    private void initWindow() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popwin_anim_style_alpha);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onSure();
    }
}

/*
 * Shows a message with a single button that closes the popup. The message and button label can
 * come from the constructor or from chained setters. Constructor texts are stored in fields and
 * copied into the views by initView, and the setters update both field and view.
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

/**
 * 提示弹窗
 *
 */
public class TipsPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    /**
     * Held as a plain View and cast to TextView wherever its text is set, so pop_tips_sure in the
     * layout must be a TextView or those casts throw ClassCastException.
     */
    private View sureView;
    private View contentView;
    private String message = "";
    private TextView messageView;
    private String sureText = "";

    private TipsListener listener;

    public TipsPopup(Context context) {
        super(context);
        this.context = context;
        initView();
        initWindow();
    }

    public TipsPopup(Context context, String message, String sureText) {
        super(context);
        this.context = context;
        this.message = message;
        this.sureText = sureText;
        initView();
        initWindow();
    }

    /**
     * Sets the message even when empty or null, clearing it, whereas setSureText skips empty text.
     */
    public TipsPopup setMessage(String message) {
        this.message = message;
        messageView.setText(message);
        return this;
    }

    public TipsPopup setSureText(String sureText) {
        this.sureText = sureText;
        if (!TextUtils.isEmpty(sureText)) {
            ((TextView) sureView).setText(sureText);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_tips_sure:
                dismiss();
                break;
        }
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_common_tips, null);
        messageView = contentView.findViewById(R.id.pop_tips_content);
        sureView = contentView.findViewById(R.id.pop_tips_sure);

        // Always written, so the one-argument constructor replaces the layout's message with the
        // empty default.
        messageView.setText(message);
        if (!TextUtils.isEmpty(sureText)) {
            ((TextView) sureView).setText(sureText);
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

    public TipsPopup setListener(TipsListener listener) {
        this.listener = listener;
        return this;
    }

    public interface TipsListener {
        void onCancel();
        void onConfirm();
    }
}

/*
 * Provides a full-width comment input panel with an edit field and two action views, and forwards
 * taps to CommentInputListener. Callers read the typed text through getEditText. The popup stays
 * open after either tap, so closing it is left to whoever shows it.
 */
package com.cydevia.miks.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydevia.miks.R;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.widget.MsgEditText;

public class CommentInputPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;
    private MsgEditText editText;
    private TextView replyView;
    private TextView sendView;

    private CommentInputListener listener;

    public CommentInputPopup(Context context) {
        super(context);
        this.context = context;
        initView();
        initWindow();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_comment, null);
        editText = contentView.findViewById(R.id.dialog_comment_edit);
        replyView = contentView.findViewById(R.id.dialog_comment_a);
        sendView = contentView.findViewById(R.id.dialog_comment_send);
        replyView.setOnClickListener(this);
        sendView.setOnClickListener(this);
    }

    @SuppressLint("InlinedApi")
    private void initWindow() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        // Outside touches do not dismiss it, so the panel stays up until dismiss() is called;
        // being focusable lets the edit field take keyboard input.
        setOutsideTouchable(false);
        setAnimationStyle(R.style.popwin_anim_style_slide);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Returns the field inflated once in initView; the popup itself never reads or clears its
     * text.
     */
    public MsgEditText getEditText() {
        return editText;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_comment_a:
                // When ClickThrottle.isQuickTap() returns true, the tap is dropped without calling
                // the listener; the send branch applies the same check.
                if (ClickThrottle.isQuickTap()) return;
                if (listener != null) listener.onReply();
                break;
            case R.id.dialog_comment_send:
                if (ClickThrottle.isQuickTap()) return;
                if (listener != null) listener.onSend();
                break;
        }
    }

    public void setListener(CommentInputListener listener) {
        this.listener = listener;
    }

    public interface CommentInputListener {
        void onReply();
        void onSend();
    }
}

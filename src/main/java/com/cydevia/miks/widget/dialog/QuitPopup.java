/*
 * Shows a quit confirmation with a title, a message and one sure button, and calls
 * QuitListener.onSure then closes when that button is tapped. The title and message come from the
 * layout until setTitle or setMessage replace them. Both setters can be called at any point after
 * construction.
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

public class QuitPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private TextView sureView;
    private View contentView;
    private TextView messageView;
    private TextView titleView;

    private QuitListener listener;

    public QuitPopup(Context context) {
        super(context);
        this.context = context;
        initView();
        initWindow();
    }

    /**
     * initView runs in the constructor, so messageView is null here only if the layout lacks the
     * id; empty or null text is applied as given.
     */
    public void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_check_sure:
                // Calls the listener, if set, and then dismisses; outside taps close the popup
                // without calling it.
                if (listener != null) listener.onSure();
                dismiss();
                break;
            default:
                break;
        }
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_quit, null);
        messageView = contentView.findViewById(R.id.pop_check_content);
        sureView = contentView.findViewById(R.id.pop_check_sure);
        // The title and message views are only looked up for the setters; no click listener is
        // attached to them.
        titleView = contentView.findViewById(R.id.pop_check_title);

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

    public void setListener(QuitListener listener) {
        this.listener = listener;
    }

    public interface QuitListener {
        void onSure();
    }
}

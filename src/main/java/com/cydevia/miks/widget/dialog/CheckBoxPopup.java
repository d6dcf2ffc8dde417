/*
 * Shows a wrap-content confirmation popup with an optional title, a message and two buttons, and
 * reports the tapped button through CheckBoxListener before closing. Both constructors store any
 * given texts in fields, then initView inflates the layout and copies those fields into the views,
 * then initWindow attaches the layout to the window. That order matters because initWindow needs
 * contentView to be inflated already. The chained setters can run after construction, and each
 * writes straight to its view because initView reads the fields only once.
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
import com.cydevia.miks.util.ClickThrottle;

/**
 * 自定义弹窗
 *
 */
public class CheckBoxPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;
    /**
     * Defaults to empty, so the one-argument constructor hides the title view.
     */
    private String title = "";
    private TextView titleView;
    private String message = "";
    private TextView messageView;
    private String sureText = "";
    private TextView cancelView;
    private String cancelText = "";
    private TextView sureView;

    private CheckBoxListener listener;

    public CheckBoxPopup(Context context) {
        super(context);
        this.context = context;
        initView();
        initWindow();
    }

    /**
     * Unlike the button setters, this sets the text even when it is empty or null, so passing ""
     * clears the message.
     */
    public CheckBoxPopup setMessage(String message) {
        this.message = message;
        messageView.setText(message);
        return this;
    }

    /**
     * An empty or null text is skipped, so the button keeps its previous label, which starts as
     * the layout's default.
     */
    public CheckBoxPopup setCancelText(String cancelText) {
        this.cancelText = cancelText;
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        return this;
    }

    public CheckBoxPopup setSureText(String sureText) {
        this.sureText = sureText;
        if (!TextUtils.isEmpty(sureText)) {
            sureView.setText(sureText);
        }
        return this;
    }

    /**
     * An empty or null title hides the view with GONE so it takes no space; any other text shows
     * it again, so the title can be toggled after construction.
     */
    public CheckBoxPopup setTitle(String title) {
        this.title = title;
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_check_cancel:
                // When ClickThrottle.isQuickTap() returns true, the cancel tap is dropped: the
                // listener is not called and the popup stays open. The sure branch makes no such
                // check.
                if(ClickThrottle.isQuickTap()) return;
                // The listener runs before dismiss(), while the popup is still showing; with no
                // listener the button only closes it.
                if (listener != null) listener.onCancel();
                dismiss();
                break;
            case R.id.pop_check_sure:
                if (listener != null) listener.onSure();
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Colours sure with the grey text colour and cancel with the theme colour, and returns this
     * for chaining; later setters do not change these colours.
     */
    public CheckBoxPopup applyTheme() {
        sureView.setTextColor(context.getResources().getColor(R.color.text_color_grey));
        cancelView.setTextColor(context.getResources().getColor(R.color.color_theme));
        return this;
    }

    private void initView() {
        // Inflated with a null parent, so the root's layout_ attributes are not applied and the
        // window size comes from initWindow.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_checkbox, null);
        titleView = contentView.findViewById(R.id.pop_check_title);
        messageView = contentView.findViewById(R.id.pop_check_content);
        cancelView = contentView.findViewById(R.id.pop_check_cancel);
        sureView = contentView.findViewById(R.id.pop_check_sure);

        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        messageView.setText(message);

        if (!TextUtils.isEmpty(sureText)) {
            sureView.setText(sureText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }

        cancelView.setOnClickListener(this);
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
        // A fully transparent but non-null background lets the layout's own drawing show while
        // still giving the window a background drawable for outside-touch dismissal.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public CheckBoxPopup setListener(CheckBoxListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Fills the fields before initView reads them; cancel text stays empty, so the cancel button
     * keeps its layout label.
     */
    public CheckBoxPopup(Context context, String title, String message, String sureText) {
        super(context);
        this.context = context;
        this.title = title;
        this.message = message;
        this.sureText = sureText;
        initView();
        initWindow();
    }

    public interface CheckBoxListener {
        void onCancel();
        void onSure();
    }
}

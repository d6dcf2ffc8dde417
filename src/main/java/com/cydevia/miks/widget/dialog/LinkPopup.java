/*
 * Shows a link card with a close control; its width and entry animation depend on the tag passed
 * at construction. The link text is fixed when the popup is built. Closing and tapping the card
 * each go through the click throttle, report to the optional listener as onClose or onClick, and
 * then dismiss. The window is not focusable but is outside-touchable.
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
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ScreenUtils;

/**
 * 链接弹窗
 */

public class LinkPopup extends PopupWindow {

    private static final String TAG = "LinkPopupWindow1";
    private final String link;

    private Context context;

    private View contentView;

    private TextView linkText;

    private View closeView;

    private final float density;

    private OnLinkActionListener listener;

    private View cardView;

    /**
     * A tag of 1 selects a card four fifths of the screen width; any other value makes it full
     * width.
     */
    public LinkPopup(Context context, String link, int tag) {

        super(context);
        this.context = context;
        this.link = link;
        density = ScreenUtils.getDisplayMetrics(context).density;
        initViews();
        initWindow(tag);
    }

    private void initViews() {

        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_link, null);

        linkText = (TextView) contentView.findViewById(R.id.pop_link_text);
        closeView = contentView.findViewById(R.id.pop_link_close);
        cardView = contentView.findViewById(R.id.link_card);

        linkText.setText(link);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps that ClickThrottle reports as too quick are dropped before any callback or
                // dismiss.
                if (ClickThrottle.isQuickTap()) return;

                if (listener != null) listener.onClose();
                dismiss();
            }
        });

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ClickThrottle.isQuickTap()) return;

                if (listener != null) listener.onClick();
                dismiss();
            }
        });
    }

    @SuppressLint("InlinedApi")
    private void initWindow(int tag) {

        setContentView(contentView);

        if (tag == 1) {
            // Multiplying before dividing keeps integer precision: a 1080-pixel-wide display gives
            // 1080 * 4 / 5 = 864 pixels.
            setWidth(ScreenUtils.getDisplayMetrics(context).widthPixels * 4 / 5);
            setAnimationStyle(R.style.popwin_anim_style_spring);
        } else {
            setWidth(LayoutParams.MATCH_PARENT);
            setAnimationStyle(R.style.popwin_anim_style_top_spring);
        }
        setHeight(LayoutParams.WRAP_CONTENT);
        // Not focusable, so key events such as back stay with the activity beneath while the popup
        // shows.
        setFocusable(false);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
    }

    public void setListener(OnLinkActionListener listener) {

        this.listener = listener;
    }

    public interface OnLinkActionListener {

        void onClose();

        void onClick();
    }
}

/*
 * Shows a link card along the bottom of the screen that closes itself ten seconds after being
 * shown, when tapped, or when swiped down. Call setLinkText before showing, since both the
 * displayed text and the value saved on swipe come from it. A tap reports to the optional
 * listener. A downward swipe instead stores the link through PrefsUtil under the current user's
 * out_uid. The window is neither focusable nor outside-touchable, so the screen underneath stays
 * usable.
 */
package com.cydevia.miks.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydevia.miks.R;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.PrefsUtil;
import com.cydevia.miks.util.ScreenUtils;

public class LinkBottomPopup extends PopupWindow {

    private static final String TAG = "LinkPopupWindow";

    private Context context;
    private View contentView;
    private TextView linkText;
    private RelativeLayout root;
    private View card;

    private RelativeLayout panel;
    private TextView titleView;

    private final float density;

    private OnLinkClickListener listener;
    private String link;
    private float downY;
    private float moveY;

    public LinkBottomPopup(Context context) {

        super(context);
        this.context = context;
        density = ScreenUtils.getDisplayMetrics(context).density;
        initViews();
        initWindow();
    }

    /**
     * The auto-dismiss timer starts from this override, so each show through showAtLocation gets
     * its own ten-second limit.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        startCountdown();
    }

    @SuppressLint("InlinedApi")
    private void initWindow() {

        setContentView(contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.popwin_anim_style_slide_slow);
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
    }

    private void initViews() {

        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_link_bottom, null);
        linkText = (TextView) contentView.findViewById(R.id.pop_link_text);
        card = contentView.findViewById(R.id.view_card);
        root = (RelativeLayout) contentView.findViewById(R.id.view_root);

        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rapid repeat taps are ignored when ClickThrottle.isQuickTap() reports true, so
                // the listener does not fire twice.
                if (ClickThrottle.isQuickTap()) return;

                if (listener != null) listener.onClick();

                dismiss();
            }
        });

        card.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {


                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    downY = motionEvent.getY();
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {

                    moveY = motionEvent.getY();
                    // getY is relative to the card, so the threshold is a downward drag of 30dp
                    // from the touch-down point; with density 3.0 that is 90 pixels. Upward moves
                    // give a negative difference and never dismiss.
                    if (moveY - downY > 30 * density) {
                        dismiss();
                        PrefsUtil.saveClipUrl(context, MiksApplication.getUserInfoBean().getOut_uid(), link);
                    }
                }
                // Returning false leaves the event unconsumed, so the card's click listener still
                // sees taps.
                return false;
            }
        });

    }

    public void setLinkText(String linkUrl) {

        this.link = linkUrl;
        linkText.setText(linkUrl);
    }

    private void startCountdown() {

        // The interval equals the total duration, so onTick does nothing and only onFinish
        // matters: the popup is dismissed after 10000 ms.
        CountDownTimer timer = new CountDownTimer(10000, 10000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        timer.start();
    }

    public void setListener(OnLinkClickListener listener) {

        this.listener = listener;
    }

    public interface OnLinkClickListener {

        void onClick();
    }
}

/*
 * Asks the user to confirm clearing the cache in a wrap-content popup whose texts all come from
 * its layout, and reports the answer through ClearCacheListener. The constructor inflates the
 * layout, wires both buttons to onClick and attaches the view to the window. setListener can be
 * called at any point before a tap.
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

/**
 * 清除缓存确认框
 *
 */
public class ClearCachePopup  extends PopupWindow implements View.OnClickListener {

    private final Context context;
    private View contentView;

    private ClearCacheListener listener;

    public ClearCachePopup(Context context) {
        super(context);
        this.context = context;
        initView();
        initWindow();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_clear_cache, null);
        // The button views are kept only as locals; nothing after construction touches them.
        TextView cancelView = contentView.findViewById(R.id.pop_check_cancel);
        TextView sureView = contentView.findViewById(R.id.pop_check_sure);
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
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_check_cancel:
                // Each button calls the listener first, if one is set, and then dismisses, so
                // either button still closes the popup when no listener is set.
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

    public void setListener(ClearCacheListener listener) {
        this.listener = listener;
    }

    public interface ClearCacheListener {
        void onCancel();
        void onSure();
    }
}

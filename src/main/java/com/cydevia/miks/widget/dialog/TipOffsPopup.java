/*
 * Presents three report reasons and a cancel button, and reports the tapped one through
 * TipOffsListener before closing. The option texts come from the layout. The listener methods take
 * no arguments, so each reason is identified only by which method is called.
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
 * 举报弹窗
 *
 */
public class TipOffsPopup  extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;
    private TextView option1View;
    private TextView option2View;
    private TextView option3View;
    private TextView cancelView;

    private TipOffsListener listener;

    public TipOffsPopup(Context context) {
        super(context);
        this.context = context;
        initView();
        initWindow();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_comment_tipoffs, null);
        option1View = contentView.findViewById(R.id.comment_tipoffs_1);
        option2View = contentView.findViewById(R.id.comment_tipoffs_2);
        option3View = contentView.findViewById(R.id.comment_tipoffs_3);
        cancelView = contentView.findViewById(R.id.comment_cancle);

        // All four views share one onClick, which tells them apart by view id.
        option1View.setOnClickListener(this);
        option2View.setOnClickListener(this);
        option3View.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @SuppressLint("InlinedApi")
    private void initWindow() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // No animation style is set, and outside touches do not dismiss this popup, so a tap
        // outside leaves it showing.
        setOutsideTouchable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_tipoffs_1:
                // Each option calls its own listener method, if a listener is set, before
                // dismiss().
                if (listener != null) listener.onOption1();
                dismiss();
                break;
            case R.id.comment_tipoffs_2:
                if (listener != null) listener.onOption2();
                dismiss();
                break;
            case R.id.comment_tipoffs_3:
                if (listener != null) listener.onOption3();
                dismiss();
                break;
            case R.id.comment_cancle:
                if (listener != null) listener.onCancel();
                dismiss();
                break;
        }
    }

    public void setListener(TipOffsListener listener) {
        this.listener = listener;
    }

    public interface TipOffsListener {
        void onOption1();
        void onOption2();
        void onOption3();
        void onCancel();
    }
}

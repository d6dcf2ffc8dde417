/*
 * Builds a two-button confirmation popup for handing a group over to another member or for leaving
 * it, on the same check-box layout as the node-switch prompt. The constructor flags pick the
 * wording once, during construction, and are not read again. The cancel and sure buttons each
 * report to the optional listener and then dismiss the window.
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
 * 群转让或退出确认
 */

public class CheckPopup extends PopupWindow implements View.OnClickListener {

    private Context context;

    private View contentView;

    private OnCheckListener listener;

    /**
     * When true, the popup asks about a transfer; together with memberName it selects one of three
     * wordings.
     */
    private boolean transfer;

    private final String memberName;

    /**
     * memberName must be non-null whenever transfer is true, because isEmpty() is called on it;
     * when transfer is false it is never read.
     */
    public CheckPopup(Context context, boolean transfer, String memberName) {

        super(context);
        this.context = context;
        this.transfer = transfer;
        this.memberName = memberName;
        initViews();
        initWindow();
    }

    private void initViews() {

        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_checkbox, null);

        TextView tvTitle = (TextView) contentView.findViewById(R.id.pop_check_title);
        TextView tvContent = (TextView) contentView.findViewById(R.id.pop_check_content);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.pop_check_cancel);
        TextView tvSure = (TextView) contentView.findViewById(R.id.pop_check_sure);

        // Example: transfer=true with memberName "X" shows the transfer title and the content
        // transfer_confirm_head + "X?". transfer=true with an empty name shows the last-member
        // wording. transfer=false ignores the name and shows the plain quit wording.
        if (transfer && !memberName.isEmpty()) {
            tvTitle.setText(context.getResources().getString(R.string.group_transfer));
            tvContent.setText(context.getResources().getString(R.string.transfer_confirm_head) + memberName + "?");
        } else if (transfer && memberName.isEmpty()) {
            tvTitle.setText(context.getResources().getString(R.string.transfer_for_dismiss));
            tvContent.setText(context.getResources().getString(R.string.group_quit_last));
        } else {
            tvTitle.setText(context.getResources().getString(R.string.group_quit));
            tvContent.setText(context.getResources().getString(R.string.group_quit_commend));
        }

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);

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

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.pop_check_cancel:
                if (listener != null) listener.onCancel();
                this.dismiss();
                break;

            case R.id.pop_check_sure:
                // The sure button maps to onConfirm here, not to onSure as in the other popups.
                if (listener != null) listener.onConfirm();
                this.dismiss();
                break;
        }
    }

    public void setListener(OnCheckListener listener) {

        this.listener = listener;
    }

    public interface OnCheckListener {

        void onCancel();

        void onConfirm();
    }
}

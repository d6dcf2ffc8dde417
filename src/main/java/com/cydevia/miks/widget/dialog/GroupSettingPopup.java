/*
 * Builds a full-width action sheet of group settings whose entries depend on the caller's role and
 * the group type. initViews decides once whether the transfer row is visible and how the quit row
 * is worded, using the constructor arguments and the current user's in_type. Each of the three
 * rows reports to the optional listener and then dismisses the sheet.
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
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.constants.AppConstants;

/**
 * 群设置
 */

public class GroupSettingPopup extends PopupWindow implements View.OnClickListener {

    private final int groupType;

    private final boolean canTransfer;

    private Context context;

    private View contentView;

    private View transfer;

    private TextView quit;

    private View cancel;

    private OnGroupSettingListener listener;

    private boolean owner;

    public GroupSettingPopup(Context context, boolean owner, boolean canTransfer, int groupType) {

        super(context);
        this.context = context;
        this.owner = owner;
        this.canTransfer = canTransfer;
        this.groupType = groupType;
        initViews();
        initWindow();
    }

    private void initViews() {

        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_group_setting, null);

        transfer = contentView.findViewById(R.id.group_set_transfer);
        quit = (TextView) contentView.findViewById(R.id.group_set_quit);
        cancel = contentView.findViewById(R.id.group_set_cancel);
        View line = contentView.findViewById(R.id.group_set_line);

        // The transfer row and its divider show only when owner and canTransfer are both true and
        // the user's in_type is not IN_TYPE_RESTRICTED. Because !owner is tested first, the middle
        // term reduces to !canTransfer. Example: owner=true, canTransfer=true and a restricted
        // user leaves the row hidden.
        if (!owner || (owner && !canTransfer) || MiksApplication.getUserInfoBean().getIn_type() == AppConstants.IN_TYPE_RESTRICTED) {

            transfer.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        // The same quit row fires onQuit for all three labels, so the listener must use its own
        // owner and groupType state to know whether it means dissolve, unsubscribe or leave.
        if (owner) {
            quit.setText(context.getResources().getString(R.string.dialog_dissolve_group));
        } else {
            if (groupType == AppConstants.GROUP_TYPE_SUBSCRIPTION) {
                quit.setText(context.getResources().getString(R.string.dialog_cancel_subscribe));
            } else {
                quit.setText(context.getResources().getString(R.string.dialog_quit_group));
            }
        }


        transfer.setOnClickListener(this);
        quit.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @SuppressLint("InlinedApi")
    private void initWindow() {

        setContentView(contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A slide animation suits a sheet spanning the full width; the caller chooses the gravity
        // when showing it.
        setAnimationStyle(R.style.popwin_anim_style_slide);
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Cancel still notifies the listener before dismissing, unlike an outside touch, which
            // closes the sheet without any callback.
            case R.id.group_set_cancel:
                if (listener != null) listener.onCancel();
                this.dismiss();
                break;

            case R.id.group_set_quit:
                if (listener != null) listener.onQuit();
                this.dismiss();
                break;

            case R.id.group_set_transfer:
                if (listener != null) listener.onTransfer();
                this.dismiss();
                break;
        }
    }

    public void setListener(OnGroupSettingListener listener) {

        this.listener = listener;
    }

    public interface OnGroupSettingListener {

        void onTransfer();

        void onQuit();

        void onCancel();
    }
}

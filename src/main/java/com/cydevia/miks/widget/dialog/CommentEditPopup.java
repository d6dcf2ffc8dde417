/*
 * Offers comment actions (report, remove and cancel) in a full-width panel that slides in, and
 * hides the actions the current user may not use. The three permission flags are final and set
 * before initView, which reads them once to choose which buttons and which divider stay visible.
 * The visible buttons therefore cannot change after construction. Each tap is forwarded to
 * CommentEditListener and then closes the popup.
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
 * 评论操作
 *
 */
public class CommentEditPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;
    private View tipOffsView;
    private TextView removeView;
    private View cancelView;
    private final boolean isOwner;
    private final boolean isAdmin;
    private final boolean isTopic;

    private CommentEditListener listener;

    public CommentEditPopup(Context context, boolean isOwner, boolean isAdmin, boolean isTopic) {
        super(context);
        this.context = context;
        this.isOwner = isOwner;
        this.isAdmin = isAdmin;
        this.isTopic = isTopic;
        initView();
        initWindow();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_comment_edit, null);
        tipOffsView = contentView.findViewById(R.id.comment_tip_offs);
        removeView = contentView.findViewById(R.id.comment_remove);
        cancelView = contentView.findViewById(R.id.comment_cancel);
        // The branches are tested in order. isOwner=true, isAdmin=false, isTopic=false hides
        // nothing. isOwner=true, isAdmin=false, isTopic=true hides remove and this divider. A
        // non-owner non-admin also loses remove and the divider. The divider is hidden in every
        // case that hides one of the two action buttons.
        View setGroupLine = contentView.findViewById(R.id.group_set_line);

        //根据权限隐藏删除或举报按钮
        if (isOwner && !isAdmin && !isTopic) {
        } else if (isOwner && !isAdmin && isTopic) {
            removeView.setVisibility(View.GONE);
            setGroupLine.setVisibility(View.GONE);
        } else if (!isOwner && !isAdmin) {
            removeView.setVisibility(View.GONE);
            setGroupLine.setVisibility(View.GONE);
        } else if (isAdmin) {
            // Reached for every admin whatever isOwner and isTopic are, because all non-admin
            // combinations are caught above. Admins lose report rather than remove.
            tipOffsView.setVisibility(View.GONE);
            setGroupLine.setVisibility(View.GONE);
        }

        tipOffsView.setOnClickListener(this);
        removeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @SuppressLint("InlinedApi")
    private void initWindow() {
        setContentView(contentView);
        // Full width with the slide animation; where the panel appears depends on how the caller
        // shows it.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popwin_anim_style_slide);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_tip_offs:
                // Every action calls the listener, if set, before dismiss(), so the listener sees
                // the popup still showing.
                if (listener != null) listener.onTipOffs();
                dismiss();
                break;
            case R.id.comment_remove:
                if (listener != null) listener.onRemove();
                dismiss();
                break;
            case R.id.comment_cancel:
                if (listener != null) listener.onCancel();
                dismiss();
                break;
        }
    }

    public void setListener(CommentEditListener listener) {
        this.listener = listener;
    }

    public interface CommentEditListener {
        void onTipOffs();
        void onRemove();
        void onCancel();
    }
}

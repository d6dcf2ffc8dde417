/*
 * Shows a full-width sliding sheet offering remove and cancel for one item. Remove is throttled,
 * reports through onRemove and then dismisses; cancel only dismisses and tells the listener
 * nothing. The identifier passed in is stored but not sent with the callback, so the listener must
 * know which item the sheet was opened for.
 */
package com.cydevia.miks.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.cydevia.miks.R;
import com.cydevia.miks.util.ClickThrottle;

/**
 * 编辑弹窗（移除/取消）
 */

public class UnionEditPopup extends PopupWindow implements View.OnClickListener {

    private Context context;

    private View contentView;

    private View remove;

    private View cancel;

    private OnUnionEditListener listener;

    private final int unionId;

    public UnionEditPopup(Context context, int unionId) {

        super(context);
        this.context = context;
        this.unionId = unionId;
        initViews();
        initWindow();
    }

    private void initViews() {

        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_union_edit, null);

        remove = contentView.findViewById(R.id.union_remove);
        cancel = contentView.findViewById(R.id.union_cancel);

        remove.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @SuppressLint("InlinedApi")
    private void initWindow() {

        setContentView(contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable, so the back key also dismisses the sheet, again without a callback.
        setFocusable(true);
        setAnimationStyle(R.style.popwin_anim_style_slide);
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // There is no listener call here, so callers cannot tell cancel apart from an outside
            // touch.
            case R.id.union_cancel:
                this.dismiss();
                break;

            case R.id.union_remove:

                // A too-quick repeat tap returns before both the callback and dismiss, leaving the
                // sheet open.
                if (ClickThrottle.isQuickTap()) return;

                if (listener != null) listener.onRemove();
                this.dismiss();
                break;
        }
    }

    public void setListener(UnionEditPopup.OnUnionEditListener listener) {

        this.listener = listener;
    }

    public interface OnUnionEditListener {

        void onRemove();
    }
}

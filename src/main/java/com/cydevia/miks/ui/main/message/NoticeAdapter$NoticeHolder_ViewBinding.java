/*
 * Assigns NoticeHolder's avatar, title text, date text and root layout fields from an item view by
 * id, each cast to its declared type. unbind nulls all four fields and the target reference, and
 * calling it twice throws IllegalStateException because the target is already gone.
 */
package com.cydevia.miks.ui.main.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class NoticeAdapter$NoticeHolder_ViewBinding implements Unbinder {

    private NoticeAdapter.NoticeHolder target;

    @UiThread
    public NoticeAdapter$NoticeHolder_ViewBinding(NoticeAdapter.NoticeHolder target, View source) {
        this.target = target;

        target.mNoticeItemUserHead = Utils.findRequiredViewAsType(source, R.id.notice_item_user_head, "field 'mNoticeItemUserHead'", RoundedImageView.class);
        target.mNoticeUserName = Utils.findRequiredViewAsType(source, R.id.notice_user_name, "field 'mNoticeUserName'", TextView.class);
        target.mNoticeDate = Utils.findRequiredViewAsType(source, R.id.notice_date, "field 'mNoticeDate'", TextView.class);
        target.mItemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mItemRoot'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NoticeAdapter.NoticeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoticeItemUserHead = null;
        target.mNoticeUserName = null;
        target.mNoticeDate = null;
        target.mItemRoot = null;
    }
}

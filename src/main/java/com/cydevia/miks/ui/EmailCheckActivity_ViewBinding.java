/*
 * Assigns the activity's three view fields from a root view and clears them again on unbind. The
 * one-argument constructor uses the window's decor view as that root. Each lookup asks for a
 * required view of the stated type, so a missing id or a wrong type fails at bind time.
 */
package com.cydevia.miks.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class EmailCheckActivity_ViewBinding implements Unbinder {
    private EmailCheckActivity target;

    @UiThread
    public EmailCheckActivity_ViewBinding(EmailCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmailCheckActivity_ViewBinding(EmailCheckActivity target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
        target.cardIntoEmail = Utils.findRequiredViewAsType(source, R.id.card_into_email, "field 'cardIntoEmail'", CardView.class);
        target.tvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tvTimeLimit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmailCheckActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.cardIntoEmail = null;
        target.tvTimeLimit = null;
    }
}

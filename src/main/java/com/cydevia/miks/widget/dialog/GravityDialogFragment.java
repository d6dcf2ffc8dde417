/*
 * Base for dialogs whose window placement and look come from a Gravity annotation on the subclass
 * or, without one, from overridable hook methods. onCreateDialog asks the subclass for its view
 * via createContentView. It then builds a GravityDialog with gravity, animation, dim, size and
 * cancel settings. onActivityCreated later sets the fragment's cancelable flag from the same
 * source, so it agrees with what the dialog was given.
 */
package com.cydevia.miks.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public abstract class GravityDialogFragment extends DialogFragment {

    /**
     * getDimAmount returns this by default. Any negative amount turns dimming off instead.
     */
    public static final float DEFAULT_DIM_AMOUNT = 0.6f;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The annotation takes priority over isCancelableByDefault, the same choice onCreateDialog
        // made.
        Gravity gravityAnnotation = getClass().getAnnotation(Gravity.class);
        if (gravityAnnotation != null) {
            setCancelable(gravityAnnotation.cancelable());
        } else {
            setCancelable(isCancelableByDefault());
        }
    }

    protected abstract View createContentView(Bundle savedInstanceState);

    /**
     * The defaults give a centred, non-cancelable dialog. It ignores outside touches, keeps the
     * window's own animations and uses a 0.6 dim.
     */
    protected boolean isCancelableByDefault() {
        return false;
    }

    protected boolean isCanceledOnTouchOutsideByDefault() {
        return false;
    }

    protected int getGravity() {
        return android.view.Gravity.CENTER;
    }

    protected int getAnimStyle() {
        return 0;
    }

    protected float getDimAmount() {
        return DEFAULT_DIM_AMOUNT;
    }

    // Integer.MIN_VALUE keeps the window's default size
    protected int getLayoutWidth() {
        return Integer.MIN_VALUE;
    }

    protected int getLayoutHeight() {
        return Integer.MIN_VALUE;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Gravity gravityAnnotation = getClass().getAnnotation(Gravity.class);
        if (gravityAnnotation != null) {
            return new GravityDialog(getActivity(),
                    createContentView(savedInstanceState),
                    gravityAnnotation.gravity(),
                    gravityAnnotation.animStyle(),
                    gravityAnnotation.dimAmount(),
                    gravityAnnotation.layoutWidth(),
                    gravityAnnotation.layoutHeight(),
                    gravityAnnotation.cancelOnTouchOutside(),
                    gravityAnnotation.cancelable());
        } else {
            return new GravityDialog(getActivity(),
                    createContentView(savedInstanceState),
                    getGravity(),
                    getAnimStyle(),
                    getDimAmount(),
                    getLayoutWidth(),
                    getLayoutHeight(),
                    isCanceledOnTouchOutsideByDefault(),
                    isCancelableByDefault());
        }
    }

    /**
     * Built only from onCreateDialog. Every setting is applied in the constructor, before the
     * dialog is shown.
     */
    private class GravityDialog extends Dialog {
        public GravityDialog(Context context, View contentView, int gravity, int animStyle, float dimAmount, int layoutWidth, int layoutHeight, boolean cancelOnTouchOutside, boolean cancelable) {
            super(context);
            Window window = getWindow();
            // This must come before setContentView, because a window refuses feature requests once
            // content is set.
            window.requestFeature(1);
            setContentView(contentView);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Any other value, including MATCH_PARENT or WRAP_CONTENT, replaces the window's size.
            if (layoutWidth != Integer.MIN_VALUE) {
                lp.width = layoutWidth;
            }
            if (layoutHeight != Integer.MIN_VALUE) {
                lp.height = layoutHeight;
            }
            lp.gravity = gravity;
            // Values of 0 or below, such as the 0 that getAnimStyle returns, keep the window's
            // existing animations.
            if (animStyle > 0) {
                lp.windowAnimations = animStyle;
            }
            // A negative amount clears FLAG_DIM_BEHIND. Zero or more sets the flag and the amount:
            // for example, 0.6 dims what lies behind by 0.6 on a 0 to 1 scale.
            if (dimAmount < 0) {
                lp.flags = lp.flags & ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            } else {
                lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                lp.dimAmount = dimAmount;
            }
            window.setAttributes(lp);
            // The transparent background lets only the content view's own drawing show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setCanceledOnTouchOutside(cancelOnTouchOutside);
            setCancelable(cancelable);
        }
    }
}

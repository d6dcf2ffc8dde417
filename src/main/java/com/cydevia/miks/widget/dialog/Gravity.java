package com.cydevia.miks.widget.dialog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Window settings of a GravityDialogFragment subclass, read at run time; the defaults are the
 * fragment's own defaults.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Gravity {
    int gravity() default android.view.Gravity.CENTER;

    int animStyle() default 0;

    float dimAmount() default GravityDialogFragment.DEFAULT_DIM_AMOUNT;

    int layoutWidth() default Integer.MIN_VALUE;

    int layoutHeight() default Integer.MIN_VALUE;

    boolean cancelOnTouchOutside() default false;

    boolean cancelable() default false;
}

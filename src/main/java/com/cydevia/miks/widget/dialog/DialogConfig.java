package com.cydevia.miks.widget.dialog;

import android.view.Gravity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 对话框配置
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DialogConfig {
    /**
     * 窗口的宽度
     *
     * @return default 0x80000000
     */
    int layoutWidth() default 0x80000000;
    /**
     * 窗口的高度
     *
     * @return default 0x80000000
     */
    int layoutHeight() default 0x80000000;
    /**
     * 窗口的重心
     *
     * @return default Gravity.CENTER
     */
    int gravity() default Gravity.CENTER;
    /**
     * 窗口背景的暗度
     *
     * @return default 0.6
     */
    float dimAmount() default 0.6f;
    /**
     * 窗口的动画
     *
     * @return default 0
     */
    int animStyle() default 0;
    /**
     * 窗口是否可以取消
     *
     * @return default true
     */
    boolean cancelable() default true;
    /**
     * 窗口外部是否可以取消
     *
     * @return default true
     */
    boolean cancelOnTouchOutside() default true;
}

// Stand-in for SmartRefreshLayout 1.x's API (com.scwang.smartrefresh.layout), mapping onto the served refresh-layout-kernel 2.0.6's SpinnerStyle.
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves while pulled; same constants and ordinals as the kernel's SpinnerStyle. */
public class SpinnerStyle {
    public static final SpinnerStyle Translate = new SpinnerStyle(0);
    public static final SpinnerStyle Scale = new SpinnerStyle(1);
    public static final SpinnerStyle FixedBehind = new SpinnerStyle(2);
    public static final SpinnerStyle FixedFront = new SpinnerStyle(3);
    public static final SpinnerStyle MatchLayout = new SpinnerStyle(4);
    public static final SpinnerStyle[] values = {Translate, Scale, FixedBehind, FixedFront, MatchLayout};

    public final int ordinal;

    protected SpinnerStyle(int ordinal) {
        this.ordinal = ordinal;
    }

    /** The kernel's constant of the same ordinal (the kernel compares its constants by identity). */
    public com.scwang.smart.refresh.layout.constant.SpinnerStyle toKernel() {
        return com.scwang.smart.refresh.layout.constant.SpinnerStyle.values[ordinal];
    }
}

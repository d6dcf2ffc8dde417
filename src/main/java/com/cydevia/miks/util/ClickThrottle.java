/*
 * Reports whether a tap comes too soon after the previous tap, against a 300 ms or 1000 ms window,
 * with both checks sharing one timestamp.
 */
package com.cydevia.miks.util;

/**
 * 控制点击事件<br/>
 */
public class ClickThrottle {

    private static final int QUICK_TAP_MS = 300;// ms
    private static final int REPEAT_TAP_MS = 1000;// ms

    /**
     * Both methods read and overwrite this, so a call to either one restarts the window for the
     * other; since it starts at 0, the first tap never counts.
     */
    private static long lastTapTime = 0;

    /**
     * 是否是快速点击操作
     * @return true 是
     */
    public static boolean isQuickTap() {
        long now = System.currentTimeMillis();
        boolean isQuick = now - lastTapTime < QUICK_TAP_MS;
        lastTapTime = now;
        return isQuick;
    }

    /**
     * 是否是重复点击事件
     * @return true 是
     */
    public static boolean isRepeatTap() {
        long now = System.currentTimeMillis();
        boolean isRepeat = now - lastTapTime < REPEAT_TAP_MS;
        lastTapTime = now;
        return isRepeat;
    }
}

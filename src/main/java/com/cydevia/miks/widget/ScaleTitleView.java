/*
 * Pager tab title that grows from minScale to full size as it enters and shrinks back as it
 * leaves, following the progress fraction linearly. Its text is black while entering and the
 * normal color while leaving.
 */
package com.cydevia.miks.widget;

import android.content.Context;

import com.cydevia.miks.R;

public class ScaleTitleView extends net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView {

    private float minScale = 0.6f;

    public ScaleTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) { // 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Linear from minScale at 0 to 1 at full entry: with 0.6 and enterPercent 0.5, the scale
        // is 0.6 + 0.4 * 0.5 = 0.8.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
        setTextColor(getResources().getColor(R.color.text_color_black));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) { // 离开
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter, going from 1 down to minScale: leavePercent 0.25 gives 1 - 0.4 * 0.25
        // = 0.9.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
        setTextColor(getResources().getColor(R.color.text_color_normal));
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * The current scale is left as is; the new minimum applies from the next onEnter or onLeave call.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}

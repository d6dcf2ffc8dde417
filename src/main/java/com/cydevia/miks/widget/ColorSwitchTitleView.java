/*
 * Pager tab title whose text color jumps to the theme color once entering starts and back to the
 * normal color once leaving starts, with no blend between them.
 */
package com.cydevia.miks.widget;

import android.content.Context;

import com.cydevia.miks.R;

public class ColorSwitchTitleView extends net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView {

    public ColorSwitchTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) { // 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Set after the super call so this color is the one that stays; enterPercent is not used,
        // so any progress gives the full theme color.
        setTextColor(getResources().getColor(R.color.color_theme));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) { // 离开
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        setTextColor(getResources().getColor(R.color.text_color_normal));
    }


}

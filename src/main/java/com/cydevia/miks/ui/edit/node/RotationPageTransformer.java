/*
 * Scales ViewPager pages by their distance from the centre and shows the selection ring only on
 * the page nearest the centre, for a pager with equal side paddings.
 */
package com.cydevia.miks.ui.edit.node;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cydevia.miks.R;
import com.cydevia.miks.util.ScreenUtils;

public class RotationPageTransformer implements ViewPager.PageTransformer {

    private final static float MIN_SCALE = 0.5f;
    private static final String TAG = "RotationPageTransformer";
    private final float offsetRatio;


    public RotationPageTransformer(Context context, int padding) {
        DisplayMetrics displayMetrics = ScreenUtils.getDisplayMetrics(context);
        int width = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // ViewPager measures page positions from the left padding, so the centred page arrives at
        // padding / client width. With 315px padding on a 1080px screen that is 315 / 450 = 0.7,
        // which transformPage subtracts.
        offsetRatio = padding / (float)(width - padding * 2); // 滑动比例
    }

    @Override
    public void transformPage(View page, float position) {
        View ll_ring = page.findViewById(R.id.view_bg_ring);
        position -= offsetRatio;
        float alpha = 0;
        if (Math.abs(position) <= 1) {
            // Scale falls linearly from 1 at the centre to 0.5 one page away, e.g. 0.75 at a
            // shifted position of 0.5; pages farther out stay at 0.5.
            alpha = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
        }else if (Math.abs(position) > 1) { //[-Infinity,-1) or (1,+Infinity]
            alpha = 0.5f;
        }
        if (Math.abs(position)<=1){  // [-1,1]
            page.setScaleX(alpha);
            page.setScaleY(alpha);
        }
        else if(Math.abs(position)>1){ // (1,+Infinity]

            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
        // 处理显示的pageView中，是否要显示选中的环
        if(position < 0.5f && position>-0.5f) {
            ll_ring.setVisibility(View.VISIBLE);
        }else {
            ll_ring.setVisibility(View.GONE);
        }
    }
}

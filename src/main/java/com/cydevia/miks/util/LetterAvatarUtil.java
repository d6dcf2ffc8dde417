/*
 * Draws a square avatar bitmap of the given side length: a white background, a theme-colored
 * circle filling the square, then the given text horizontally centered in a light color and sized
 * to half the side.
 */
package com.cydevia.miks.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.cydevia.miks.R;

/**
 * 根据文字生成头像
 *
 */

public class LetterAvatarUtil {

    /**
     * 生成头像
     *
     * @param letter
     * @return
     */
    public static Bitmap createAvatar(Context mContext, String letter, int size) {
        //创建和角色头像大小一样的bitmap
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        //创建一块画布
        Canvas canvas = new Canvas(bitmap);
        //画布背景色
        canvas.drawColor(mContext.getResources()
                .getColor(R.color.white));
        Paint paint = new Paint();
        paint.setColor(mContext.getResources()
                .getColor(R.color.color_theme));

        // For a square bitmap the radius is size/2, so the circle touches all four edges.
        int radius = Math.min(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        //画圆
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, radius, paint);

        paint = new Paint();
        // Fake bold is applied only above 200 px, where thin strokes would look light.
        if (size > 200) {
            paint.setFakeBoldText(true);
        }
        paint.setAntiAlias(true);
        paint.setColor(mContext.getResources()
                .getColor(R.color.color_white_primary));
        //文字大小为bitmap的二分之一
        paint.setTextSize(bitmap.getHeight() / 1 * 1 / 2);
        float width = paint.measureText(letter);
        if (letter.length() == 1) {
            // The baseline sits at height/2 + height/6 in integer math: for size 120 that is 60 +
            // 20 = 80, with text size 60, which lowers the glyphs so they look vertically
            // centered.
            canvas.drawText(letter, (bitmap.getWidth() - width) / 2, bitmap.getHeight() / 2 + bitmap.getHeight() / 1 * 1 / 3 / 2, paint);
        } else {
            // With several letters the free space is split evenly on both sides: size 120, width
            // 80, two letters gives x = 20.
            canvas.drawText(letter, (bitmap.getWidth() - width) / 2, bitmap.getHeight() / 2 + bitmap.getHeight() / 1 * 1 / 3 / 2, paint);
        }

        canvas.save();
        canvas.restore();

        return bitmap;
    }
}

// Stand-in for XBanner's API (com.stx.xhb.androidx): a paged, auto-playing banner over androidx ViewPager.
package com.stx.xhb.androidx.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** How pages move while the banner turns. */
public enum Transformer {
    /** Plain slide. */
    Default,
    /** Pages fade while sliding. */
    Alpha,
    /** Pages shrink while sliding. */
    Zoom;

    /** The ViewPager transformer that does it (null for a plain slide). */
    public ViewPager.PageTransformer toPageTransformer() {
        switch (this) {
            case Alpha:
                return new ViewPager.PageTransformer() {
                    @Override
                    public void transformPage(View page, float position) {
                        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
                    }
                };
            case Zoom:
                return new ViewPager.PageTransformer() {
                    @Override
                    public void transformPage(View page, float position) {
                        float scale = Math.max(0.85f, 1f - Math.abs(position) * 0.15f);
                        page.setScaleX(scale);
                        page.setScaleY(scale);
                    }
                };
            default:
                return null;
        }
    }
}

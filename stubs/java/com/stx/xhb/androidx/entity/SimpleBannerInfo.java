// Stand-in for XBanner's API (com.stx.xhb.androidx): a paged, auto-playing banner over androidx ViewPager.
package com.stx.xhb.androidx.entity;

/** A banner item; subclasses say where the picture comes from. */
public abstract class SimpleBannerInfo implements BaseBannerInfo {
}

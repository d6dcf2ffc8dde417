// Stand-in for XBanner's API (com.stx.xhb.androidx): a paged, auto-playing banner over androidx ViewPager.
package com.stx.xhb.androidx.entity;

/** One banner item: what its picture is loaded from. */
public interface BaseBannerInfo {
    Object getXBannerUrl();
}

// Stand-in for XBanner's API (com.stx.xhb.androidx): a paged, auto-playing banner over androidx ViewPager.
package com.stx.xhb.androidx.transformers;

/** How pages move while the banner turns: here only the plain slide. */
public enum Transformer {
    Default
}

// Stand-in for MagicIndicator's API (net.lucode.hackware.magicindicator): a tab strip that follows a ViewPager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/** What a badge is placed against: an edge of the title's content. */
public enum BadgeAnchor {
    CONTENT_TOP, CONTENT_RIGHT
}

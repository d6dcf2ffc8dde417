// Stand-in for MagicIndicator's API (net.lucode.hackware.magicindicator): a tab strip that follows a ViewPager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title that reports where its content (e.g. the text) lies inside it. */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentTop();

    int getContentRight();
}

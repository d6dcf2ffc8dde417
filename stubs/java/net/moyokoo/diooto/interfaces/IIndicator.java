// Stand-in for Diooto's API (net.moyokoo.diooto): a full-screen image viewer over a list of URLs.
package net.moyokoo.diooto.interfaces;

import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/** Shows which picture of the list is on screen. */
public interface IIndicator {
    void attach(FrameLayout parent);

    void onShow(ViewPager viewPager);

    void onRemove();
}

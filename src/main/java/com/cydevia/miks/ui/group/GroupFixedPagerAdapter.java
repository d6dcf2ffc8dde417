/*
 * Serves one fragment page per TabInfo from a private list and keeps that list in step with the
 * pager. Each page is keyed by its TabInfo, and isSameItem compares keys with equals;
 * FixedPagerAdapter uses these to match pages to tabs. Every method that changes the list then
 * calls notifyDataSetChanged so the pager rebuilds. getItem creates a page from the tab's type and
 * data.
 */
package com.cydevia.miks.ui.group;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cydevia.miks.api.model.GroupArticleItemParam;
import com.cydevia.miks.base.LazyLoadFragment;
import com.cydevia.miks.base.fixed.FixedPagerAdapter;
import com.cydevia.miks.base.fixed.TabInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupFixedPagerAdapter extends FixedPagerAdapter<TabInfo> {
    private List<TabInfo> tabs = new ArrayList<>();

    public GroupFixedPagerAdapter(FragmentManager fm, List<TabInfo> list) {
        super(fm);
        this.tabs.clear();
        // A null list gives an adapter with no pages instead of throwing.
        if (list != null) {
            this.tabs.addAll(list);
        }
    }

    @Override
    public int indexOfItem(TabInfo item) {
        return this.tabs.indexOf(item);
    }

    public LazyLoadFragment getLazyFragment(int position) {
        return (LazyLoadFragment) getFragment(position);
    }

    public void moveToFirst(int pos) {
        // Moves the tab to the front and shifts the tabs before it back by one: for [A, B, C] and
        // pos 2 the list becomes [C, A, B].
        TabInfo item = this.tabs.remove(pos);
        this.tabs.add(0, item);
        notifyDataSetChanged();
    }

    @Override
    protected TabInfo getItemKey(int position) {
        // A position past the end gives a null key instead of an IndexOutOfBoundsException.
        if (position >= this.tabs.size()) {
            return null;
        }
        return this.tabs.get(position);
    }

    @Override
    protected boolean isSameItem(TabInfo tabInfo, TabInfo tabInfo2) {
        return tabInfo.equals(tabInfo2);
    }

    public void replaceItem(int index, TabInfo articleColumn) {
        // An index outside 0..size-1 is ignored and nothing is redrawn.
        if (index >= 0 && this.tabs.size() > index) {
            this.tabs.set(index, articleColumn);
            LazyLoadFragment fs = getLazyFragment(index);
            if (fs != null) {
                // A fragment already built for this position is told to load again, since its tab
                // has just changed.
                fs.onLazyInit();
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.tabs.size();
    }

    public void setItems(List<TabInfo> articleColumns) {
        this.tabs.clear();
        this.tabs.addAll(articleColumns);
        notifyDataSetChanged();
    }

    public void remove(int index) {
        this.tabs.remove(index);
        notifyDataSetChanged();
    }

    public void addItem(TabInfo articleColumn) {
        this.tabs.add(articleColumn);
        notifyDataSetChanged();
    }

    public void insertItem(int index, TabInfo articleColumn) {
        this.tabs.add(index, articleColumn);
        // Renumbers from the insertion point onward: inserting X at 1 into [A, B, C] gives [A, X,
        // B, C], with X, B and C taking indexes 1, 2 and 3.
        for (int i = index; i < this.tabs.size(); i++) {
            this.tabs.get(i).index = i;
        }
        notifyDataSetChanged();
    }

    public void swapItems(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            Collections.swap(this.tabs, fromPosition, toPosition);
            // After the swap, each of the two tabs gets its new position as its index.
            TabInfo from = this.tabs.get(fromPosition);
            from.index = fromPosition;
            TabInfo to = this.tabs.get(toPosition);
            to.index = toPosition;
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int position) {
        // ARTICLE and FEATURED tabs both open an article list built from GroupArticleItemParam
        // data, FILE tabs open a file list built from String data, and any other type gives no
        // fragment.
        switch (this.tabs.get(position).type) {
            case ARTICLE:
            case FEATURED:
                return SimpleArticleListFragment.newInstance((GroupArticleItemParam) this.tabs.get(position).data);
            case FILE:
                return SimpleFileListFragment.newInstance((String) this.tabs.get(position).data);
        }
        return null;
    }

    public LazyLoadFragment rebuildItems() {
        // Returns the page the pager currently shows, cast to LazyLoadFragment.
        return (LazyLoadFragment) getPrimaryFragment();
    }
}

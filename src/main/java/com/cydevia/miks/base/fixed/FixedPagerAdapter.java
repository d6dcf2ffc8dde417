/*
 * Hosts one fragment per ViewPager page and keeps a pool of entries indexed by page position. Each
 * entry holds the fragment, the key of its data and the position it should occupy. Adds and
 * removes made between startUpdate and finishUpdate go into one shared transaction that
 * finishUpdate commits. On a data change, getItemPosition compares stored keys with current ones,
 * records moves and flags the change, and rebuildItems moves entries to their recorded positions.
 * saveState and restoreState carry saved states and live fragments through a Bundle.
 */
package com.cydevia.miks.base.fixed;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * 固定缓存页面的FragmentAdapter(必须考虑数据源变化的情况)
 */
public abstract class FixedPagerAdapter<T> extends PagerAdapter {
    private static final String TAG = "FixedPagerAdapter";
    private static final boolean DEBUG = false;

    /**
     * 缓存项信息
     *
     * @param <D>
     */
    protected static class ItemInfo<D> {
        Fragment fragment;
        D data;
        /**
         * Target position. getItemPosition may change it, and a negative value makes rebuildItems
         * drop the entry.
         */
        int position;

        public ItemInfo(Fragment fragment, D data, int position) {
            this.fragment = fragment;
            this.data = data;
            this.position = position;
        }
    }

    private FragmentTransaction transaction = null;
    /**
     * Fragment state saved per position by destroyItem; a null slot means the page starts fresh.
     */
    private ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
    private ArrayList<ItemInfo<T>> items = new ArrayList<>();
    private Fragment primaryFragment = null;
    private boolean dataChanged = false;

    private final FragmentManager fragmentManager;

    public FixedPagerAdapter(@NonNull FragmentManager fm) {
        fragmentManager = fm;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ItemInfo<T> item = (ItemInfo<T>) object;
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        // Pads with nulls so that set stays in range; for example, size 1 and position 3 add three
        // nulls.
        while (savedStates.size() <= position) {
            savedStates.add(null);
        }

        // A fragment that was never added stores null, so an older state for this slot is not
        // reused.
        savedStates.set(position, item.fragment.isAdded()
                ? fragmentManager.saveFragmentInstanceState(item.fragment) : null);
        // Emptying the slot makes the next instantiateItem at this position build a new fragment.
        items.set(position, null);

        transaction.remove(item.fragment);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (transaction != null) {
            // Runs the collected adds and removes immediately; allowing state loss avoids an
            // exception after the activity has saved its state.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    /**
     * 数据源发生变化时标记需要重建缓存池，并计算该项的新位置
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Set on every call, so the next rebuild runs even when nothing moved.
        dataChanged = true;
        ItemInfo<T> itemInfo = (ItemInfo<T>) object;
        // ItemInfo keeps Object equality, so this finds the exact entry; an entry not in the pool
        // is left unchanged.
        int index = items.indexOf(itemInfo);
        if (index < 0) {
            return PagerAdapter.POSITION_UNCHANGED;
        }
        if (isSameItem(itemInfo.data, getItemKey(index))) {//继续保留
            return PagerAdapter.POSITION_UNCHANGED;
        }
        //内容改变，更新缓存池的内容
        ItemInfo<T> oldInfo = items.get(index);
        int newIndex = indexOfItem(itemInfo.data);
        // For example, a key now found at index 0 gets position 0, and a missing key gets
        // POSITION_NONE, which makes ViewPager remove the page.
        int itemPosition = newIndex < 0 ? PagerAdapter.POSITION_NONE : newIndex;
        if (oldInfo != null) {
            oldInfo.position = itemPosition;
        }
        return itemPosition;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        //获取bean
        if (items.size() > position) {
            ItemInfo<T> item = items.get(position);
            if (item != null) {
                // On a position mismatch the pool is rebuilt, and execution falls through to
                // create a new fragment for this position.
                if (item.position == position) {
                    return item;
                } else {
                    //出现了转移或者改变的问题，数据重新整理
                    rebuildItems();
                }
            }
        }
        //读取对象
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        Fragment fragment = getItem(position);
        if (savedStates.size() > position) {
            Fragment.SavedState fss = savedStates.get(position);
            // State saved by destroyItem is applied before the fragment is added, while
            // setInitialSavedState still accepts it.
            if (fss != null) {
                fragment.setInitialSavedState(fss);
            }

        }
        while (items.size() <= position) {
            items.add(null);
        }

        //进行初始化
        fragment.setMenuVisibility(false);
        // New pages start hidden, and setPrimaryItem later marks the current one visible.
        fragment.setUserVisibleHint(false);

        // The key is captured now so that getItemPosition can later tell whether the data at this
        // position changed.
        ItemInfo<T> itemInfo = new ItemInfo<>(fragment, getItemKey(position), position);
        items.set(position, itemInfo);
        // Added under the container's id, which startUpdate requires; the add is committed in
        // finishUpdate.
        transaction.add(container.getId(), fragment);
        return itemInfo;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        ItemInfo<T> itemInfo = (ItemInfo<T>) object;
        return itemInfo.fragment.getView() == view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // super.notifyDataSetChanged lets ViewPager query getItemPosition, which records the new
        // positions, so the rebuild must come after it.
        rebuildItems();
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            savedStates.clear();
            items.clear();
            if (fss != null) {
                for (int i = 0; i < fss.length; i++) {
                    savedStates.add((Fragment.SavedState) fss[i]);
                }
            }

            Iterable<String> keys = bundle.keySet();
            for (String key : keys) {
                // Fragment keys are f followed by the position, as saveState writes them, so f3
                // goes to slot 3; the states key does not start with f.
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while (items.size() <= index) {
                            items.add(null);
                        }
                        f.setMenuVisibility(false);
                        ItemInfo<T> info = new ItemInfo<>(f, getItemKey(index), index);
                        items.set(index, info);
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        Bundle bundle = null;
        // null is returned when savedStates is empty and no cached fragment is added.
        if (savedStates.size() > 0) {
            bundle = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
            savedStates.toArray(fss);
            bundle.putParcelableArray("states", fss);
        }
        for (int i = 0; i < items.size(); i++) {
            ItemInfo info = items.get(i);
            Fragment f = info != null ? info.fragment : null;
            if (f != null && f.isAdded()) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                String key = "f" + i;
                fragmentManager.putFragment(bundle, key, f);
            }
        }
        return bundle;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ItemInfo<T> info = (ItemInfo<T>) object;
        Fragment fragment = info.fragment;
        // Acts only when the primary page changes: the old fragment is hidden and the new one is
        // shown, its menu included.
        if (fragment != primaryFragment) {
            if (primaryFragment != null) {
                primaryFragment.setMenuVisibility(false);
                primaryFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            primaryFragment = fragment;
        }
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    /**
     * 按每项记录的新位置重新排列缓存池的数据
     */
    private void rebuildItems() {
        if (!dataChanged) {
            return;
        }
        dataChanged = false;
        ArrayList<ItemInfo<T>> oldItems = items;
        // The new list starts as nulls of the old size. For example, A with target 1, B with
        // target 0 and C with a negative target give [B, A, null].
        items = new ArrayList<>(oldItems.size());
        for (int i = 0; i < oldItems.size(); i++) {
            items.add(null);
        }
        for (ItemInfo<T> itemInfo : oldItems) {
            if (itemInfo == null) {
                continue;
            }
            int index = itemInfo.position;
            if (index >= 0) {
                while (items.size() <= index) {
                    items.add(null);
                }
                items.set(index, itemInfo);
            }
        }

    }

    protected Fragment findFragment(int index) {
        // Returns null when index is past the end of the pool or when its slot is empty.
        ItemInfo<T> info = items.size() > index ? items.get(index) : null;
        return info != null ? info.fragment : null;
    }

    /**
     * 获取当前的主fragment
     *
     * @return 主fragment
     */
    protected Fragment getPrimaryFragment() {
        return primaryFragment;
    }

    /**
     * 从缓存池中获取该位置的Fragment
     */
    protected Fragment getFragment(int position) {
        ItemInfo<T> info = position >= 0 && position < items.size() ? items.get(position) : null;
        return info != null ? info.fragment : null;
    }

    /**
     * 获取具体的Fragment
     *
     * @param position 位置
     * @return 该位置应该使用的Fragment
     */

    public abstract Fragment getItem(int position);

    /**
     * 两个对象是否相同
     *
     * @param item1 第一个Item
     * @param item2 第二个Item
     * @return 对象是否相同
     */

    protected abstract boolean isSameItem(T item1, T item2);

    /**
     * 获取键值
     */

    protected abstract T getItemKey(int position);

    /**
     * 定位具体的Item
     *
     * @param item 查询的item
     * @return 索引位置
     */
    protected abstract int indexOfItem(T item);
}

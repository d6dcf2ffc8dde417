/*
 * Delays a fragment's data load until the user can see it. registerEventBus, called from the
 * parent's onCreateView, subscribes to EventBus and marks a load as pending.
 * setUserVisibleHint(true) then runs lazyLoad once and clears the mark, and onActivityCreated
 * loads at once if the fragment is already visible. onDestroyView unsubscribes and clears the
 * mark, so a hidden fragment loads again only after its view is rebuilt.
 */
package com.cydevia.miks.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

/**
 * 懒加载加载Fragment
 */
public abstract class LazyLoadFragment extends RefreshListFragment {

    private static final String TAG = "LazyLoadFragment";
    /**
     * True from view creation until the first lazyLoad or until the view is destroyed.
     */
    private boolean lazyLoadPending = false;


    public void setLazyLoadPending(boolean lazyLoadPending) {
        this.lazyLoadPending = lazyLoadPending;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            lazyLoad();
            lazyLoadPending = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除事件监听
        EventBus.getDefault().unregister(this);
        lazyLoadPending = false;
    }

    @Override
    protected void registerEventBus() {
        //接受事件
        EventBus.getDefault().register(this);
        lazyLoadPending = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (lazyLoadPending && isVisibleToUser) {
            lazyLoad();
            lazyLoadPending = false;
        }
    }

    public boolean isLazyLoadPending() {
        return lazyLoadPending;
    }

    /**
     * on Fragment Destroyed
     */
    public abstract void onLazyDestroy();

    /**
     * on the first Fragment Resume
     */
    public abstract void onLazyInit();

    /**
     * when Fragment load the data
     */
    public abstract void lazyLoad();

    /**
     * Returning false keeps RefreshListFragment.onCreateView from showing the loading view and
     * from clearing firstLoad.
     */
    @Override
    protected boolean isLoadOnCreate() {
        return false;
    }
}

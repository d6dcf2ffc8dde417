/*
 * Pairs one of five tab types, MIKS through MY, with a boolean flag.
 */
package com.cydevia.miks.event;

/**
 * 标签状态事件封装。
 */
public class TabState {
    public TabType tab;
    public boolean flag;

    public TabState(TabType tab, boolean flag) {
        this.tab = tab;
        this.flag = flag;
    }

    public enum TabType {
        MIKS,
        DISCOVER,
        GROUP,
        MESSAGE,
        MY,
    }
}

/*
 * Pairs int page and size values in public mutable fields.
 */
package com.cydevia.miks.event;

/**
 * 两个整型值的包装。
 */
public class PageRange {
    public int page;
    public int size;

    public PageRange(int page, int size) {
        this.page = page;
        this.size = size;
    }
}

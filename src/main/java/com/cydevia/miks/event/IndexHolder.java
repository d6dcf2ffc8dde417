/*
 * Carries a single mutable int index as a public field.
 */
package com.cydevia.miks.event;

/**
 * 携带索引值的事件载体。
 */
public class IndexHolder {
    public int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}

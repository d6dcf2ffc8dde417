/*
 * Carries a single mutable int count as a public field.
 */
package com.cydevia.miks.event;

/**
 * 用于携带数量信息的事件载体。
 */
public class CountHolder {
    public int count;

    public CountHolder(int count) {
        this.count = count;
    }
}

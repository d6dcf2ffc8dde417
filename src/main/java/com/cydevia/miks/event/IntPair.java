/*
 * Holds two mutable int fields, first and second, with no validation.
 */
package com.cydevia.miks.event;

/**
 * 简单的二元整型数据结构。
 */
public class IntPair {
    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}

/*
 * Pairs an int value with a boolean flag in public, mutable fields.
 */
package com.cydevia.miks.event;

/**
 * 整数与布尔值的组合包装。
 */
public class IntBoolPair {
    public int value;
    public boolean flag;

    public IntBoolPair(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}

/*
 * Combines a success flag with two int values, first and second, in public fields.
 */
package com.cydevia.miks.event;

/**
 * 带状态的数值三元组。
 */
public class StatusTriple {
    public boolean success;
    public int first;
    public int second;

    public StatusTriple(boolean success, int first, int second) {
        this.success = success;
        this.first = first;
        this.second = second;
    }
}

/*
 * Pairs a name string with an int count in public mutable fields.
 */
package com.cydevia.miks.event;

/**
 * 用于携带名称与计数信息的事件封装。
 */
public class NamedCount {
    public String name;
    public int count;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}

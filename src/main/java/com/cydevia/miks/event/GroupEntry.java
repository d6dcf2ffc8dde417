/*
 * Wraps one EntrySource value, either MEMBER or CREATE_GROUP, in a public field.
 */
package com.cydevia.miks.event;

/**
 * 群组事件来源包装。
 */
public class GroupEntry {
    public EntrySource source;

    public GroupEntry(EntrySource source) {
        this.source = source;
    }

    public enum EntrySource {
        MEMBER,
        CREATE_GROUP,
    }
}

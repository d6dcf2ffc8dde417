/*
 * Describes one PushInfo, what happened to it (READ or RECEIVE) and its kind (INTERACT or NOTICE),
 * each passed to the constructor.
 */
package com.cydevia.miks.event;

import com.cydevia.miks.api.model.PushInfo;

/**
 * 推送事件，携带推送数据、操作（已读或接收）与类型。
 */
public class PushEvent {
    public PushInfo push;
    public PushAction action;
    public PushKind kind;

    public PushEvent(PushInfo push, PushAction action, PushKind kind) {
        this.push = push;
        this.action = action;
        this.kind = kind;
    }

    public enum PushKind {
        INTERACT,
        NOTICE,
    }

    public enum PushAction {
        READ,
        RECEIVE,
    }
}

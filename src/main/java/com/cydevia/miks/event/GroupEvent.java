/*
 * Describes one action on a group id. The GroupDetailInfo stays null unless withGroupDetail
 * attaches it; that method mutates this event and returns it for chaining.
 */
package com.cydevia.miks.event;

import com.cydevia.miks.api.model.GroupDetailInfo;

/**
 * 表示群组相关操作事件。
 */
public class GroupEvent {
    public String groupId;
    public GroupDetailInfo groupDetail;
    public GroupAction action;

    public GroupEvent(String groupId, GroupAction action) {
        this.groupId = groupId;
        this.action = action;
    }

    public GroupEvent withGroupDetail(GroupDetailInfo groupDetail) {
        this.groupDetail = groupDetail;
        return this;
    }

    public enum GroupAction {
        JOIN,
        QUIT,
        ARCHIVE,
        CREATE,
        TRANSFER,
    }
}

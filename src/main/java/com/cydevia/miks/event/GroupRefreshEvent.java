package com.cydevia.miks.event;

/**
 * 发帖成功事件: an article was published into a group, whose detail screen then reloads its list.
 */
public class GroupRefreshEvent {
    public String groupId;
    public String articleId;
    public String content;

    public GroupRefreshEvent(String groupId, String articleId, String content) {
        this.groupId = groupId;
        this.articleId = articleId;
        this.content = content;
    }
}

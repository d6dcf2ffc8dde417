package com.cydevia.miks.event;

/**
 * 圈子列表刷新事件: the "my groups" list loads again. Carries no data.
 */
public class GroupListRefreshEvent {
}

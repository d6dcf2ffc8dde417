package com.cydevia.miks.event;

/**
 * 回到顶部事件: the current list scrolls back to its top. Carries no data.
 */
public class ScrollToTopEvent {
}

package com.cydevia.miks.event;

/**
 * 搜索刷新事件: the keyword changed, so every search tab loads again. Carries no data.
 */
public class SearchRefreshEvent {
}

package com.cydevia.miks.event;

/**
 * 搜索请求事件: a search tab asks the search screen to run its keyword for one search type.
 */
public class SearchRequestEvent {
    /**
     * The search_type sent to the server, e.g. AppConstants.TYPE_USER.
     */
    public String type;
    /**
     * True for the next page, false for a fresh search.
     */
    public boolean loadMore;
    public int page;
    public int pageSize;

    public SearchRequestEvent(String type, boolean loadMore, int page, int pageSize) {
        this.type = type;
        this.loadMore = loadMore;
        this.page = page;
        this.pageSize = pageSize;
    }
}

/*
 * Reports a search's success and loading flags with its keyword and message. The SearchInfo data
 * and the Throwable start null and are attached by chainable setters that mutate and return this
 * object.
 */
package com.cydevia.miks.event;

import com.cydevia.miks.api.model.SearchInfo;

/**
 * 搜索结果包装，聚合搜索状态与数据。
 */
public class SearchResult {
    public boolean success;
    public boolean loading;
    public String keyword;
    public String message;
    public SearchInfo info;
    public Throwable error;

    public SearchResult(boolean success, boolean loading, String keyword, String message) {
        this.success = success;
        this.loading = loading;
        this.keyword = keyword;
        this.message = message;
    }

    public SearchResult withInfo(SearchInfo info) {
        this.info = info;
        return this;
    }

    public SearchResult withError(Throwable error) {
        this.error = error;
        return this;
    }
}

package com.cydevia.miks.data.api;

import com.cydevia.miks.api.response.SearchResponse;

import e.a.b0;

import l.b0.f_2;
import l.b0.t;

public interface SearchApi {
    /**
     * search_type is sent as a String, while page and page_size are ints.
     */
    @f_2("/v1/search")
    b0<SearchResponse> search(@t("keywords") String keywords, @t("group_id") String group_id,
                              @t("search_type") String type, @t("page") int page, @t("page_size") int pageSize);
}

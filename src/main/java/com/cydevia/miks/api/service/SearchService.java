package com.cydevia.miks.api.service;

import com.cydevia.miks.api.response.SearchResponse;

import e.a.b0;

import l.b0.f_2;
import l.b0.t;

public interface SearchService {

    /**
     * group_id and search_type are both strings passed as given, next to keywords and paging.
     */
    @f_2("/v1/search")
    b0<SearchResponse> search(@t("keywords") String keywords,
                              @t("group_id") String groupId,
                              @t("search_type") String searchType,
                              @t("page") int page,
                              @t("page_size") int pageSize);

}

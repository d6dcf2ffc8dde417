/*
 * Declares one search call that sends keywords, a group filter, a search type and paging as query
 * parameters on /v1/search.
 */
package com.cydevia.miks.api.service;

import com.cydevia.miks.api.response.SearchResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchService {

    /**
     * searchType is a String. A null keywords, groupId or searchType is omitted from the URL,
     * while page and page_size are always sent.
     */
    @GET("/v1/search")
    Observable<SearchResponse> search(@Query("keywords") String keywords,
                              @Query("group_id") String groupId,
                              @Query("search_type") String searchType,
                              @Query("page") int page,
                              @Query("page_size") int pageSize);

}

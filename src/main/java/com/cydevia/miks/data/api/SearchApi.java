/*
 * Declares one Retrofit search call that passes keywords, group_id, search_type and paging as
 * query parameters; Retrofit leaves out null values.
 */
package com.cydevia.miks.data.api;

import com.cydevia.miks.api.response.SearchResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchApi {
    @GET("/v1/search")
    Observable<SearchResponse> search(@Query("keywords") String keywords, @Query("group_id") String group_id,
                              @Query("search_type") String type, @Query("page") int page, @Query("page_size") int pageSize);
}

/*
 * Declares one Retrofit GET for recommendations, parsed into RecomendResponse.
 */
package com.cydevia.miks.data.api;

import com.cydevia.miks.api.response.RecomendResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface RecommendApi {
    @GET("/v1/recommend")
    Observable<RecomendResponse> getRecommend();
}

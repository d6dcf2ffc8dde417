/*
 * Declares a single parameterless GET on /v1/recommend, returned as an Observable of
 * RecomendResponse.
 */
package com.cydevia.miks.api.service;

import com.cydevia.miks.api.response.RecomendResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface RecomendService {

    @GET("/v1/recommend")
    Observable<RecomendResponse> getBanners();

}

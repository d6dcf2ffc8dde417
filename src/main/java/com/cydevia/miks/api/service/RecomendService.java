package com.cydevia.miks.api.service;

import com.cydevia.miks.api.response.RecomendResponse;

import e.a.b0;

import l.b0.f_2;

public interface RecomendService {

    /**
     * Takes no parameters. It is named getBanners but calls /v1/recommend.
     */
    @f_2("/v1/recommend")
    b0<RecomendResponse> getBanners();

}

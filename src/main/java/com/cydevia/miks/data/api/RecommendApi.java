package com.cydevia.miks.data.api;

import com.cydevia.miks.api.response.RecomendResponse;

import e.a.b0;

import l.b0.f_2;

public interface RecommendApi {
    /**
     * Takes no parameters, so the request is the fixed path alone.
     */
    @f_2("/v1/recommend")
    b0<RecomendResponse> getRecommend();
}

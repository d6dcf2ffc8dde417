/*
 * Holds a list of recommendation entries under a capitalized field name, Recommend, which a
 * field-based mapper matches by that exact spelling.
 */
package com.cydevia.miks.api.model;

import java.util.List;

public class RecomendInfo {

    private List<RecommendBean> Recommend;

    public List<RecommendBean> getRecommend() {
        return Recommend;
    }

    public void setRecommend(List<RecommendBean> recommend) {
        Recommend = recommend;
    }
}

/*
 * Builds an EndInfo from a GlanceEntity, adding an end time, stored as text, to the fields
 * inherited from GlanceInfo.
 */
package com.cydevia.miks.api.model;

import com.cydevia.miks.api.entity.GlanceEntity;

public class EndInfo extends GlanceInfo {
    private String end_at;

    /**
     * Copies only the end time and article id; other inherited fields keep their defaults, and a
     * null entity throws a NullPointerException.
     */
    public static EndInfo parse(GlanceEntity entity){
        EndInfo endInfo = new EndInfo();
        // The long is turned into its decimal text, so 1500 becomes "1500".
        endInfo.setEnd_at(Long.toString(entity.getEnd_at()));
        endInfo.setArticle_id(entity.getArticle_id());

        return endInfo;
    }
    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }
}

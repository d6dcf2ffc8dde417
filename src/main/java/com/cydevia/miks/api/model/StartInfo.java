/*
 * A GlanceInfo that adds a start time kept as a String.
 */
package com.cydevia.miks.api.model;

import com.cydevia.miks.api.entity.GlanceEntity;

public class StartInfo extends GlanceInfo {
    private String start_at;

    public StartInfo() {
    }

    /**
     * Copies only start_at and article_id, turning the long into decimal text (1500 becomes
     * "1500"); a null entity throws NullPointerException.
     */
    public static StartInfo parse(GlanceEntity entity) {
        StartInfo startInfo = new StartInfo();
        startInfo.setStart_at(Long.toString(entity.getStart_at()));
        startInfo.setArticle_id(entity.getArticle_id());

        return startInfo;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }
}

package com.cydevia.miks.api.model;

/**
 * One reading record; StartInfo and EndInfo add its start or end time.
 */
public class GlanceInfo {
    private String article_id;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }
}

/*
 * Names the article and the group for removing a collected item, as two string ids that stay null
 * until set.
 */
package com.cydevia.miks.api.request;

public class RemoveCollectRequest {

    private String article_id;
    private String group_id;

    public String getArticle_id() {
        return article_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

}

/*
 * Carries a token summary: a total, three separate counts for article, glance and comment, and a
 * list of transaction records. It has no logic. The sample total of 1485 equals 1400 + 10 + 75,
 * but this class neither sums nor checks the parts, so total_amount is whatever was set.
 */
package com.cydevia.miks.api.model;

import java.util.List;

public class TokenInfo {

    /**
     * total_amount : 1485
     * article_cent : 1400
     * glance_cent : 10
     * comment_cent : 75
     * record_list : [{"transaction_type":2,"active_time":...,"transaction_amount":15}]
     */

    private int total_amount;
    private int article_cent;
    private int glance_cent;
    private int comment_cent;
    /**
     * Stays null until set; the getter returns this same list object, so a caller's changes to it
     * show up here.
     */
    private List<RecordListBean> record_list;

    public int getArticle_cent() {
        return article_cent;
    }

    public int getComment_cent() {
        return comment_cent;
    }

    public int getGlance_cent() {
        return glance_cent;
    }

    public List<RecordListBean> getRecord_list() {
        return record_list;
    }

    public int getTotal_amount() {
        return total_amount;
    }

    public void setArticle_cent(int article_cent) {
        this.article_cent = article_cent;
    }

    public void setComment_cent(int comment_cent) {
        this.comment_cent = comment_cent;
    }

    public void setGlance_cent(int glance_cent) {
        this.glance_cent = glance_cent;
    }

    public void setRecord_list(List<RecordListBean> record_list) {
        this.record_list = record_list;
    }

    public void setTotal_amount(int total_amount) {
        this.total_amount = total_amount;
    }

}

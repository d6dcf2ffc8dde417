/*
 * Groups one batch of comments and boosts, both as SupCommentInfo lists, with a count for each.
 * count and boost_count are stored separately and are not derived from the list sizes.
 */
package com.cydevia.miks.api.model;

import java.util.List;

public class CommentsData {

    private int boost_count;

    private int count;

    private List<SupCommentInfo> comments;

    private List<SupCommentInfo> boosts;

    public int getBoost_count() {
        return boost_count;
    }

    public List<SupCommentInfo> getBoosts() {
        return boosts;
    }

    public List<SupCommentInfo> getComments() {
        return comments;
    }

    public int getCount() {
        return count;
    }

    public void setBoost_count(int boost_count) {
        this.boost_count = boost_count;
    }

    /**
     * Lists are stored by reference, so later changes to the passed list show here.
     */
    public void setBoosts(List<SupCommentInfo> boosts) {
        this.boosts = boosts;
    }

    public void setComments(List<SupCommentInfo> comments) {
        this.comments = comments;
    }

    public void setCount(int count) {
        this.count = count;
    }

}

/*
 * Pairs a BoostTable with a comment id string. The fields are public and also have getters and
 * setters, so both routes read and change the same state.
 */
package com.cydevia.miks.api.model;

public class BoostMap {
    public BoostTable boostTable;
    public String commentId;

    public BoostMap(BoostTable boostTable, String commentId){
        this.boostTable = boostTable;
        this.commentId = commentId;
    }

    public BoostTable getBoostTable() {
        return boostTable;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setBoostTable(BoostTable boostTable) {
        this.boostTable = boostTable;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}

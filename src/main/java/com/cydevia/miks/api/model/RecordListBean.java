/*
 * Holds one record entry: identifiers for the record, group, article and comment, plus an int
 * amount, a resource type and timestamps. The accessors only store and return values, and nothing
 * checks that the id fields agree with each other. The int fields default to 0 when unset. That
 * includes amount and resource_type, so a missing value cannot be told apart from an explicit 0.
 */
package com.cydevia.miks.api.model;

public class RecordListBean {

    private int status;
    /**
     * delete_at is an int, while created_at and updated_at below are longs.
     */
    private int delete_at;
    private int version;
    private long created_at;
    private long updated_at;
    /**
     * extra is an opaque String that this class never parses.
     */
    private String extra;
    private String record_dna;
    private String in_uid;
    private String record_id;
    private String group_id;
    private String article_id;
    private String comment_id;
    /**
     * An int here, unlike RecommendBean, whose resource_type is a String.
     */
    private int resource_type;
    /**
     * A plain int with no range check, so a negative value is stored as given.
     */
    private int amount;
    /**
     * The numeric id is distinct from the String record_id; neither is derived from the other.
     */
    private int id;
    public int getAmount() {
        return amount;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public long getCreated_at() {
        return created_at;
    }

    public int getDelete_at() {
        return delete_at;
    }

    public String getExtra() {
        return extra;
    }

    public String getGroup_id() {
        return group_id;
    }

    public int getId() {
        return id;
    }

    public String getIn_uid() {
        return in_uid;
    }

    public String getRecord_dna() {
        return record_dna;
    }

    public String getRecord_id() {
        return record_id;
    }

    public int getResource_type() {
        return resource_type;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public int getVersion() {
        return version;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setDelete_at(int delete_at) {
        this.delete_at = delete_at;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIn_uid(String in_uid) {
        this.in_uid = in_uid;
    }

    public void setRecord_dna(String record_dna) {
        this.record_dna = record_dna;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public void setResource_type(int resource_type) {
        this.resource_type = resource_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

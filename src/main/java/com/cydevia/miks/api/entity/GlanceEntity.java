/*
 * Holds one record that ties an article id to start and end values stored as long, plus integer
 * type and status codes, a primary key and a creation time. It is a plain bean: either constructor
 * fills it, and the getters and setters read and replace single fields without checks.
 */
package com.cydevia.miks.api.entity;

import java.util.Date;

public class GlanceEntity {
    private Long primaryKeyId;
    /**
     * Defaults to the construction time; the seven-argument constructor overwrites it with its
     * argument, even null.
     */
    private Date data_create_time = new Date();
    private String article_id;
    /**
     * start_at and end_at are primitive longs, so an unset value reads as 0 rather than null,
     * unlike primaryKeyId.
     */
    private long start_at;
    private long end_at;
    private int type;

    private int status;

    public GlanceEntity() {
    }

    public String getArticle_id() {
        return article_id;
    }

    public Date getData_create_time() {
        return data_create_time;
    }

    public long getEnd_at() {
        return end_at;
    }

    public Long getPrimaryKeyId() {
        return primaryKeyId;
    }

    public long getStart_at() {
        return start_at;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setData_create_time(Date data_create_time) {
        this.data_create_time = data_create_time;
    }

    public void setEnd_at(long end_at) {
        this.end_at = end_at;
    }

    public void setPrimaryKeyId(Long primaryKeyId) {
        this.primaryKeyId = primaryKeyId;
    }

    public void setStart_at(long start_at) {
        this.start_at = start_at;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public GlanceEntity(Long primaryKeyId, Date data_create_time, String article_id, long start_at, long end_at, int type, int status) {
        this.primaryKeyId = primaryKeyId;
        this.data_create_time = data_create_time;
        this.article_id = article_id;
        this.start_at = start_at;
        this.end_at = end_at;
        this.type = type;
        this.status = status;
    }
}

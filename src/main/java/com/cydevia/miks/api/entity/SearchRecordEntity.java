/*
 * Holds one search record: an email and out_uid, an integer overall value, the record text, a
 * primary key and a creation time. Values are set through the six-argument constructor or the
 * setters and read back unchanged through the getters.
 */
package com.cydevia.miks.api.entity;

import java.util.Date;

public class SearchRecordEntity {
    private Long primaryKeyId;
    /**
     * The no-argument constructor keeps this construction-time value; the full constructor
     * replaces it with whatever is passed.
     */
    private Date data_create_time = new Date();

    private String email;
    private String out_uid;
    /**
     * Primitive int, so it reads 0 when it was never set.
     */
    private int overall;
    private String record;

    public SearchRecordEntity(Long primaryKeyId, Date data_create_time, String email, String out_uid, int overall, String record) {
        this.primaryKeyId = primaryKeyId;
        this.data_create_time = data_create_time;
        this.email = email;
        this.out_uid = out_uid;
        this.overall = overall;
        this.record = record;
    }

    public Date getData_create_time() {
        return data_create_time;
    }

    public String getEmail() {
        return email;
    }

    public String getOut_uid() {
        return out_uid;
    }

    public int getOverall() {
        return overall;
    }

    public Long getPrimaryKeyId() {
        return primaryKeyId;
    }

    public String getRecord() {
        return record;
    }

    public void setData_create_time(Date data_create_time) {
        this.data_create_time = data_create_time;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOut_uid(String out_uid) {
        this.out_uid = out_uid;
    }

    public void setOverall(int overall) {
        this.overall = overall;
    }

    public void setPrimaryKeyId(Long primaryKeyId) {
        this.primaryKeyId = primaryKeyId;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public SearchRecordEntity() {
    }
}

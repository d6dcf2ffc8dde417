/*
 * Holds one report record as plain mutable fields: who reported, who or what was reported, the
 * reason, a note, signature and dtcp values, status, version and timestamps. There is no logic
 * here: each getter returns its field, each setter overwrites it without checks, and the class has
 * no Parcel support.
 */
package com.cydevia.miks.api.model;

public class TipOffsInfo {

    /**
     * created_at and updated_at are long, while delete_at is an int, so delete_at can hold only
     * values within the int range.
     */
    private long created_at;
    private int delete_at;
    private String dtcp_dna;
    private String dtcp_id;
    private String dtcp_parent_dna;
    /**
     * extra is kept as a raw String; any structure inside it is left to the caller to parse.
     */
    private String extra;
    private int id;
    private String in_out_uid;
    private String in_uid;
    private String note;
    /**
     * reason_id, report_type and status are bare ints; this class gives them no named values, and
     * an unset one reads as 0.
     */
    private int reason_id;
    /**
     * The report_ and in_ string ids are separate fields with no link enforced between them;
     * setting one leaves the others unchanged.
     */
    private String report_dna;
    private String report_id;
    private String report_out_uid;
    private int report_type;
    private String report_uid;
    private String resource_id;
    private String signature;
    private int status;
    private long updated_at;
    /**
     * version is stored as given; none of the setters increments it when other fields change.
     */
    private int version;

    public long getCreated_at() {
        return created_at;
    }

    public int getDelete_at() {
        return delete_at;
    }

    public String getDtcp_dna() {
        return dtcp_dna;
    }

    public String getDtcp_id() {
        return dtcp_id;
    }

    public String getDtcp_parent_dna() {
        return dtcp_parent_dna;
    }

    public String getExtra() {
        return extra;
    }

    public int getId() {
        return id;
    }

    public String getIn_out_uid() {
        return in_out_uid;
    }

    public String getIn_uid() {
        return in_uid;
    }

    public String getNote() {
        return note;
    }

    public int getReason_id() {
        return reason_id;
    }

    public String getReport_dna() {
        return report_dna;
    }

    public String getReport_id() {
        return report_id;
    }

    public String getReport_out_uid() {
        return report_out_uid;
    }

    public int getReport_type() {
        return report_type;
    }

    public String getReport_uid() {
        return report_uid;
    }

    public String getResource_id() {
        return resource_id;
    }

    public String getSignature() {
        return signature;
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

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setDelete_at(int delete_at) {
        this.delete_at = delete_at;
    }

    public void setDtcp_dna(String dtcp_dna) {
        this.dtcp_dna = dtcp_dna;
    }

    public void setDtcp_id(String dtcp_id) {
        this.dtcp_id = dtcp_id;
    }

    public void setDtcp_parent_dna(String dtcp_parent_dna) {
        this.dtcp_parent_dna = dtcp_parent_dna;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIn_out_uid(String in_out_uid) {
        this.in_out_uid = in_out_uid;
    }

    public void setIn_uid(String in_uid) {
        this.in_uid = in_uid;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setReason_id(int reason_id) {
        this.reason_id = reason_id;
    }

    public void setReport_dna(String report_dna) {
        this.report_dna = report_dna;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public void setReport_out_uid(String report_out_uid) {
        this.report_out_uid = report_out_uid;
    }

    public void setReport_type(int report_type) {
        this.report_type = report_type;
    }

    public void setReport_uid(String report_uid) {
        this.report_uid = report_uid;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Like every other setter here, this replaces the value without comparing it to the current
     * one.
     */
    public void setVersion(int version) {
        this.version = version;
    }

}

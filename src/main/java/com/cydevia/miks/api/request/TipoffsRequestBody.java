/*
 * Mutable holder for a report: int codes for the reason and the report type, plus the reported
 * resource id, a note and an extra string.
 */
package com.cydevia.miks.api.request;

public class TipoffsRequestBody {
    /**
     * Package-access fields; ints default to 0 and strings to null when a setter is never called.
     */
    int reason_id;
    int report_type;
    String extra;
    String note;
    String resource_id;

    public String getExtra() {
        return extra;
    }

    public String getNote() {
        return note;
    }

    public int getReason_id() {
        return reason_id;
    }

    public int getReport_type() {
        return report_type;
    }

    public String getResource_id() {
        return resource_id;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setReason_id(int reason_id) {
        this.reason_id = reason_id;
    }

    public void setReport_type(int report_type) {
        this.report_type = report_type;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }
}

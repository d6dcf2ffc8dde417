/*
 * Holds one period entry: a long time value plus two int status fields, status and pay_status,
 * which are set independently. Each one defaults to 0 until set.
 */
package com.cydevia.miks.api.model;

public class PeriodBean {

    private long period_time;
    private int status;
    private int pay_status;

    public int getPay_status() {
        return pay_status;
    }

    public long getPeriod_time() {
        return period_time;
    }

    public int getStatus() {
        return status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public void setPeriod_time(long period_time) {
        this.period_time = period_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

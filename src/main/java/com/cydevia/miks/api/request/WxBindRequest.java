/*
 * Carries a code string and an int bind status for a bind request; the status is 0 until set.
 */
package com.cydevia.miks.api.request;

public class WxBindRequest {

    private int bind_status;
    private String code;

    public int getBind_status() {
        return bind_status;
    }

    public String getCode() {
        return code;
    }

    public void setBind_status(int bind_status) {
        this.bind_status = bind_status;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

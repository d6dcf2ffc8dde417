/*
 * Holds an error response: a numeric result_code, a result_msg string and a nested ErrorMessage
 * with one string per field named en, kr and zh.
 */
package com.cydevia.miks.api.model;

public class ErrorResp {

    private ErrorMessage error_message;
    /**
     * result_code is 0 until set, so an unset code and a code of 0 look the same.
     */
    private int result_code;
    private String result_msg;

    public ErrorMessage getError_message() {
        return error_message;
    }

    public int getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public void setError_message(ErrorMessage error_message) {
        this.error_message = error_message;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }

    /**
     * Static nested class, so it can be created without an enclosing ErrorResp instance.
     */
    public static class ErrorMessage {

        /**
         * Each of the three strings is independent and may be null; nothing here falls back from
         * one to another.
         */
        private String en;
        private String kr;
        private String zh;

        public String getEn() {
            return en;
        }

        public String getKr() {
            return kr;
        }

        public String getZh() {
            return zh;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public void setKr(String kr) {
            this.kr = kr;
        }

        public void setZh(String zh) {
            this.zh = zh;
        }
    }
}

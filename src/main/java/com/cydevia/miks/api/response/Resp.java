package com.cydevia.miks.api.response;

/**
 * The server's reply envelope: a result code, its message and the payload under "data".
 */
public class Resp<T> {

    private int result_code;
    private String result_msg;
    private T data;

    public int getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public T getData() {
        return data;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }

    public void setData(T data) {
        this.data = data;
    }
}

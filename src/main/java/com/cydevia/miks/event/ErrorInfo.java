/*
 * Pairs an int error code with a message string in public fields.
 */
package com.cydevia.miks.event;

/**
 * 错误信息包装类。
 */
public class ErrorInfo {
    public int code;
    public String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

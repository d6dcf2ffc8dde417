/*
 * Lists the four app languages, each holding the two-letter code that getCode returns.
 */
package com.cydevia.miks.util;

public enum  Language {
    ENGLISH("en"),
    CHINESE("zh"),
    KOREAN("ko"),
    JAPANESE("ja");

    String code;

    Language(String code){
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

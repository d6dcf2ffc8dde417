package com.cydevia.miks.util;

public class CodecUtils {
    /**
     * 若string非空，则进行编码
     */
    public static String encodeIfNotEmpty(String string) {
        // Blank input, including null and "null", is returned unencoded.
        return StringUtils.isNotBlank(string) ? j.g.f.d_2.a(j.g.c.i_2.b(string)) : string;
    }
}

package com.cydevia.miks.util;

import android.text.TextUtils;

/**
 * Titles shown on one line.
 */
public class StringUtils2 {

    /**
     * The title on one line: line breaks, tabs and runs of blanks become one space, ends trimmed.
     * Null gives "".
     */
    public static String formatTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        return title.replaceAll("\\s+", " ").trim();
    }

    /**
     * Same as formatTitle.
     */
    public static String normalizeTitle(String title) {
        return formatTitle(title);
    }

    /**
     * Same as formatTitle.
     */
    public static String normalizeText(String text) {
        return formatTitle(text);
    }
}

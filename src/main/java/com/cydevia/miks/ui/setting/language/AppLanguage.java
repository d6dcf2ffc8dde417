/*
 * Maps the two languages the settings screen offers to a display label and a Locale, and converts
 * back from either a label or a Locale. Both conversions return CHINESE for anything they do not
 * recognise, so a non-null input always yields a value.
 */
package com.cydevia.miks.ui.setting.language;

import java.util.Locale;

public enum AppLanguage {
    /**
     * The label is the text each list row shows; the locale is what LanguageActivity hands to
     * LocaleManager when the user confirms.
     */
    CHINESE("中文", Locale.SIMPLIFIED_CHINESE), JAPANESE("日本人", Locale.JAPAN);
    private String name;
    private Locale locale;

    AppLanguage(String name, Locale locale) {
        this.name = name;
        this.locale = locale;
    }

    public String getName() {
        return name;
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * Matches the exact label strings; an unknown label such as "English" returns CHINESE, and a
     * null label throws NullPointerException from the string switch.
     */
    public static AppLanguage fromName(String lan) {
        switch (lan) {
            case "中文":
                return AppLanguage.CHINESE;
            case "日本人":
                return AppLanguage.JAPANESE;
            default:
                return AppLanguage.CHINESE;
        }
    }

    public static AppLanguage fromLocale(Locale locale) {
        // Chinese compares whole Locale values, language and country together; Japanese matches
        // by language alone. Every other locale falls back to CHINESE.
        if (locale.equals(Locale.CHINA)) {
            return AppLanguage.CHINESE;
        }
        if (locale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
            return AppLanguage.JAPANESE;
        }
        return AppLanguage.CHINESE;
    }
}

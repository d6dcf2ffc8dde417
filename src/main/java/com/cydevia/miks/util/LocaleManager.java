/*
 * Decides which Locale the app uses and pushes it into Android resource configurations. A locale
 * saved as JSON in preferences wins. Otherwise the device locale is used, falling back to English
 * for any device language other than Korean, Chinese or English. applyLocale updates the given
 * context's Resources, saves the choice and posts a LocaleChangedEvent on the default EventBus,
 * while wrapContext yields a context carrying the locale. init must run first, since
 * getCurrentLanguage reads the stored Application, and every call to getSupportedLocale rewrites
 * the static usingFallback flag.
 */
package com.cydevia.miks.util;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LocaleManager {

    private static boolean usingFallback;
    private static Application application;

    public static final Locale chineseLocale = Locale.CHINESE;
    public static final Locale englishLocale = Locale.ENGLISH;
    public static final Locale koreanLocale = Locale.KOREAN;
    public static final Locale defaultLocale = englishLocale;

    public static void init(Application application) {
        LocaleManager.application = application;
        // getSavedLocale is read twice here, each time parsing the stored string again.
        Locale expectedLocale = getSavedLocale() != null
                ? getSavedLocale()
                : getSupportedLocale(application);

        // The device check is repeated because getSupportedLocale is skipped when a locale is
        // saved. Example: device language "fr" with a saved "zh" still sets the flag, which forces
        // applyLocale to run.
        if (!getDeviceLocale(application).getLanguage().equals(koreanLocale.getLanguage())
                && !getDeviceLocale(application).getLanguage().equals(chineseLocale.getLanguage())
                && !getDeviceLocale(application).getLanguage().equals(englishLocale.getLanguage())) {
            usingFallback = true;
        }

        applyLocale(application, expectedLocale, usingFallback);
    }

    public static Locale getSavedLocale() {
        // A null result is what every caller treats as nothing saved.
        String sl = Prefs.forKey(Prefs.PrefKey.LOCALE).getString2("");
        return stringToLocale(sl);
    }

    public static Locale getSupportedLocale(Context context) {
        // Reset first so the flag reflects only this device check.
        usingFallback = false;
        Locale locale = getDeviceLocale(context);
        // Example: device "fr" or "ja" yields English with usingFallback true, while a Korean
        // device locale is returned as is, country part included.
        if (!locale.getLanguage().equals(koreanLocale.getLanguage())
                && !locale.getLanguage().equals(chineseLocale.getLanguage())
                && !locale.getLanguage().equals(englishLocale.getLanguage())
        ) {
            locale = defaultLocale;
            usingFallback = true;
        }
        return locale;
    }

    public static Locale getDeviceLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the first entry of the locale list is the preferred one.
            return context.getResources().getConfiguration().getLocales().get(0);
        } else {
            return context.getResources().getConfiguration().locale;
        }
    }

    public static void saveLocale(Locale locale) {
        String sl = localeToString(locale);
        Prefs.forKey(Prefs.PrefKey.LOCALE).putString2(sl);
    }

    public static void setLocale(Context context, Locale updatedLocale) {
        applyLocale(context, updatedLocale, false);
    }

    /**
     * 获取当前应用语言设置
     * @return Language
     */
    public static Language getCurrentLanguage(){
        Locale locale;
        if (getSavedLocale() != null) {
            locale = getSavedLocale();
        } else {
            locale = getSupportedLocale(application);
        }

        // Japanese can come only from a saved locale, since the device path never yields "ja".
        if(Locale.JAPANESE.getLanguage().equals(locale.getLanguage())){
            return Language.JAPANESE;
        }
        if(Locale.CHINESE.getLanguage().equals(locale.getLanguage())){
            return Language.CHINESE;
        }
        if(Locale.KOREAN.getLanguage().equals(locale.getLanguage())){
            return Language.KOREAN;
        }
        return Language.ENGLISH;
    }

    /**
     * Saves whichever locale it picks, so on the first call a device-derived choice becomes the
     * saved one.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static Context applyLocaleContext(Context context) {

        Configuration configuration = context.getResources().getConfiguration();
        Locale locale;

        if (getSavedLocale() != null) {
            locale = getSavedLocale();
        } else {
            locale = getSupportedLocale(context);
        }

        configuration.setLocale(locale);
        saveLocale(locale);

        // The locale takes effect only through the returned context, so callers must use it in
        // place of the one passed in.
        return context.createConfigurationContext(configuration);
    }

    private static String localeToString(Locale locale) {
        // Locales round-trip as JSON through JsonUtils; stringToLocale must read the same format
        // for saved values to load.
        return JsonUtils.toJsonOrNull(locale);
    }

    private static Locale stringToLocale(String sl) {
        return JsonUtils.fromJsonOrNull(sl, Locale.class);
    }

    /**
     * Runs only when forced or when the locale differs from the device-derived or saved one. It then
     * saves the locale and posts a LocaleChangedEvent. A null locale passes only when forced.
     */
    public static void applyLocale(Context context, Locale updatedLocale, boolean forced) {
        Locale savedLocale = getSavedLocale();
        // isLocaleChanged compares with the device-derived locale and so also resets
        // usingFallback. Example: device "en" and updatedLocale "zh" count as changed, so the
        // locale applies even with nothing saved.
        if (forced || isLocaleChanged(context, updatedLocale)
                || (updatedLocale != null && savedLocale != null && !savedLocale.equals(updatedLocale))) {
            Resources res = context.getResources();
            Configuration configuration = res.getConfiguration();

            // Below Jelly Bean MR1 the public locale field is set instead of calling setLocale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration.setLocale(updatedLocale);
            } else {
                configuration.locale = updatedLocale;
            }

            DisplayMetrics metrics = res.getDisplayMetrics();
            // updateConfiguration changes this context's Resources, so later resource lookups
            // through it use the new locale.
            res.updateConfiguration(configuration, metrics);

            saveLocale(updatedLocale);
            org.greenrobot.eventbus.EventBus.getDefault().post(new LocaleChangedEvent());
        }
    }

    public static boolean isLocaleChanged(Context context, Locale locale) {
        // A null locale never counts as changed.
        return locale != null && !getSupportedLocale(context).equals(locale);
    }

    public static Context wrapContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return applyLocaleContext(context);
        } else {
            // Before N the locale is applied to the passed context itself, which is then returned
            // unchanged.
            setLocale(context, getSavedLocale() != null ? getSavedLocale() : getSupportedLocale(context));
        }
        return context;
    }

}

package com.cydevia.miks.util;

import android.app.Application;

import com.cydevia.miks.api.dao.DaoManager;

/**
 * First start-up step: preferences, the saved language and the local database.
 */
public class PrimaryInitializer {

    public static void init(Application application) {
        Prefs.init(application);
        // Reads the saved locale, so it runs after Prefs.init.
        LocaleManager.init(application);
        DaoManager.getInstance(application);
    }
}

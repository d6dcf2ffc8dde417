package com.cydevia.miks.conf;

import android.content.Context;

/**
 * Tells MiksConfiguration.init which configuration sources to install: the app's package info and
 * manifest meta-data.
 */
public class ConfigurationCallback {

    private final Context context;

    public ConfigurationCallback(Context context) {
        this.context = context;
    }

    /**
     * Sources in install order; later ones win on a shared key.
     */
    public ConfigurationSource[] createSources() {
        return new ConfigurationSource[]{new AppInfoConfiguration(context)};
    }
}

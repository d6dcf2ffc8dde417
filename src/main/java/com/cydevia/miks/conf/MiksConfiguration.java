/*
 * Static registry that merges several configuration sources into one view. install copies the
 * given sources into a private array and calls prepare on each one. Every getter then walks that
 * array from the highest index down and returns the value from the first source that reports
 * hasKey, or a default when none does. The array is shared static state, so install or init must
 * run before any getter or prepareAll.
 */
package com.cydevia.miks.conf;

public class MiksConfiguration {

    /**
     * Null until install runs; every getter and lookup helper dereferences it.
     */
    private static ConfigurationSource[] sources;

    public interface Properties {
        String CONF_PACKAGE_NAME = "package_name";

        String CONF_VERSION_CODE = "version_code";

        String CONF_VERSION_NAME = "version_name";
        String CONF_DEVELOP_MODE = "developMode";

        String CONF_UM_APP_KEY = "UMENG_APPKEY";

        String CONF_CHANNEL = "UMENG_CHANNEL";
    }

    /**
     * Installs the sources the callback creates. Runs once, at application start.
     */
    public static void init(ConfigurationCallback callback) {
        install(callback.createSources());
    }

    public static void install(ConfigurationSource... sources) {
        MiksConfiguration.sources = new ConfigurationSource[sources.length];
        // Because the array is copied, later writes to the caller's array do not change the
        // registry; an empty argument leaves every getter returning its default.
        System.arraycopy(sources, 0, MiksConfiguration.sources, 0, sources.length);
        prepareAll();
    }

    public static String getAppKey() {
        return getString(Properties.CONF_UM_APP_KEY, null);
    }

    public static int getVersionCode() {
        // Returns 0 when no source holds CONF_VERSION_CODE.
        int versionCode = getInt(Properties.CONF_VERSION_CODE, 0);
        return versionCode;
    }

    public static String getVersionName() {
        return getString(Properties.CONF_VERSION_NAME, null);
    }

    public static boolean isDevelopMode() {
        return getBoolean(Properties.CONF_DEVELOP_MODE, false);
    }

    public static void prepareAll(){
        for (ConfigurationSource source : sources) {
            source.prepare();
        }
    }

    public static String getPackageName() {
        return getString(Properties.CONF_PACKAGE_NAME, null);
    }

    /**
     * Returns the first source in install order whose class is type or a subtype of it, or null if
     * none matches.
     */
    private static ConfigurationSource findSource(Class<? extends ConfigurationSource> type) {
        for (ConfigurationSource source : sources) {
            if (type.isAssignableFrom(source.getClass())) {
                return source;
            }
        }
        return null;
    }

    /**
     * Uses the same match as findSource but returns the array position, or -1 when nothing
     * matches.
     */
    private static int indexOfSource(Class<? extends ConfigurationSource> type){
        for (int i = 0; i < sources.length; i++) {
            if (type.isAssignableFrom(sources[i].getClass())) {
                return i;
            }
        }

        return -1;
    }



    // Sources are searched from last to first, so later sources override earlier ones.
    private static String getString(String key, String defaultValue) {

        return getStringFrom(key, defaultValue, sources.length -1);

    }

    /**
     * index is the highest position searched. For example, with three sources where sources 0 and
     * 2 both hold the key, index 2 returns source 2's value and index 1 returns source 0's value.
     */
    private static String getStringFrom(String key, String defaultValue, int index) {
        String value = defaultValue;

        for (int i = index; i >= 0; i--) {
            if (sources[i].hasKey(key)) {
                value = sources[i].getString(key);
                break;
            }
        }
        return value;
    }

    private static int getInt(String key, int defaultValue) {
        return getIntFrom(key, defaultValue, sources.length -1);

    }

    private static int getIntFrom(String key, int defaultValue, int index) {
        int value = defaultValue;

        for (int i = index; i >= 0; i--) {
            if (sources[i].hasKey(key)) {
                value = sources[i].getInt(key);
                break;
            }
        }
        return value;
    }

    private static boolean getBoolean(String key, boolean defaultValue) {
        return getBooleanFrom(key, defaultValue, sources.length -1);
    }

    private static boolean getBooleanFrom(String key, boolean defaultValue, int index) {
        boolean value = defaultValue;

        for (int i = index; i >= 0; i--) {
            if (sources[i].hasKey(key)) {
                value = sources[i].getBoolean(key);
                break;
            }
        }
        return value;
    }

    public static String getChannel() {

        return getString(Properties.CONF_CHANNEL, null);
    }
}

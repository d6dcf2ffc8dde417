/*
 * Holds configuration values in a key-to-object map and lets each subclass decide through
 * acceptsKey which keys may be stored. The typed getters cast the stored object back to the type
 * it was set with.
 */
package com.cydevia.miks.conf;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseConfiguration implements ConfigurationSource {

    /**
     * A key written twice keeps its last value, and a key set to a null string still counts as
     * present for hasKey.
     */
    private Map<String, Object> values = new HashMap<>();

    public void setString(String key, String value) {
        if (acceptsKey(key)) {
            values.put(key, value);
        }
    }


    @Override
    public boolean hasKey(String key) {
        return values.containsKey(key);
    }

    @Override
    public int getInt(String key) {
        return (int) values.get(key);
    }

    @Override
    public String getString(String key) {
        return (String) values.get(key);
    }

    public void setInt(String key, int value) {
        if (acceptsKey(key)) {
            values.put(key, value);
        }
    }

    public void setBoolean(String key, boolean value) {
        if (acceptsKey(key)) {
            values.put(key, value);
        }
    }

    @Override
    public boolean getBoolean(String key) {
        return (boolean) values.get(key);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }


    @Override
    public void prepare() {

    }

    protected abstract boolean acceptsKey(String key);

}

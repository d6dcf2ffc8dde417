/*
 * Contract for a key-value configuration provider, which MiksConfiguration queries by key and
 * prepares after installation.
 */
package com.cydevia.miks.conf;

public interface ConfigurationSource {

     boolean isEnabled();

     boolean getBoolean(String key);

     boolean hasKey(String key);

     int getInt(String key);

     String getString(String key);
     void prepare();

}

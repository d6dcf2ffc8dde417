/*
 * Converts a column holding a list of string-to-string maps to and from a JSON string with Gson,
 * for greenDAO. Null maps to null in both directions; any non-null value, an empty list included,
 * is written as JSON, and reading parses it back with the full generic type.
 */
package com.cydevia.miks.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MapListConverter implements PropertyConverter<List<Map<String, String>>, String> {
    public MapListConverter() {
    }

    public List<Map<String,String>> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // The anonymous subclass keeps the full List<Map<String,String>> type past erasure, so
            // it can be handed on through getType().
            TypeToken<List<Map<String,String>>> maplist = new TypeToken<List<Map<String,String>>>(){};
            Type type = maplist.getType();
            return new Gson().fromJson(databaseValue, type);
        }
    }

    public String convertToDatabaseValue(List<Map<String,String>> entityProperty) {
        return entityProperty == null ? null : new Gson().toJson(entityProperty);
    }
}

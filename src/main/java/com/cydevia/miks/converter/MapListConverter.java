package com.cydevia.miks.converter;

import c.d.c.a0.a;
import c.d.c.f_2;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Keeps a list of string-to-string maps in one string column. Null passes through unchanged in
 * both directions.
 */
public class MapListConverter implements PropertyConverter<List<Map<String, String>>, String> {
    public MapListConverter() {
    }

    public List<Map<String,String>> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // The anonymous subclass keeps the full List<Map<String,String>> type past erasure, so
            // it can be handed on through b().
            a<List<Map<String,String>>> maplist = new a<List<Map<String,String>>>(){};
            Type type = maplist.b();
            return new f_2().a(databaseValue, type);
        }
    }

    public String convertToDatabaseValue(List<Map<String,String>> entityProperty) {
        return entityProperty == null ? null : new f_2().a(entityProperty);
    }
}

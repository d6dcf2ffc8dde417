package com.cydevia.miks.util;

import java.lang.reflect.Type;

import c.d.c.f_2;
import c.d.c.m;
import c.d.c.v;

public class JsonUtils {
    /**
     * One instance is shared by every call in this class.
     */
    private static final f_2 gson = new f_2();

    static public <T> T fromJsonOrNull(String json, Class<T> classUsedForReflect) {
        T ret = null;
        // Only exceptions of type v become null. Any other exception reaches the caller.
        try {
            ret = gson.a(json, classUsedForReflect);
        } catch (v e) {
        }
        return ret;
    }

    static public String toJsonOrNull(Object object) {
        String ret = null;
        // Only exceptions of type m become null. Others reach the caller.
        try {
            ret = gson.a(object);
        } catch (m e) {
        }
        return ret;
    }

    static public String toJson(Object object) throws m {
        return gson.a(object);
    }

    static public <T> T fromJson(String json, Class<T> classUsedForReflect) throws
            v {
        return gson.a(json, classUsedForReflect);
    }

    static public <T> T fromJson(String json, Type typeOfT) throws v {
        return gson.a(json, typeOfT);
    }
}

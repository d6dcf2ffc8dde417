/*
 * Wraps one shared Gson instance. The OrNull variants turn a parse or write failure into null,
 * while toJson and the two fromJson overloads pass Gson's exceptions on to the caller. The Type
 * overload serves generic targets such as lists, which a Class cannot describe.
 */
package com.cydevia.miks.util;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

public class JsonUtils {
    /**
     * Gson instances are thread-safe, so one static instance serves every call.
     */
    private static final Gson gson = new Gson();

    static public <T> T fromJsonOrNull(String json, Class<T> classUsedForReflect) {
        T ret = null;
        // Only JsonSyntaxException become null. Any other exception reaches the caller.
        try {
            ret = gson.fromJson(json, classUsedForReflect);
        } catch (JsonSyntaxException e) {
        }
        return ret;
    }

    static public String toJsonOrNull(Object object) {
        String ret = null;
        // Only JsonIOException become null. Others reach the caller.
        try {
            ret = gson.toJson(object);
        } catch (JsonIOException e) {
        }
        return ret;
    }

    static public String toJson(Object object) throws JsonIOException {
        return gson.toJson(object);
    }

    static public <T> T fromJson(String json, Class<T> classUsedForReflect) throws
            JsonSyntaxException {
        return gson.fromJson(json, classUsedForReflect);
    }

    static public <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException {
        return gson.fromJson(json, typeOfT);
    }
}

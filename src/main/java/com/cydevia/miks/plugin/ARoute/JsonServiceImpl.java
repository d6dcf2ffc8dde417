/*
 * Implements ARouter's serialization service at the /service/json path with Gson, turning objects
 * into JSON text and back.
 */
package com.cydevia.miks.plugin.ARoute;

import android.content.Context;

import com.google.gson.Gson;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;

import java.lang.reflect.Type;

/**
 * Json解析工具类实现
 */
@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {

    private Gson json;

    @Override
    public void init(Context context) {
        // The single Gson instance is created only here, so each conversion method relies on init
        // having run first.
        json = new Gson();
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return json.fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return json.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // Takes a full Type rather than a Class, so generic targets such as a list of beans keep
        // their element type.
        return json.fromJson(input, clazz);
    }
}

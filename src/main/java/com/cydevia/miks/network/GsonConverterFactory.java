package com.cydevia.miks.network;

import c.d.c.f_2;
import c.d.c.x;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import l.h_2;
import l.u;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Creates request and response converters that all share one gson instance. An adapter is looked
 * up for the declared type each time a converter is requested.
 */
public final class GsonConverterFactory extends h_2.a {
    /**
     * Create an instance using a default Gson instance for conversion.
     */
    public static GsonConverterFactory createDefault() {
        return create(new f_2());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static GsonConverterFactory create(f_2 gson) {
        return new GsonConverterFactory(gson);
    }

    private final f_2 gson;

    private GsonConverterFactory(f_2 gson) {
        // Rejected here so no converter is ever built with a null gson.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public h_2<ResponseBody, ?> a(Type type, Annotation[] annotations, u retrofit) {
        x<?> adapter = gson.a(c.d.c.a0.a.b(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public h_2<?, RequestBody> a(Type type, Annotation[] parameterAnnotations,
                                               Annotation[] methodAnnotations, u retrofit) {
        x<?> adapter = gson.a(c.d.c.a0.a.b(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}

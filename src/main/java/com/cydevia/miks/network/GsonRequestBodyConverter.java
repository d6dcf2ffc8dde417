package com.cydevia.miks.network;

import androidx.annotation.NonNull;

import c.d.c.f_2;
import c.d.c.x;

import i.m;
import i.p;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import l.h_2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

final class GsonRequestBodyConverter<T> implements h_2<T, RequestBody> {
    /**
     * Bodies are always encoded as UTF-8, matching the charset declared in the media type.
     */
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private final f_2 gson;
    private final x<T> adapter;

    GsonRequestBodyConverter(f_2 gson, x<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody a(@NonNull T value) throws IOException {
        m buffer = new m();
        Writer writer = new OutputStreamWriter(buffer.p(), UTF_8);
        c.d.c.b0.d_2 jsonWriter = new c.d.c.b0.d_2(writer);
        adapter.a(jsonWriter, value);
        // Closed before the buffer is read, so everything written reaches the content.
        jsonWriter.close();
        p content = buffer.j();
        RequestBody body = RequestBody.create(MEDIA_TYPE, content);
        String message = "convert: " + body.contentType();
        return body;
    }
}

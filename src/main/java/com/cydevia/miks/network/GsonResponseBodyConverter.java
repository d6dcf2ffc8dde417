package com.cydevia.miks.network;

import androidx.annotation.NonNull;

import c.d.c.f_2;
import c.d.c.x;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import l.h_2;

import okhttp3.ResponseBody;

final class GsonResponseBodyConverter<T> implements h_2<ResponseBody, T> {
    private final f_2 gson;
    private final x<T> adapter;

    GsonResponseBodyConverter(f_2 gson, x<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T a(@NonNull ResponseBody value) throws IOException {
        // Reads the whole body into one string. readLine drops line breaks, which in valid JSON
        // can only be whitespace between tokens.
        try(BufferedReader reader = new BufferedReader(value.charStream())) {
            StringBuilder builder = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

            String result = builder.toString();

            // A body of the form "code:NNN..." carries a failed HTTP status code.
            if (result.startsWith("code:")) {
                // Reads exactly the three characters after "code:"; for example, "code:404 Not
                // Found" yields 404. A shorter body throws StringIndexOutOfBoundsException, and
                // non-digits throw NumberFormatException.
                int code = Integer.parseInt(result.substring(5, 8));
                throw new HttpStatusException(code);
            } else {
                c.d.c.b0.a jsonReader = new c.d.c.b0.a(
                        new InputStreamReader(new ByteArrayInputStream(result.getBytes("utf-8"))) );

                return adapter.a(jsonReader);

            }
        }
    }
}

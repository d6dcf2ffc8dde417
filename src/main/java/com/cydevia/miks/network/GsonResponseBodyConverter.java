/*
 * Reads a whole response body into a string. If the text begins with the code: marker, it throws
 * HttpStatusException; otherwise it parses the text as JSON with the TypeAdapter.
 */
package com.cydevia.miks.network;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import retrofit2.Converter;

import okhttp3.ResponseBody;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(@NonNull ResponseBody value) throws IOException {
        // try-with-resources closes the reader, and with it the body's character stream, on both
        // the return path and the throw path.
        try(BufferedReader reader = new BufferedReader(value.charStream())) {
            StringBuilder builder = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped when lines are joined; valid JSON only has raw line
                // breaks between tokens, so the parse result is unchanged.
                builder.append(line);
            }

            String result = builder.toString();

            // A body of the form "code:NNN..." carries a failed HTTP status code.
            if (result.startsWith("code:")) {
                // Takes the three characters after the marker; for example, code:404 gives 404.
                int code = Integer.parseInt(result.substring(5, 8));
                throw new HttpStatusException(code);
            } else {
                JsonReader jsonReader = new JsonReader(
                        new InputStreamReader(new ByteArrayInputStream(result.getBytes("utf-8"))) );

                return adapter.read(jsonReader);

            }
        }
    }
}

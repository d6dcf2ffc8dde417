/*
 * Checks the project's Gson converter in both directions. A JSON reply is read into the
 * LoginResponse envelope with its data payload, a plain "code:" reply becomes an
 * HttpStatusException carrying that number, and a request object is written as UTF-8 JSON with a
 * charset in its content type.
 */
package com.cydevia.miks.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.cydevia.miks.api.request.User;
import com.cydevia.miks.api.response.LoginResponse;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.Test;
import retrofit2.Converter;

public class GsonConvertersTest {

    private final GsonConverterFactory factory = GsonConverterFactory.createDefault();

    @SuppressWarnings("unchecked")
    private Object read(String body) throws Exception {
        // Responses are read as LoginResponse; the converter is built without a Retrofit instance,
        // which these cases don't need.
        Converter<ResponseBody, ?> converter = factory.responseBodyConverter(LoginResponse.class, new Annotation[0], null);
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), body));
    }

    @Test
    public void envelopeIsReadWithItsPayload() throws Exception {
        // The newline inside the JSON shows the reader tolerates whitespace between fields.
        LoginResponse response = (LoginResponse) read(
                "{\"result_code\":0,\"result_msg\":\"ok\",\n\"data\":{\"email\":\"a@b.c\",\"session_key\":\"k1\"}}");
        assertEquals("a@b.c", response.getData().getEmail());
        assertEquals("k1", response.getData().getSession_key());
    }

    @Test
    public void codeBodyBecomesHttpStatusException() throws Exception {
        try {
            // The body is plain text, not JSON; the number after "code:" becomes the exception's
            // status, here 502.
            read("code:502 Bad Gateway");
            fail("a code: body is a failed status");
        } catch (HttpStatusException e) {
            assertEquals(502, e.getStatusCode());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void requestBodyIsUtf8Json() throws Exception {
        User user = new User();
        // The non-ASCII letter makes the UTF-8 check real: readUtf8 below only gives back "é" if
        // the bytes were written as UTF-8.
        user.setEmail("é@b.c");
        user.setPassword("p");
        Converter<User, RequestBody> converter = (Converter<User, RequestBody>)
                factory.requestBodyConverter(User.class, new Annotation[0], new Annotation[0], null);
        RequestBody body = converter.convert(user);
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        assertEquals("application/json; charset=UTF-8", body.contentType().toString());
        // The expected text fixes the field order, email before password, as the User setters were
        // called.
        assertEquals("{\"email\":\"é@b.c\",\"password\":\"p\"}", buffer.readUtf8());
    }
}

/*
 * OkHttp interceptor that passes each outgoing request through RequestHelper.prepareRequest,
 * continues down the chain, and returns the resulting response.
 */
package com.cydevia.miks.network;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return chain.proceed(RequestHelper.prepareRequest(chain.request()));
    }
}

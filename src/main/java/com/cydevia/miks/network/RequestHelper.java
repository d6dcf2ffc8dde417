/*
 * Request preparation step used by RequestInterceptor, plus name constants for a lang query
 * parameter and two header strings.
 */
package com.cydevia.miks.network;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class RequestHelper {

    public static final String QUERY_LANGUAGE_TYPE = "lang";


    public static final String HEADER_GENERIC_PARAMS = "Generic-Params-Disabled";
    public static final String HEADER_GENERIC_PARAMS_LANG = "Generic-Params-Enable:lang";



    public static Request prepareRequest(Request request) {
        Request.Builder builder = request.newBuilder();

        // Rebuilds the URL without changes, so the returned request has the same URL, method,
        // headers and body as the input.
        HttpUrl url = request.url().newBuilder().build();

        builder.url(url);

        return builder.build();
    }

}

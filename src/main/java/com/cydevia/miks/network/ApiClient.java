/*
 * Holds two static Retrofit instances: a primary one set up by init and a second one set up by
 * initAlternate. Both use the same OkHttp client settings, the Gson converter and RxJava 2 call
 * adapters. getService and getAlternateService create service proxies through the single private
 * instance and throw IllegalStateException if the matching init has not run yet. Calling init
 * again replaces the instance that later getService calls use.
 */
package com.cydevia.miks.network;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {
    private static Retrofit retrofit;
    private static Retrofit alternateRetrofit;
    private static String TAG = "Api";

    public static final ApiClient apiInstance = new ApiClient();

    private ApiClient() {
    }

    public static void initAlternate(String baseUrl, Interceptor[] interceptors) {
        alternateRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(buildClient(interceptors))
                .addConverterFactory(GsonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private <T> T getAlternateServiceFrom(Class<T> service) {
        if (alternateRetrofit == null) {
            throw new IllegalStateException("Api hasn't been initialized");
        }
        return alternateRetrofit.create(service);
    }

    private <T> T getServiceFrom(Class<T> service) {
        if (retrofit == null) {
            throw new IllegalStateException("Api hasn't been initialized");
        }
        // Retrofit requires service to be an interface that declares the HTTP endpoints.
        return retrofit.create(service);
    }


    public static void init(String baseUrl, Interceptor[] interceptors) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(buildClient(interceptors))
                .addConverterFactory(GsonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static Interceptor createLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                int size = message.length();
                // Logcat truncates long lines, so long messages are logged in chunks.
                if (size > 4000) {
                    // For example, a 9000-character message is logged as characters 0–3999,
                    // 4000–7999 and 8000–8999; the last chunk uses substring(i) because i + 4000
                    // would run past the end.
                    for (int i = 0; i < size; i+=4000 ) {
                        if (i + 4000 < size) {
                            Log.e(TAG, "Message:" + message.substring(i, i + 4000));
                        } else {
                            Log.e(TAG, "Message:" + message.substring(i));
                        }
                    }
                } else {
                    Log.e(TAG, "Message:" + message);
                }
            }
        });
        // BODY level logs the headers and full bodies of both requests and responses.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return logging;
    }

    private static OkHttpClient buildClient(Interceptor[] interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write each get 15 seconds, and retryOnConnectionFailure lets OkHttp
        // retry a request after a connection problem.
        builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        // A null array gives a client with no application interceptors; otherwise they are added,
        // and run, in array order.
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }

        return builder.build();
    }

    public static <T> T getAlternateService(Class<T> service) {
        return apiInstance.getAlternateServiceFrom(service);
    }

    public static <T> T getService(Class<T> service) {
        return apiInstance.getServiceFrom(service);
    }
}

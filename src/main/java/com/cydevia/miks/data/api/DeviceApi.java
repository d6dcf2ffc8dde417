/*
 * Declares Retrofit endpoints for email lookup, device registration and unregistration, and
 * service discovery. Registration and unregistration return the raw ResponseBody instead of a
 * parsed model.
 */
package com.cydevia.miks.data.api;

import com.cydevia.miks.api.request.UnregistPushBody;
import com.cydevia.miks.api.response.EmailCheckResponse;
import com.cydevia.miks.api.response.NodeListResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

public interface DeviceApi {
    @GET("v1/user/info")
    Observable<EmailCheckResponse> checkEmail(@Query("email") String email);

    /**
     * Sends all six device fields form-encoded; deviceType goes as an integer.
     */
    @retrofit2.http.POST("/v1/devices")
    @FormUrlEncoded
    Observable<ResponseBody> registerDevice(@Field("user_id") String userId, @Field("device_uuid") String deviceUuid, @Field("device_name") String deviceName, @Field("app_version") String appVersion, @Field("apns_id") String apnsId, @Field("device_type") int deviceType);

    @HTTP(
            method = "DELETE",
            path = "/v1/devices/{did}",
            hasBody = true
    )
    Observable<ResponseBody> unregisterPush(@Path("did") String did, @Body UnregistPushBody data);

    @GET("/v3/discovers/services")
    Observable<NodeListResponse> getServices();
}

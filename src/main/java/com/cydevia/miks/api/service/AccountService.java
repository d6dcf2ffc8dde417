/*
 * Declares the account and device endpoints as a Retrofit interface. Each method builds one HTTP
 * request from its annotated parameters and returns an RxJava Observable that emits the parsed
 * response. The methods share no state. Callers combine them, for example registering a device
 * with registerPush and later removing it with unRegisterPush by its path id.
 */
package com.cydevia.miks.api.service;

import com.cydevia.miks.api.request.UnregistPushBody;
import com.cydevia.miks.api.response.EmailCheckResponse;
import com.cydevia.miks.api.response.NodeListResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

public interface AccountService {

    /**
     * This path has no leading slash, so Retrofit appends it to the base URL's path. The
     * slash-prefixed paths below replace that path and resolve from the host root.
     */
    @GET("v1/user/info")
    Observable<EmailCheckResponse> checkEmail(@Query("email") String email);

    /**
     * Form-encoded POST. A null String field is left out of the body, while device_type, being an
     * int, is always sent.
     */
    @FormUrlEncoded
    @POST("/v1/devices")
    Observable<ResponseBody> registerPush(@Field("user_id") String user_id,
                                  @Field("device_uuid") String device_uuid,
                                  @Field("device_name") String device_name,
                                  @Field("app_version") String app_version,
                                  @Field("apns_id") String apns_id,
                                  @Field("device_type") int device_type);

    @HTTP(method = "DELETE", path = "/v1/devices/{did}", hasBody = true)
    Observable<ResponseBody> unRegisterPush(@Path("did") String did,
                                    @Body UnregistPushBody unregistPushBody);

    @GET("/v3/discovers/services")
    Observable<NodeListResponse> getNode();


}

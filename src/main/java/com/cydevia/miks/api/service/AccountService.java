package com.cydevia.miks.api.service;

import com.cydevia.miks.api.request.UnregistPushBody;
import com.cydevia.miks.api.response.EmailCheckResponse;
import com.cydevia.miks.api.response.NodeListResponse;

import e.a.b0;

import l.b0.a_2;
import l.b0.c_2;
import l.b0.e_2;
import l.b0.f_2;
import l.b0.h_2;
import l.b0.o;
import l.b0.s;
import l.b0.t;

import okhttp3.ResponseBody;

public interface AccountService {

    /**
     * Looks a user up by email. The email goes into the query string.
     */
    @f_2("v1/user/info")
    b0<EmailCheckResponse> checkEmail(@t("email") String email);

    /**
     * Every argument is a named request field, none in the path. device_type is an int code.
     */
    @e_2
    @o("/v1/devices")
    b0<ResponseBody> registerPush(@c_2("user_id") String user_id,
                                  @c_2("device_uuid") String device_uuid,
                                  @c_2("device_name") String device_name,
                                  @c_2("app_version") String app_version,
                                  @c_2("apns_id") String apns_id,
                                  @c_2("device_type") int device_type);

    /**
     * A DELETE that carries a body. did fills the path and UnregistPushBody carries the rest.
     */
    @h_2(method = "DELETE", path = "/v1/devices/{did}", hasBody = true)
    b0<ResponseBody> unRegisterPush(@s("did") String did,
                                    @a_2 UnregistPushBody unregistPushBody);

    @f_2("/v3/discovers/services")
    b0<NodeListResponse> getNode();


}

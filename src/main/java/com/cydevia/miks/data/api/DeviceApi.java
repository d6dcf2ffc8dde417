package com.cydevia.miks.data.api;

import com.cydevia.miks.api.request.UnregistPushBody;
import com.cydevia.miks.api.response.EmailCheckResponse;
import com.cydevia.miks.api.response.NodeListResponse;

import e.a.b0;

import l.b0.a;
import l.b0.c_2;
import l.b0.e_2;
import l.b0.f_2;
import l.b0.h_2;
import l.b0.s;
import l.b0.t;

import okhttp3.ResponseBody;

public interface DeviceApi {
    /**
     * Unlike the other paths here, this one has no leading '/', so it resolves differently against
     * a base URL that has its own path.
     */
    @f_2("v1/user/info")
    b0<EmailCheckResponse> checkEmail(@t("email") String email);

    /**
     * device_type goes out as an int, and every other value as a string.
     */
    @l.b0.o("/v1/devices")
    @e_2
    b0<ResponseBody> registerDevice(@c_2("user_id") String userId, @c_2("device_uuid") String deviceUuid, @c_2("device_name") String deviceName, @c_2("app_version") String appVersion, @c_2("apns_id") String apnsId, @c_2("device_type") int deviceType);

    /**
     * A DELETE that still carries a body, with did filling {did}.
     */
    @h_2(
            method = "DELETE",
            path = "/v1/devices/{did}",
            hasBody = true
    )
    b0<ResponseBody> unregisterPush(@s("did") String did, @a UnregistPushBody data);

    @f_2("/v3/discovers/services")
    b0<NodeListResponse> getServices();
}

/*
 * Declares Retrofit endpoints for email account sign-up, login and password calls, profile reads
 * and updates, wx login and binding, tokens, user tags, invites and group member lists. Several
 * account paths are built from the constants below, so they share one prefix.
 */
package com.cydevia.miks.data.api;

import com.cydevia.miks.api.model.RegisterBean;
import com.cydevia.miks.api.model.UpdateUserInfoBean;
import com.cydevia.miks.api.model.UserInfoBean;
import com.cydevia.miks.api.model.UserTagStatus;
import com.cydevia.miks.api.model.WxBindInfo;
import com.cydevia.miks.api.model.WxUserInfoBean;
import com.cydevia.miks.api.request.User;
import com.cydevia.miks.api.request.UserTagsBody;
import com.cydevia.miks.api.request.WxBindRequest;
import com.cydevia.miks.api.response.GlanceUpdateResponse;
import com.cydevia.miks.api.response.GroupOrCompanyUsersResponse;
import com.cydevia.miks.api.response.GroupUserInfoResponse;
import com.cydevia.miks.api.response.LoginResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.RetrievePswResponse;
import com.cydevia.miks.api.response.TokenResponse;
import com.cydevia.miks.api.response.UserGroupBaseInfoResp;
import com.cydevia.miks.api.response.UserMessageResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserApi {

    /**
     * Interface fields are implicitly static final constants, which lets them be concatenated
     * inside annotation values.
     */
    String version = "/v1";
    /**
     * Evaluates to "/v1/account/email", so register's path becomes "/v1/account/email/register".
     */
    String accrount_base_prefix = version + "/account/email";

    @POST(accrount_base_prefix + "/register")
    Observable<Resp<RegisterBean>> register(@Body RegisterBean bean);

    /**
     * Takes an UpdateUserInfoBean, but the reply is typed as RegisterBean, as in register.
     */
    @POST(accrount_base_prefix + "/password/update")
    Observable<Resp<RegisterBean>> updatePassword(@Body UpdateUserInfoBean bean);

    @POST(accrount_base_prefix + "/login")
    Observable<LoginResponse> login(@Body User user);

    /**
     * wxLogin and bindWx both send a WxBindRequest as the JSON body but target different paths and
     * reply types.
     */
    @POST("/v1/account/wx/login")
    Observable<Resp<WxUserInfoBean>> wxLogin(@Body WxBindRequest bean);

    @FormUrlEncoded
    @POST(accrount_base_prefix + "/password/forgotten")
    Observable<RetrievePswResponse> forgotPassword(@Field("email") String email);

    @GET(accrount_base_prefix + "/base/info")
    Observable<Resp<UserInfoBean>> getBaseInfo();

    /**
     * Writes the same prefix as a literal, with out_uid as a path segment and group_info plus
     * paging as queries.
     */
    @GET("/v1/account/email/person/{out_uid}/info")
    Observable<UserMessageResponse> getPersonInfo(@Path("out_uid") String out_uid,
                                          @Query("group_info") int group_info, @Query("page") int page, @Query("page_size") int pageSize);

    @POST(accrount_base_prefix + "/base/update")
    Observable<Resp<RegisterBean>> updateBaseInfo(@Body UpdateUserInfoBean bean);

    /**
     * updateBaseInfo sends a JSON UpdateUserInfoBean, while this posts a single form field to the
     * same path and parses a different response type.
     */
    @FormUrlEncoded
    @POST(accrount_base_prefix + "/base/update")
    Observable<GlanceUpdateResponse> updatePersonalRequest(@Field("personal_request") String personal_request);

    @POST("/v1/account/wx/bind")
    Observable<Resp<WxBindInfo>> bindWx(@Body WxBindRequest bean);

    @GET("v1/tokens")
    Observable<TokenResponse> getTokens(@Query("out_uid") String out_uid);

    /**
     * Uses the same path as getManagers, which adds the is_manage query.
     */
    @GET("v1/groups/{group_id}/users")
    Observable<GroupUserInfoResponse> getGroupUsers(@Path("group_id") String group_id, @Query("page") int page, @Query("page_size") int pageSize);

    @GET("/v3/users/{uid}/tags")
    Observable<Resp<UserTagStatus>> getUserTagStatus(@Path("uid") String uid);

    @POST("/v3/users/{uid}/tags")
    Observable<Resp<Object>> updateUserTags(@Path("uid") String uid, @Body UserTagsBody request);

    @GET(accrount_base_prefix + "/repush")
    Observable<Resp<String>> resendVerification(@Query("email") String email);

    @GET("/v1/user/groups/info")
    Observable<UserGroupBaseInfoResp> getUserGroupInfo();

    /**
     * Retrofit leaves a null group_id or email out of the query string.
     */
    @GET("v2/user")
    Observable<GroupOrCompanyUsersResponse> getUsers(@Query("group_id") String group_id, @Query("page") int page, @Query("page_size") int pageSize, @Query("email") String email);

    /**
     * Sends email, group_id and out_uid as form fields; the group_id field comes from grpId.
     */
    @FormUrlEncoded
    @POST("v1/invites")
    Observable<Resp<String>> inviteUser(@Field("email") String email, @Field("group_id") String grpId, @Field("out_uid") String uid);

    @GET("v1/groups/{group_id}/users")
    Observable<GroupUserInfoResponse> getManagers(@Path("group_id") String group_id, @Query("page") int page, @Query("page_size") int pageSize, @Query("is_manage") int type);
}

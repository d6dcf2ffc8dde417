/*
 * Declares the user and account HTTP endpoints the app calls through Retrofit. They cover email
 * login, registration, password change and recovery, profile reads and updates, group member
 * listing, invites, tokens, WeChat bind and login, and user tags. Each method only describes a
 * request: a Retrofit instance builds the implementation, and nothing is sent until the returned
 * Observable is subscribed. A path is built from the shared constants, written as a fixed absolute
 * string, or written as a relative string, and that choice decides whether it keeps the base URL's
 * path. Some endpoints are reached by more than one method with different parameters or encodings.
 */
package com.cydevia.miks.api.service;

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

/**
 * Retrofit interface; every call returns an Observable of the response type. A path starting with "/"
 * resolves from the host root and drops any path on the base URL, while a path without one
 * resolves relative to the base URL.
 */
public interface UserApiService {
    /**
     * Starts with a slash, so every path built from it, including each use of
     * accrount_base_prefix, resolves from the host root. Changing it moves only those paths, not
     * the hard-coded "/v1/..." strings or the relative "v1/..." ones.
     */
    String version = "/v1";
    /**
     * Yields "/v1/account/email". changeUserInfo and updateDemand both post to its "/base/update"
     * path, the first with a JSON body and the second with the single form field personal_request.
     */
    String accrount_base_prefix = version + "/account/email";

    /**
     * 登录接口， 用户输入正确用户名密码登录后成功
     */
    @POST(accrount_base_prefix + "/login")
    Observable<LoginResponse> loginByEmail(@Body User user);

    //用户信息注册
    @POST(accrount_base_prefix + "/register")
    Observable<Resp<RegisterBean>> register(@Body RegisterBean register);

    /**
     * Has no leading slash, so this resolves under the base URL's path. The int page and page_size
     * are always sent. GetGroupUsers and GetManagerUsers below hit the same group path and differ
     * only by the is_manage query.
     */
    @GET("v2/user")
    Observable<GroupOrCompanyUsersResponse> getAllUsers(@Query("group_id") String group_id, @Query("page") int page,
                                                @Query("page_size") int page_size, @Query("email") String email);

    /**
     * 分页获取组内用户
     */

    @GET("v1/groups/{group_id}/users")
    Observable<GroupUserInfoResponse> GetGroupUsers(@Path("group_id") String group_id, @Query("page") int page,
                                            @Query("page_size") int page_size);

    /**
     * 获取组内所有用户
     */
    @GET("v1/groups/{group_id}/users")
    Observable<GroupUserInfoResponse> GetManagerUsers(@Path("group_id") String group_id, @Query("page") int page,
                                              @Query("page_size") int page_size, @Query("is_manage") int is_manage);


    /**
     * Takes no arguments, so no parameter of this method names the user whose info is returned.
     */
    @GET(accrount_base_prefix + "/base/info")
    Observable<Resp<UserInfoBean>> getUserBaseInfo();

    /**
     * Built from version rather than accrount_base_prefix, which gives "/v1/user/groups/info".
     */
    @GET(version + "/user/groups/info")
    Observable<UserGroupBaseInfoResp> getUserGroupInfo();

    /**
     * 修改个人信息
     */

    @POST(accrount_base_prefix + "/base/update")
    Observable<Resp<RegisterBean>> changeUserInfo(@Body UpdateUserInfoBean psw);

    /**
     * 修改密码
     */
    @POST(accrount_base_prefix + "/password/update")
    Observable<Resp<RegisterBean>> changePwd(@Body UpdateUserInfoBean psw);

    /**
     * 找回密码用邮箱
     */

    @FormUrlEncoded
    @POST("/v1/account/email/password/forgotten")
    Observable<RetrievePswResponse> retrieveEmail(@Field(value = "email") String email);

    /**
     * 重新发送邮件
     */

    @GET("/v1/account/email/repush")
    Observable<Resp<String>> rePush(@Query("email") String email);


    /**
     * 获取token
     */

    @GET("v1/tokens")
    Observable<TokenResponse> getTokens(@Query("out_uid") String out_uid);

    /**
     * 发送邀请
     */

    @FormUrlEncoded
    @POST("v1/invites")
    Observable<Resp<String>> inviteUser(@Field(value = "email") String email, @Field(value = "group_id") String group_id, @Field(value = "out_uid") String out_uid);


    /**
     * 更新初衷
     */

    @FormUrlEncoded
    @POST(accrount_base_prefix + "/base/update")
    Observable<GlanceUpdateResponse> updateDemand(@Field(value = "personal_request") String personal_request);


    /**
     * 获取个人信息 动态
     */
    @GET(accrount_base_prefix + "/person/{out_uid}/info")
    Observable<UserMessageResponse> getUserMessage(@Path("out_uid") String outuid,@Query("group_info") int group_info,
                                                                     @Query("page") int page,@Query("page_size") int page_size);



    /**
     * Shares the WxBindRequest body type with loginByWechat. The tag calls that follow use a /v3
     * path and fill {uid} from the parameter named tag.
     */
    @POST("/v1/account/wx/bind")
    Observable<Resp<WxBindInfo>> bind2Wechat(@Body WxBindRequest wxBindRequest);


    /**
     * 微信登录
     */
    @POST("/v1/account/wx/login")
    Observable<Resp<WxUserInfoBean>> loginByWechat(@Body WxBindRequest wxBindRequest);

    /**
     * 获取用户tags
     */

    @GET("/v3/users/{uid}/tags")
    Observable<Resp<UserTagStatus>> getUserTag(@Path("uid") String tag);

    /**
     * 设置tags
     */

    @POST("/v3/users/{uid}/tags")
    Observable<Resp<Object>> postUserTag(@Path("uid") String tag, @Body UserTagsBody tags);




}

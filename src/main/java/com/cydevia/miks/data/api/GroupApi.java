/*
 * Declares Retrofit endpoints for listing, creating, editing, archiving, deleting and joining
 * groups, and for managing their members and notification settings. Several calls reuse one path
 * with different parameters. DELETE calls that need a body use @HTTP with hasBody, since @DELETE
 * does not allow one.
 */
package com.cydevia.miks.data.api;

import com.cydevia.miks.api.model.TransformGroupResult;
import com.cydevia.miks.api.model.UnionInviteInfo;
import com.cydevia.miks.api.model.UserDeleteInfo;
import com.cydevia.miks.api.model.UserDeleteRequest;
import com.cydevia.miks.api.request.CreateGroupBody;
import com.cydevia.miks.api.request.JoinGroupBody;
import com.cydevia.miks.api.response.CreateGroupResponse;
import com.cydevia.miks.api.response.GroupDetailResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.TransformGroupResponse;
import com.cydevia.miks.api.response.UserGroupResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GroupApi {
    /**
     * Lists groups by group_list_type, with start, page and page_size for paging; getGroupsOfUser
     * hits the same path and adds out_uid.
     */
    @GET("v1/groups")
    Observable<UserGroupResponse> getUserGroups(@Query("group_list_type") long list_type, @Query("start") long start,
                                        @Query("page") int page, @Query("page_size") int pageSize);

    @GET("v1/groups/{group_id}")
    Observable<GroupDetailResponse> getGroupDetail(@Path("group_id") String group_id, @Query("out_uid") String out_uid);

    /**
     * Edits group settings with a form PUT; archiveGroup uses the same path but sends only
     * archive_status.
     */
    @FormUrlEncoded
    @PUT("v1/groups/{group_id}")
    Observable<Resp<String>> updateGroup(@Path("group_id") String group_id, @Field("group_desc") String group_desc,
                                 @Field("group_desc_modified") int group_desc_modified, @Field("head_img_id") String head_img_id,
                                 @Field("name") String name, @Field("public_type") int public_type);

    /**
     * group_id is sent twice: as a path segment taken from group_id and as a form field taken from
     * grp_id.
     */
    @FormUrlEncoded
    @PUT("v1/groups/{group_id}/users/{out_uid}")
    Observable<Resp<String>> setUserNickname(@Path("group_id") String group_id, @Path("out_uid") String out_uid,
                                     @Field("group_id") String grp_id, @Field("prefix") String prefix,
                                     @Field("suffix") String suffix);


    /**
     * Uses the same path template as setUserNickname, with the member segment named out_id; it
     * sends only is_manage, and the reply carries UnionInviteInfo.
     */
    @FormUrlEncoded
    @PUT("v1/groups/{group_id}/users/{out_id}")
    Observable<Resp<UnionInviteInfo>> setUserManager(@Path("group_id") String group_id, @Path("out_id") String out_id,
                                             @Field("is_manage") int manager_type);

    @FormUrlEncoded
    @PUT("v1/groups/{group_id}")
    Observable<Resp<String>> archiveGroup(@Path("group_id") String group_id, @Field("archive_status") int archive_status);

    /**
     * Sends a form-encoded DELETE with a body: the form field group_id comes from f_grp_id, the
     * path segment from group_id, and out_uid goes in the query string.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "v1/groups/{group_id}", hasBody = true)
    Observable<TransformGroupResponse> deleteGroup(@Field("group_id") String f_grp_id, @Path("group_id") String group_id,
                                           @Query("out_uid") String out_uid);

    @retrofit2.http.POST("v1/groups")
    Observable<CreateGroupResponse> createGroup(@Body CreateGroupBody biodite);

    @FormUrlEncoded
    @retrofit2.http.POST("/v1/notifies/setting")
    Observable<Resp<String>> setNotify(@Field("group_id") String group_id, @Field("is_notify") int value);

    /**
     * The path group_id comes from f_grp_id, and the form field group_id is filled from the userId
     * argument.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "v1/groups/{group_id}/users/{out_uid}", hasBody = true)
    Observable<TransformGroupResponse> removeUserFromGroup(@Path("group_id") String f_grp_id, @Path("out_uid") String out_uid, @Field("group_id") String userId);

    /**
     * Removes the members named in a JSON UserDeleteRequest body sent with the DELETE.
     */
    @HTTP(method = "DELETE", path = "/v1/groups/{group_id}/users", hasBody = true)
    Observable<Resp<UserDeleteInfo>> removeGroupUsers(@Path("group_id") String group_id, @Body UserDeleteRequest requestBody);

    @GET("v1/groups")
    Observable<UserGroupResponse> getGroupsOfUser(@Query("out_uid") String out_uid, @Query("group_list_type") long group_list_type,
                                          @Query("start") long start, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * Posts a JoinGroupBody to the group's users path; the reply is parsed directly as
     * TransformGroupResult, not wrapped in a response type.
     */
    @retrofit2.http.POST("v1/groups/{group_id}/users")
    Observable<TransformGroupResult> joinGroup(@Path("group_id") String group_id, @Body JoinGroupBody joinGroupBody);
}

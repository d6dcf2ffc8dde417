/*
 * Declares group membership and settings endpoints as a Retrofit interface, each returning an
 * Observable for one HTTP call. Many calls address the same resource with different methods or
 * fields. v1/groups/{group_id} takes GET for detail, PUT for archiving or editing, and DELETE for
 * transfer, while v1/groups/{group_id}/users/{...} takes PUT for moving or manager changes and
 * DELETE for quitting. Form-encoded DELETEs use @HTTP with hasBody because @DELETE cannot carry a
 * body.
 */
package com.cydevia.miks.api.service;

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
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GroupService {

    /**
     * The two overloads share v1/groups. This one adds out_uid, and a null out_uid gives the same
     * request as the overload below.
     */
    @GET("v1/groups")
    Observable<UserGroupResponse> getGroup(@Query("out_uid") String out_uid,
                                   @Query("group_list_type") long group_list_type,
                                   @Query("start") long start,
                                   @Query("page") int page,
                                   @Query("page_size") int pageSize);

    @GET("v1/groups")
    Observable<UserGroupResponse> getGroup(@Query("group_list_type") long group_list_type,
                                   @Query("start") long start,
                                   @Query("page") int page,
                                   @Query("page_size") int pageSize);

    /**
     * outUid is a query value here, so null simply omits it; groupId is a path value and must be
     * non-null.
     */
    @GET("v1/groups/{group_id}")
    Observable<GroupDetailResponse> getGroupDetail(@Path("group_id") String groupId,
                                           @Query("out_uid") String outUid);

    @POST("v1/groups")
    Observable<CreateGroupResponse> createGroup(@Body CreateGroupBody request);

    /**
     * The request is sent as a serialized JoinGroupBody, and the call returns TransformGroupResult
     * directly rather than through a Resp wrapper.
     */
    @POST("v1/groups/{group_id}/users")
    Observable<TransformGroupResult> joinGroup(@Path("group_id") String groupId,
                                       @Body JoinGroupBody request);

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "v1/groups/{group_id}", hasBody = true)
    Observable<TransformGroupResponse> transferGroup(@Field("group_id") String bodyGroupId,
                                             @Path("group_id") String groupId,
                                             @Query("out_uid") String outUid);

    /**
     * Here out_uid is a path segment rather than a query value as in transferGroup, and the group
     * id again also goes into the form body.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "v1/groups/{group_id}/users/{out_uid}", hasBody = true)
    Observable<TransformGroupResponse> quitGroup(@Path("group_id") String groupId,
                                         @Path("out_uid") String outUid,
                                         @Field("group_id") String bodyGroupId);

    /**
     * The path group_id names the current group and the form group_id (toGroupId) names the
     * target. prefix and suffix are left out of the form when null.
     */
    @FormUrlEncoded
    @PUT("v1/groups/{group_id}/users/{out_uid}")
    Observable<Resp<String>> moveGroup(@Path("group_id") String groupId,
                               @Path("out_uid") String outUid,
                               @Field("group_id") String toGroupId,
                               @Field("prefix") String prefix,
                               @Field("suffix") String suffix);

    /**
     * Shares its URL and PUT method with changeGroupMsg, but sends only archive_status.
     */
    @FormUrlEncoded
    @PUT("v1/groups/{group_id}")
    Observable<Resp<String>> archiveGroup(@Path("group_id") String groupId,
                                  @Field("archive_status") int archiveStatus);

    /**
     * Same users/{id} URL shape as moveGroup, but is_manage is the only field, and the call
     * returns UnionInviteInfo.
     */
    @FormUrlEncoded
    @PUT("v1/groups/{group_id}/users/{out_id}")
    Observable<Resp<UnionInviteInfo>> managerUnionManager(@Path("group_id") String groupId,
                                                  @Path("out_id") String outId,
                                                  @Field("is_manage") int isManage);

    /**
     * Removes members listed in a UserDeleteRequest body, whereas quitGroup names one user in the
     * path.
     */
    @HTTP(method = "DELETE", path = "/v1/groups/{group_id}/users", hasBody = true)
    Observable<Resp<UserDeleteInfo>> removeGroupMembers(@Path("group_id") String groupId,
                                                @Body UserDeleteRequest req);

    /**
     * The notification setting is posted to a separate notifies endpoint rather than under the
     * group URL.
     */
    @FormUrlEncoded
    @POST("/v1/notifies/setting")
    Observable<Resp<String>> setGroupNotify(@Field("group_id") String groupId,
                                    @Field("is_notify") int isNotify);

    /**
     * Sends every group field on each call. Null Strings are omitted from the form, but the two
     * ints are always included, so a caller changing only the name still sends values for
     * group_desc_modified and public_type.
     */
    @FormUrlEncoded
    @PUT("v1/groups/{group_id}")
    Observable<Resp<String>> changeGroupMsg(@Path("group_id") String groupId,
                                    @Field("group_desc") String groupDesc,
                                    @Field("group_desc_modified") int modified,
                                    @Field("head_img_id") String imgId,
                                    @Field("name") String groupName,
                                    @Field("public_type") int publicType);
}

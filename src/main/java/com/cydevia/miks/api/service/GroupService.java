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

import e.a.b0;

import l.b0.a_2;
import l.b0.c_2;
import l.b0.e_2;
import l.b0.f_2;
import l.b0.h_2;
import l.b0.o;
import l.b0.p;
import l.b0.s;
import l.b0.t;

public interface GroupService {

    /**
     * Same endpoint as the overload below, plus out_uid. group_list_type and start are longs.
     */
    @f_2("v1/groups")
    b0<UserGroupResponse> getGroup(@t("out_uid") String out_uid,
                                   @t("group_list_type") long group_list_type,
                                   @t("start") long start,
                                   @t("page") int page,
                                   @t("page_size") int pageSize);

    /**
     * Without out_uid, that query parameter is not sent at all.
     */
    @f_2("v1/groups")
    b0<UserGroupResponse> getGroup(@t("group_list_type") long group_list_type,
                                   @t("start") long start,
                                   @t("page") int page,
                                   @t("page_size") int pageSize);

    @f_2("v1/groups/{group_id}")
    b0<GroupDetailResponse> getGroupDetail(@s("group_id") String groupId,
                                           @t("out_uid") String outUid);

    @o("v1/groups")
    b0<CreateGroupResponse> createGroup(@a_2 CreateGroupBody request);

    @o("v1/groups/{group_id}/users")
    b0<TransformGroupResult> joinGroup(@s("group_id") String groupId,
                                       @a_2 JoinGroupBody request);

    /**
     * A DELETE with a body. The group id goes into the path (groupId) and into the body
     * (bodyGroupId), and out_uid into the query, so callers pass the id twice.
     */
    @e_2
    @h_2(method = "DELETE", path = "v1/groups/{group_id}", hasBody = true)
    b0<TransformGroupResponse> transferGroup(@c_2("group_id") String bodyGroupId,
                                             @s("group_id") String groupId,
                                             @t("out_uid") String outUid);

    /**
     * Both ids fill the path, and the body repeats group_id as bodyGroupId.
     */
    @e_2
    @h_2(method = "DELETE", path = "v1/groups/{group_id}/users/{out_uid}", hasBody = true)
    b0<TransformGroupResponse> quitGroup(@s("group_id") String groupId,
                                         @s("out_uid") String outUid,
                                         @c_2("group_id") String bodyGroupId);

    /**
     * The path group_id and the body group_id are separate arguments and can differ. prefix and
     * suffix travel only in the body.
     */
    @e_2
    @p("v1/groups/{group_id}/users/{out_uid}")
    b0<Resp<String>> moveGroup(@s("group_id") String groupId,
                               @s("out_uid") String outUid,
                               @c_2("group_id") String toGroupId,
                               @c_2("prefix") String prefix,
                               @c_2("suffix") String suffix);

    /**
     * Shares its path with changeGroupMsg but sends only archive_status.
     */
    @e_2
    @p("v1/groups/{group_id}")
    b0<Resp<String>> archiveGroup(@s("group_id") String groupId,
                                  @c_2("archive_status") int archiveStatus);

    /**
     * The path placeholder here is out_id, not out_uid as in the other member paths. is_manage is
     * an int flag.
     */
    @e_2
    @p("v1/groups/{group_id}/users/{out_id}")
    b0<Resp<UnionInviteInfo>> managerUnionManager(@s("group_id") String groupId,
                                                  @s("out_id") String outId,
                                                  @c_2("is_manage") int isManage);

    /**
     * A DELETE whose members to remove are listed in the UserDeleteRequest body.
     */
    @h_2(method = "DELETE", path = "/v1/groups/{group_id}/users", hasBody = true)
    b0<Resp<UserDeleteInfo>> removeGroupMembers(@s("group_id") String groupId,
                                                @a_2 UserDeleteRequest req);

    /**
     * Sets notification for one group. is_notify is an int flag.
     */
    @e_2
    @o("/v1/notifies/setting")
    b0<Resp<String>> setGroupNotify(@c_2("group_id") String groupId,
                                    @c_2("is_notify") int isNotify);

    /**
     * Sends all five fields in one call. group_desc_modified is an int flag that travels next to
     * group_desc.
     */
    @e_2
    @p("v1/groups/{group_id}")
    b0<Resp<String>> changeGroupMsg(@s("group_id") String groupId,
                                    @c_2("group_desc") String groupDesc,
                                    @c_2("group_desc_modified") int modified,
                                    @c_2("head_img_id") String imgId,
                                    @c_2("name") String groupName,
                                    @c_2("public_type") int publicType);
}

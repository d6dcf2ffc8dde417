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

import e.a.b0;

import l.b0.a;
import l.b0.c_2;
import l.b0.e_2;
import l.b0.f_2;
import l.b0.h_2;
import l.b0.p;
import l.b0.s;
import l.b0.t;

public interface GroupApi {
    /**
     * Shares v1/groups with getGroupsOfUser, which adds out_uid. list_type is a long here.
     */
    @f_2("v1/groups")
    b0<UserGroupResponse> getUserGroups(@t("group_list_type") long list_type, @t("start") long start,
                                        @t("page") int page, @t("page_size") int pageSize);

    @f_2("v1/groups/{group_id}")
    b0<GroupDetailResponse> getGroupDetail(@s("group_id") String group_id, @t("out_uid") String out_uid);

    /**
     * Same path as archiveGroup. This call sends the editable fields, while that one sends only
     * archive_status.
     */
    @e_2
    @p("v1/groups/{group_id}")
    b0<Resp<String>> updateGroup(@s("group_id") String group_id, @c_2("group_desc") String group_desc,
                                 @c_2("group_desc_modified") int group_desc_modified, @c_2("head_img_id") String head_img_id,
                                 @c_2("name") String name, @c_2("public_type") int public_type);

    /**
     * The group id goes into the path and, through grp_id, also out under the name group_id.
     */
    @e_2
    @p("v1/groups/{group_id}/users/{out_uid}")
    b0<Resp<String>> setUserNickname(@s("group_id") String group_id, @s("out_uid") String out_uid,
                                     @c_2("group_id") String grp_id, @c_2("prefix") String prefix,
                                     @c_2("suffix") String suffix);


    /**
     * The placeholder here is {out_id}, not {out_uid}, and the s value must keep matching it.
     */
    @e_2
    @p("v1/groups/{group_id}/users/{out_id}")
    b0<Resp<UnionInviteInfo>> setUserManager(@s("group_id") String group_id, @s("out_id") String out_id,
                                             @c_2("is_manage") int manager_type);

    @e_2
    @p("v1/groups/{group_id}")
    b0<Resp<String>> archiveGroup(@s("group_id") String group_id, @c_2("archive_status") int archive_status);

    /**
     * A DELETE with a body. f_grp_id goes out under the name group_id, the path takes group_id,
     * and out_uid is a query.
     */
    @e_2
    @h_2(method = "DELETE", path = "v1/groups/{group_id}", hasBody = true)
    b0<TransformGroupResponse> deleteGroup(@c_2("group_id") String f_grp_id, @s("group_id") String group_id,
                                           @t("out_uid") String out_uid);

    @l.b0.o("v1/groups")
    b0<CreateGroupResponse> createGroup(@a CreateGroupBody biodite);

    @e_2
    @l.b0.o("/v1/notifies/setting")
    b0<Resp<String>> setNotify(@c_2("group_id") String group_id, @c_2("is_notify") int value);

    /**
     * The argument named userId is sent under the name group_id, while f_grp_id fills the path's
     * {group_id}.
     */
    @e_2
    @h_2(method = "DELETE", path = "v1/groups/{group_id}/users/{out_uid}", hasBody = true)
    b0<TransformGroupResponse> removeUserFromGroup(@s("group_id") String f_grp_id, @s("out_uid") String out_uid, @c_2("group_id") String userId);

    /**
     * Uses an absolute path with a leading '/', unlike the other group paths here.
     */
    @h_2(method = "DELETE", path = "/v1/groups/{group_id}/users", hasBody = true)
    b0<Resp<UserDeleteInfo>> removeGroupUsers(@s("group_id") String group_id, @a UserDeleteRequest requestBody);

    @f_2("v1/groups")
    b0<UserGroupResponse> getGroupsOfUser(@t("out_uid") String out_uid, @t("group_list_type") long group_list_type,
                                          @t("start") long start, @t("page") int page, @t("page_size") int page_size);

    @l.b0.o("v1/groups/{group_id}/users")
    b0<TransformGroupResult> joinGroup(@s("group_id") String group_id, @a JoinGroupBody joinGroupBody);
}

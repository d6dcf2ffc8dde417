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

import e.a.b0;

import l.b0.a;
import l.b0.c_2;
import l.b0.e_2;
import l.b0.f_2;
import l.b0.o;
import l.b0.s;
import l.b0.t;

public interface UserApi {

    /**
     * Interface fields are implicitly public static final constants, which is why they can be
     * joined inside annotations.
     */
    String version = "/v1";
    /**
     * Gives "/v1/account/email", so register below resolves to "/v1/account/email/register".
     */
    String accrount_base_prefix = version + "/account/email";

    @o(accrount_base_prefix + "/register")
    b0<Resp<RegisterBean>> register(@a RegisterBean bean);

    @o(accrount_base_prefix + "/password/update")
    b0<Resp<RegisterBean>> updatePassword(@a UpdateUserInfoBean bean);

    @o(accrount_base_prefix + "/login")
    b0<LoginResponse> login(@a User user);

    /**
     * wxLogin and bindWx both take a WxBindRequest on /v1/account/wx paths.
     */
    @o("/v1/account/wx/login")
    b0<Resp<WxUserInfoBean>> wxLogin(@a WxBindRequest bean);

    @e_2
    @o(accrount_base_prefix + "/password/forgotten")
    b0<RetrievePswResponse> forgotPassword(@c_2("email") String email);

    @f_2(accrount_base_prefix + "/base/info")
    b0<Resp<UserInfoBean>> getBaseInfo();

    /**
     * Literal form of accrount_base_prefix + "/person/{out_uid}/info". Change both together if the
     * prefix moves.
     */
    @f_2("/v1/account/email/person/{out_uid}/info")
    b0<UserMessageResponse> getPersonInfo(@s("out_uid") String out_uid,
                                          @t("group_info") int group_info, @t("page") int page, @t("page_size") int pageSize);

    @o(accrount_base_prefix + "/base/update")
    b0<Resp<RegisterBean>> updateBaseInfo(@a UpdateUserInfoBean bean);

    /**
     * Same path as updateBaseInfo, but sends only personal_request instead of a body.
     */
    @e_2
    @o(accrount_base_prefix + "/base/update")
    b0<GlanceUpdateResponse> updatePersonalRequest(@c_2("personal_request") String personal_request);

    @o("/v1/account/wx/bind")
    b0<Resp<WxBindInfo>> bindWx(@a WxBindRequest bean);

    /**
     * These paths lack a leading '/', unlike the prefixed account ones.
     */
    @f_2("v1/tokens")
    b0<TokenResponse> getTokens(@t("out_uid") String out_uid);

    @f_2("v1/groups/{group_id}/users")
    b0<GroupUserInfoResponse> getGroupUsers(@s("group_id") String group_id, @t("page") int page, @t("page_size") int pageSize);

    @f_2("/v3/users/{uid}/tags")
    b0<Resp<UserTagStatus>> getUserTagStatus(@s("uid") String uid);

    @o("/v3/users/{uid}/tags")
    b0<Resp<Object>> updateUserTags(@s("uid") String uid, @a UserTagsBody request);

    @f_2(accrount_base_prefix + "/repush")
    b0<Resp<String>> resendVerification(@t("email") String email);

    @f_2("/v1/user/groups/info")
    b0<UserGroupBaseInfoResp> getUserGroupInfo();

    @f_2("v2/user")
    b0<GroupOrCompanyUsersResponse> getUsers(@t("group_id") String group_id, @t("page") int page, @t("page_size") int pageSize, @t("email") String email);

    @e_2
    @o("v1/invites")
    b0<Resp<String>> inviteUser(@c_2("email") String email, @c_2("group_id") String grpId, @c_2("out_uid") String uid);

    /**
     * Same path as getGroupUsers, with is_manage added.
     */
    @f_2("v1/groups/{group_id}/users")
    b0<GroupUserInfoResponse> getManagers(@s("group_id") String group_id, @t("page") int page, @t("page_size") int pageSize, @t("is_manage") int type);
}

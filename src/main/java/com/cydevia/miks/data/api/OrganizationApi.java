package com.cydevia.miks.data.api;

import com.cydevia.miks.api.model.InvitationsInfo;
import com.cydevia.miks.api.request.OrgInvitationsBody;
import com.cydevia.miks.api.response.CreateCompanyResponse;
import com.cydevia.miks.api.response.OrganizationResponse;
import com.cydevia.miks.api.response.Resp;

import e.a.b0;

import l.b0.a;
import l.b0.c_2;
import l.b0.e_2;
import l.b0.f_2;
import l.b0.p;
import l.b0.s;

public interface OrganizationApi {

    @f_2("/v1/organizations")
    b0<OrganizationResponse> getOrganizations();

    @e_2
    @l.b0.o("v1/organizations")
    b0<CreateCompanyResponse> createOrganization(@c_2("name") String name);

    /**
     * {org_id} must match the s value. These paths lack the leading '/' that getOrganizations has.
     */
    @p("v1/organizations/{org_id}/member")
    b0<Resp<String>> updateOrgMember(@s("org_id") String org_id, @a OrgInvitationsBody orgInvitationsBody);

    @e_2
    @l.b0.o("v1/organizations/{org_id}/invite")
    b0<Resp<String>> inviteToOrg(@s("org_id") String org_id, @c_2("email") String email);

    /**
     * The share_token argument is sent under the name org_id.
     */
    @e_2
    @l.b0.o("v3/invitations")
    b0<Resp<InvitationsInfo>> getInvitations(@c_2("org_id") String share_token);
}

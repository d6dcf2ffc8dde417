package com.cydevia.miks.api.service;

import com.cydevia.miks.api.model.InvitationsInfo;
import com.cydevia.miks.api.request.OrgInvitationsBody;
import com.cydevia.miks.api.response.CreateCompanyResponse;
import com.cydevia.miks.api.response.OrganizationResponse;
import com.cydevia.miks.api.response.Resp;

import e.a.b0;

import l.b0.a_2;
import l.b0.c_2;
import l.b0.e_2;
import l.b0.f_2;
import l.b0.o;
import l.b0.p;
import l.b0.s;

public interface OrganizationService {

    @f_2("/v1/organizations")
    b0<OrganizationResponse> getOrganizations();

    @e_2
    @o("v1/organizations")
    b0<CreateCompanyResponse> createOrg(@c_2("name") String name);

    /**
     * A v3 path, unlike the other organization calls. org_id is sent as a field, not in the path.
     */
    @e_2
    @o("v3/invitations")
    b0<Resp<InvitationsInfo>> getOrgShareLink(@c_2("org_id") String orgId);

    /**
     * Invites by email, with org_id filling the path.
     */
    @e_2
    @o("v1/organizations/{org_id}/invite")
    b0<Resp<String>> inviteMembers(@s("org_id") String orgId,
                                   @c_2("email") String email);

    /**
     * Sends OrgInvitationsBody as the request body for the member path.
     */
    @p("v1/organizations/{org_id}/member")
    b0<Resp<String>> dealOrgMessage(@s("org_id") String orgId,
                                    @a_2 OrgInvitationsBody body);


}

/*
 * Declares Retrofit endpoints for listing and creating organizations, updating members, inviting
 * by email and fetching invitation info.
 */
package com.cydevia.miks.data.api;

import com.cydevia.miks.api.model.InvitationsInfo;
import com.cydevia.miks.api.request.OrgInvitationsBody;
import com.cydevia.miks.api.response.CreateCompanyResponse;
import com.cydevia.miks.api.response.OrganizationResponse;
import com.cydevia.miks.api.response.Resp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface OrganizationApi {

    @GET("/v1/organizations")
    Observable<OrganizationResponse> getOrganizations();

    /**
     * Creates an organization from a single form field, name.
     */
    @FormUrlEncoded
    @retrofit2.http.POST("v1/organizations")
    Observable<CreateCompanyResponse> createOrganization(@Field("name") String name);

    /**
     * Sends OrgInvitationsBody as a JSON body in a PUT to the organization's member path.
     */
    @PUT("v1/organizations/{org_id}/member")
    Observable<Resp<String>> updateOrgMember(@Path("org_id") String org_id, @Body OrgInvitationsBody orgInvitationsBody);

    @FormUrlEncoded
    @retrofit2.http.POST("v1/organizations/{org_id}/invite")
    Observable<Resp<String>> inviteToOrg(@Path("org_id") String org_id, @Field("email") String email);

    /**
     * The share_token argument is sent as the form field named org_id; the reply wraps
     * InvitationsInfo.
     */
    @FormUrlEncoded
    @retrofit2.http.POST("v3/invitations")
    Observable<Resp<InvitationsInfo>> getInvitations(@Field("org_id") String share_token);
}

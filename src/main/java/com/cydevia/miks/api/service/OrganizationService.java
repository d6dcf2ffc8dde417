/*
 * Declares organization endpoints for listing, creating, inviting and handling membership
 * messages. Each is one Retrofit call returning an Observable.
 */
package com.cydevia.miks.api.service;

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
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface OrganizationService {

    /**
     * This is the only path in the interface with a leading slash, so it resolves from the host
     * root while the others resolve relative to the base URL path.
     */
    @GET("/v1/organizations")
    Observable<OrganizationResponse> getOrganizations();

    @FormUrlEncoded
    @POST("v1/organizations")
    Observable<CreateCompanyResponse> createOrg(@Field("name") String name);

    /**
     * Share links are requested from the v3 invitations endpoint, with the org id sent as a form
     * field rather than a path segment.
     */
    @FormUrlEncoded
    @POST("v3/invitations")
    Observable<Resp<InvitationsInfo>> getOrgShareLink(@Field("org_id") String orgId);

    /**
     * email is a single form field; a null value is omitted from the body, while a null orgId
     * fails at request building.
     */
    @FormUrlEncoded
    @POST("v1/organizations/{org_id}/invite")
    Observable<Resp<String>> inviteMembers(@Path("org_id") String orgId,
                                   @Field("email") String email);

    @PUT("v1/organizations/{org_id}/member")
    Observable<Resp<String>> dealOrgMessage(@Path("org_id") String orgId,
                                    @Body OrgInvitationsBody body);


}

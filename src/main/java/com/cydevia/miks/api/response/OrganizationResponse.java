/*
 * Resp specialised with OrganizationInfo as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.OrganizationInfo;

public class OrganizationResponse extends Resp<OrganizationInfo> {
}

/*
 * Resp specialised with GroupOrCompanyUsersInfo as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.GroupOrCompanyUsersInfo;

public class GroupOrCompanyUsersResponse extends Resp<GroupOrCompanyUsersInfo> {
}

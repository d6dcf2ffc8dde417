/*
 * Resp specialised with a list of GroupDetailInfo, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.GroupDetailInfo;

import java.util.List;

public class UserGroupResponse extends Resp<List<GroupDetailInfo>> {

}

/*
 * Resp specialised with a list of GroupUserInfo, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.GroupUserInfo;

import java.util.List;

public class GroupUserInfoResponse extends Resp<List<GroupUserInfo>> {
}

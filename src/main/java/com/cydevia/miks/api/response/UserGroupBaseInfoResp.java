/*
 * Resp specialised with UserGroupBaseInfo as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.UserGroupBaseInfo;

public class UserGroupBaseInfoResp extends Resp<UserGroupBaseInfo> {
}

/*
 * Resp specialised with GroupDetailInfo as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.GroupDetailInfo;

public class GroupDetailResponse extends Resp<GroupDetailInfo> {

}

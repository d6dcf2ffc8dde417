/*
 * Resp specialised with CreateGroupResult as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.CreateGroupResult;

public class CreateGroupResponse extends Resp<CreateGroupResult> {
}

/*
 * Resp specialised with SimpleUserInfo as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.SimpleUserInfo;

public class EmailCheckResponse extends Resp<SimpleUserInfo> {
}

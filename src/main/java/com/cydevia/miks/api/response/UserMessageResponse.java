/*
 * Resp specialised with UserMessageBean as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.UserMessageBean;

public class UserMessageResponse extends Resp<UserMessageBean> {
}

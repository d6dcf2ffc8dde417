/*
 * Resp specialised with UserInfoBean as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.UserInfoBean;

public class LoginResponse extends Resp<UserInfoBean> {
}

/*
 * Resp specialised with UserInfoBean, the same type argument as LoginResponse.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.UserInfoBean;

public class UserInfoUpdateResponse extends Resp<UserInfoBean> {
}

/*
 * Resp specialised with RegisterBean as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.RegisterBean;

public class RegisterResponse extends Resp<RegisterBean> {
}

/*
 * Mutable holder that pairs a login type value with an integer bind type; the constructor sets
 * both public fields together.
 */
package com.cydevia.miks.api.model;

import com.cydevia.miks.j.a_2;

public class AuthenticationAction {
    public a_2.c_2 loginType;
    public int bindType;

    public AuthenticationAction(a_2.c_2 loginType, int bindType) {
        this.loginType = loginType;
        this.bindType = bindType;
    }
}

/*
 * Resp specialised with TokenInfo as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.TokenInfo;

public class TokenResponse extends Resp<TokenInfo> {
}

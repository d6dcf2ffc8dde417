/*
 * Resp specialised with RecomendInfo as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.RecomendInfo;

public class RecomendResponse extends Resp<RecomendInfo> {
}

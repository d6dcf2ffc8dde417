/*
 * Resp specialised with TipOffsInfo as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.TipOffsInfo;

public class TipOffsResponse extends Resp<TipOffsInfo> {
}

/*
 * Resp specialised with a list of MutualInfo, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.MutualInfo;

import java.util.List;

public class MutualResponse extends Resp<List<MutualInfo>> {
}

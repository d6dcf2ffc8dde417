/*
 * Resp specialised with TransformGroupResult as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.TransformGroupResult;

public class TransformGroupResponse extends Resp<TransformGroupResult> {
}

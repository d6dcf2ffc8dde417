/*
 * Resp specialised with CollectInfo as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.CollectInfo;

public class CollectResponse extends Resp<CollectInfo> {
}

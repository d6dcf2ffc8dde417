/*
 * Resp specialised with NodeListInfo as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.NodeListInfo;

public class NodeListResponse extends Resp<NodeListInfo> {
}

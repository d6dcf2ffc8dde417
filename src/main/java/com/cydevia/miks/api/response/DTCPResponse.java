/*
 * Resp specialised with DTCPInfo as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.DTCPInfo;

public class DTCPResponse extends Resp<DTCPInfo> {

}

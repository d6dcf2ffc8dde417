/*
 * Resp specialised with QuitGroupInfo as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.QuitGroupInfo;

public class QuitGroupResponse extends Resp<QuitGroupInfo> {

}

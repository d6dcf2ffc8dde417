/*
 * Resp specialised with RetrievePswInfo as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.RetrievePswInfo;

public class RetrievePswResponse extends Resp<RetrievePswInfo> {
}

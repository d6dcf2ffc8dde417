/*
 * Resp specialised with UnreadNoticeInfo as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.UnreadNoticeInfo;

public class UnreadNoticeResponse extends Resp<UnreadNoticeInfo> {
}

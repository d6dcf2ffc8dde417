/*
 * Resp specialised with SupCommentInfo as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.SupCommentInfo;

public class CommentUserResponse extends Resp<SupCommentInfo> {
}

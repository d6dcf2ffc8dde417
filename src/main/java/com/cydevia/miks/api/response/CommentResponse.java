/*
 * Resp specialised with CommentsData as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.CommentsData;

public class CommentResponse extends Resp<CommentsData> {
}

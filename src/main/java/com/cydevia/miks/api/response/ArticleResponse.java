/*
 * Resp specialised with ArticleInfo as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.ArticleInfo;

public class ArticleResponse extends Resp<ArticleInfo> {
}

/*
 * Resp specialised with a list of ArticleInfo, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.ArticleInfo;

import java.util.List;

public class ArticlesResponse extends Resp<List<ArticleInfo>> {
}

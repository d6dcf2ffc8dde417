package com.cydevia.miks.api.service;

import com.cydevia.miks.api.entity.ArticlePostBody;
import com.cydevia.miks.api.model.BoostTable;
import com.cydevia.miks.api.model.LinkBean;
import com.cydevia.miks.api.model.ShareInfo;
import com.cydevia.miks.api.request.CommentRequestBody;
import com.cydevia.miks.api.request.GlancePostBody;
import com.cydevia.miks.api.request.RemoveCollectRequest;
import com.cydevia.miks.api.request.TipoffsRequestBody;
import com.cydevia.miks.api.response.ArticleEditResponse;
import com.cydevia.miks.api.response.ArticleResponse;
import com.cydevia.miks.api.response.ArticlesResponse;
import com.cydevia.miks.api.response.CollectResponse;
import com.cydevia.miks.api.response.CommentResponse;
import com.cydevia.miks.api.response.CommentUserResponse;
import com.cydevia.miks.api.response.DTCPResponse;
import com.cydevia.miks.api.response.PublishResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.TipOffsResponse;

import e.a.b0;

import l.b0.a_2;
import l.b0.b;
import l.b0.c_2;
import l.b0.e_2;
import l.b0.f_2;
import l.b0.h_2;
import l.b0.o;
import l.b0.p;
import l.b0.s;
import l.b0.t;

public interface ArticlesService {

    /**
     * Same endpoint as getArticles, filtered by user_id instead of feed_type. need_comment is an
     * int flag.
     */
    @f_2("/v2/articles")
    b0<ArticlesResponse> getUserArticles(@t("start") long start,
                                         @t("page") int page,
                                         @t("page_size") int pageSize,
                                         @t("user_id") String userId,
                                         @t("need_comment") int needComment);

    /**
     * article_id fills the path and comment_id goes in the query. The BoostTable parcel form keeps
     * only total_count.
     */
    @f_2("/v3/articles/{article_id}/boost")
    b0<Resp<BoostTable>> getBoostTable(@s("article_id") String articleId,
                                       @t("comment_id") String commentId);

    /**
     * The fullest feed query. topic and group_id are added to the filter, and start is a long sent
     * next to page and page_size.
     */
    @f_2("/v2/articles")
    b0<ArticlesResponse> getArticles(@t("start") long start,
                                     @t("feed_type") int feedType,
                                     @t("topic") String topic,
                                     @t("group_id") String groupId,
                                     @t("page") int page,
                                     @t("page_size") int pageSize);

    /**
     * Overload without topic and group_id, so those two query parameters are not sent at all.
     */
    @f_2("/v2/articles")
    b0<ArticlesResponse> getArticles(@t("start") long start,
                                     @t("feed_type") int feedType,
                                     @t("page") int page,
                                     @t("page_size") int pageSize);

    /**
     * Same endpoint again, with only group_id, page and page_size. start and feed_type are not
     * sent.
     */
    @f_2("/v2/articles")
    b0<ArticlesResponse> getGroupArticles(@t("group_id") String groupId,
                                          @t("page") int page,
                                          @t("page_size") int pageSize);

    /**
     * Changes only pin and is_chosen, sent as separate fields. The overload below sends a whole
     * ArticlePostBody to the same path.
     */
    @e_2
    @p("/v1/articles/{article_id}")
    b0<Resp<Object>> editArticle(@s("article_id") String articleId,
                                 @c_2("pin") int pin,
                                 @c_2("is_chosen") int isChosen);

    @f_2("/v1/articles/{article_id}")
    b0<ArticleResponse> getArticleDetail(@s("article_id") String articleId);

    @f_2("/v1/articles/{article_id}/comments")
    b0<CommentResponse> getArticleComments(@s("article_id") String articleId,
                                           @t("page") int page,
                                           @t("page_size") int pageSize);

    @o("/v1/articles")
    b0<PublishResponse> publishArticle(@a_2 ArticlePostBody articlePostBody);

    /**
     * Same path as the pin/is_chosen editArticle. The argument types decide which overload is
     * called.
     */
    @p("/v1/articles/{article_id}")
    b0<ArticleEditResponse> editArticle(@s("article_id") String articleId,
                                        @a_2 ArticlePostBody articlePostBody);

    @b("/v1/articles/{article_id}")
    b0<Resp<String>> deleteArticle(@s("article_id") String articleId);

    /**
     * Saves an article to the collection, with group_id sent next to article_id.
     */
    @e_2
    @o("v1/collect")
    b0<Resp<String>> collectArticle(@c_2("article_id") String article_id,
                                    @c_2("group_id") String group_id);

    @f_2("/v1/collect")
    b0<CollectResponse> getCollectArticles(@t("page") int page,
                                           @t("page_size") int page_size,
                                           @t("need_comment") int need_comment);

    @o("v2/statistics/glance")
    b0<Resp<String>> pushGlance(@a_2 GlancePostBody body);

    /**
     * A DELETE that carries RemoveCollectRequest as its body, undoing collectArticle.
     */
    @h_2(method = "DELETE", path = "v1/collect", hasBody = true)
    b0<Resp<String>> removeCollectArticle(@a_2 RemoveCollectRequest removeCollectRequest);

    @o("/v1/report")
    b0<TipOffsResponse> tipOffs(@a_2 TipoffsRequestBody tipOffsRequestBody);

    @o("/v1/articles/{article_id}/comments")
    b0<CommentUserResponse> publishComments(@s("article_id") String articleId,
                                            @a_2 CommentRequestBody commentRequestBody);

    @b("/v1/articles/{article_id}/comments/{comment_id}")
    b0<Resp<String>> deleteComments(@s("article_id") String articleId,
                                    @s("comment_id") String commentId);

    /**
     * Uses the same CommentRequestBody as publishComments, sent to the path of one existing
     * comment.
     */
    @p("/v1/articles/{article_id}/comments/{comment_id}")
    b0<Resp<String>> changeCommentBadge(@s("article_id") String articleId,
                                        @s("comment_id") String commentId,
                                        @a_2 CommentRequestBody commentRequestBody);

    /**
     * Fetches one comment by article and comment id, paged like getArticleComments.
     */
    @f_2("/v1/articles/{article_id}/comments/{comment_id}")
    b0<CommentResponse> getCommentsDetail(@s("article_id") String articleId,
                                          @s("comment_id") String commentId,
                                          @t("page") int page,
                                          @t("page_size") int pageSize);

    /**
     * Submits a url and returns a LinkBean. getLinkMessage reads one back by link_id.
     */
    @e_2
    @o("v1/links")
    b0<Resp<LinkBean>> postLinkMessage(@c_2("url") String url);

    @f_2("v1/links/{link_id}")
    b0<Resp<LinkBean>> getLinkMessage(@s("link_id") String link_id);

    @f_2("v1/dtcp/metadata/{dtcp_id}")
    b0<DTCPResponse> getDTCP(@s("dtcp_id") String dtcpId);

    /**
     * Posts article_id and group_id and gets the ShareInfo back in the response.
     */
    @e_2
    @o("v1/share")
    b0<Resp<ShareInfo>> getShareId(@c_2("article_id") String article_id,
                                   @c_2("group_id") String group_id);
}

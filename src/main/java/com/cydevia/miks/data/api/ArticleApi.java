package com.cydevia.miks.data.api;

import com.cydevia.miks.api.entity.ArticlePostBody;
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

import l.b0.a;
import l.b0.b;
import l.b0.c_2;
import l.b0.e_2;
import l.b0.f_2;
import l.b0.h_2;
import l.b0.o;
import l.b0.p;
import l.b0.s;
import l.b0.t;

public interface ArticleApi {

    /**
     * Four methods share /v2/articles and differ only in which query names they send.
     */
    @f_2("/v2/articles")
    b0<ArticlesResponse> getUserArticles(@t("start") long start, @t("page") int page, @t("page_size") int page_size, @t("user_id") String user_id, @t("need_comment") int need_comment);

    @f_2("/v2/articles")
    b0<ArticlesResponse> getArticlesByFeed(@t("start") long start, @t("feed_type") int feed_type, @t("page") int page, @t("page_size")int page_size);

    @f_2("/v2/articles")
    b0<ArticlesResponse> getGroupArticlesByFeed(@t("start") long start, @t("feed_type") int feed_type, @t("group_id") String group_id, @t("page") int page, @t("page_size")int page_size);

    @f_2("/v2/articles")
    b0<ArticlesResponse> getGroupArticles(@t("group_id") String group_id, @t("page") int page, @t("page_size")int page_size);

    /**
     * Each {name} in a path must match the value of the s annotation beside it, here article_id.
     */
    @b("/v1/articles/{article_id}")
    b0<Resp<String>> deleteArticle(@s("article_id") String article_id);

    @o("/v1/articles")
    b0<PublishResponse> publishArticle(@a ArticlePostBody articleBody);

    /**
     * Same path as updateArticlePin. This call sends a whole ArticlePostBody, while that one sends
     * only pin and is_chosen.
     */
    @p("/v1/articles/{article_id}")
    b0<ArticleEditResponse> updateArticle(@s(value = "article_id") String articleId, @a ArticlePostBody articleBody);

    @f_2("/v1/articles/{article_id}/comments")
    b0<CommentResponse> getComments(@s("article_id") String articleId, @t("page") int page, @t("page_size") int page_size);

    @o("/v1/articles/{article_id}/comments")
    b0<CommentUserResponse> postComment(@s("article_id") String articleId, @a CommentRequestBody data);

    @b("/v1/articles/{article_id}/comments/{comment_id}")
    b0<Resp<String>> deleteComment(@s("article_id") String articleId, @s("comment_id") String commentId);

    /**
     * Same path as deleteComment, with page and page_size added.
     */
    @f_2("/v1/articles/{article_id}/comments/{comment_id}")
    b0<CommentResponse> getComment(@s("article_id") String articleId, @s("comment_id") String comment_id, @t("page") int page, @t("page_size") int page_size);

    @f_2("/v1/collect")
    b0<CollectResponse> getCollects(@t("page") int page, @t("page_size") int page_size, @t("need_comment") int need_comment);

    /**
     * The collect paths lack the leading '/' that getCollects has, so they resolve differently
     * against a base URL with a path.
     */
    @e_2
    @o("v1/collect")
    b0<Resp<String>> collectArticle(@c_2("article_id") String article_id, @c_2("group_id") String group_id);

    /**
     * A DELETE with a body, on the same path that collectArticle uses.
     */
    @h_2(
            method = "DELETE",
            path = "v1/collect",
            hasBody = true
    )
    b0<Resp<String>> removeCollect(@a RemoveCollectRequest removeCollectRequest);

    @f_2("/v1/articles/{article_id}")
    b0<ArticleResponse> getArticle(@s(value = "article_id") String articleId);

    /**
     * No leading '/' here, unlike the other /v1 article paths.
     */
    @f_2("v1/dtcp/metadata/{dtcp_id}")
    b0<DTCPResponse> getDtcpMetadata(@s(value = "dtcp_id") String dtcpId);

    @o("/v1/report")
    b0<TipOffsResponse> reportTipoff(@a TipoffsRequestBody data);

    @e_2
    @p("/v1/articles/{article_id}")
    b0<Resp<Object>> updateArticlePin(@s("article_id") String article_id, @c_2("pin") int pin, @c_2("is_chosen") int is_chosen);
    
    /**
     * Sends article_id and group_id to v1/share and gets back a Resp<ShareInfo>.
     */
    @e_2
    @o("v1/share")
    b0<Resp<ShareInfo>> getShareInfo(@c_2("article_id") String article_id, @c_2("group_id") String group_id);

    @o("v2/statistics/glance")
    b0<Resp<String>> postGlance(@a GlancePostBody data);
}

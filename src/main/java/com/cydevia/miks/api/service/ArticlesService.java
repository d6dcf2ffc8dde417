/*
 * Declares the article, comment, collection, link and sharing endpoints as a Retrofit interface.
 * Each method maps its parameters onto path segments, query strings, form fields or a serialized
 * body, and returns an Observable for the response. Several methods share one endpoint and differ
 * only in which parameters they send, notably the three GETs on /v2/articles and the two PUTs on
 * /v1/articles/{article_id}. Paths with a leading slash resolve from the host root, and the others
 * resolve relative to the base URL path.
 */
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

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ArticlesService {

    /**
     * Uses the same /v2/articles endpoint as getArticles and getGroupArticles, filtered by
     * user_id. The long start and the int need_comment flag are sent on every call, along with
     * page and page_size.
     */
    @GET("/v2/articles")
    Observable<ArticlesResponse> getUserArticles(@Query("start") long start,
                                         @Query("page") int page,
                                         @Query("page_size") int pageSize,
                                         @Query("user_id") String userId,
                                         @Query("need_comment") int needComment);

    /**
     * Returns the boost table wrapped in Resp. A null commentId drops the comment_id query
     * parameter entirely rather than sending an empty value.
     */
    @GET("/v3/articles/{article_id}/boost")
    Observable<Resp<BoostTable>> getBoostTable(@Path("article_id") String articleId,
                                       @Query("comment_id") String commentId);

    /**
     * Full feed query. A null topic or groupId is omitted from the URL, so passing both as null
     * produces the same request as the shorter overload below with the same start, feed type and
     * paging.
     */
    @GET("/v2/articles")
    Observable<ArticlesResponse> getArticles(@Query("start") long start,
                                     @Query("feed_type") int feedType,
                                     @Query("topic") String topic,
                                     @Query("group_id") String groupId,
                                     @Query("page") int page,
                                     @Query("page_size") int pageSize);

    /**
     * Same endpoint as the overload above, but without topic and group_id.
     */
    @GET("/v2/articles")
    Observable<ArticlesResponse> getArticles(@Query("start") long start,
                                     @Query("feed_type") int feedType,
                                     @Query("page") int page,
                                     @Query("page_size") int pageSize);

    /**
     * Sends only group_id and paging. Unlike the other two /v2/articles calls, it sends no start
     * or feed_type.
     */
    @GET("/v2/articles")
    Observable<ArticlesResponse> getGroupArticles(@Query("group_id") String groupId,
                                          @Query("page") int page,
                                          @Query("page_size") int pageSize);

    /**
     * Form-encoded overload of editArticle that changes only the pin and is_chosen flags; the
     * other overload sends a full ArticlePostBody to the same URL. Both int fields are always
     * sent, so a caller updating one flag still sends a value for the other.
     */
    @FormUrlEncoded
    @PUT("/v1/articles/{article_id}")
    Observable<Resp<Object>> editArticle(@Path("article_id") String articleId,
                                 @Field("pin") int pin,
                                 @Field("is_chosen") int isChosen);

    @GET("/v1/articles/{article_id}")
    Observable<ArticleResponse> getArticleDetail(@Path("article_id") String articleId);

    @GET("/v1/articles/{article_id}/comments")
    Observable<CommentResponse> getArticleComments(@Path("article_id") String articleId,
                                           @Query("page") int page,
                                           @Query("page_size") int pageSize);

    /**
     * The body is serialized by the converter configured on the Retrofit instance, not
     * form-encoded.
     */
    @POST("/v1/articles")
    Observable<PublishResponse> publishArticle(@Body ArticlePostBody articlePostBody);

    @PUT("/v1/articles/{article_id}")
    Observable<ArticleEditResponse> editArticle(@Path("article_id") String articleId,
                                        @Body ArticlePostBody articlePostBody);

    @DELETE("/v1/articles/{article_id}")
    Observable<Resp<String>> deleteArticle(@Path("article_id") String articleId);

    /**
     * Form POST on a relative path. A null group_id is omitted, leaving only article_id in the
     * body.
     */
    @FormUrlEncoded
    @POST("v1/collect")
    Observable<Resp<String>> collectArticle(@Field("article_id") String article_id,
                                    @Field("group_id") String group_id);

    /**
     * Shares the /v1/collect path with removeCollectArticle but uses GET with paging. need_comment
     * is an int flag, as in getUserArticles.
     */
    @GET("/v1/collect")
    Observable<CollectResponse> getCollectArticles(@Query("page") int page,
                                           @Query("page_size") int page_size,
                                           @Query("need_comment") int need_comment);

    @POST("v2/statistics/glance")
    Observable<Resp<String>> pushGlance(@Body GlancePostBody body);

    @HTTP(method = "DELETE", path = "v1/collect", hasBody = true)
    Observable<Resp<String>> removeCollectArticle(@Body RemoveCollectRequest removeCollectRequest);

    @POST("/v1/report")
    Observable<TipOffsResponse> tipOffs(@Body TipoffsRequestBody tipOffsRequestBody);

    @POST("/v1/articles/{article_id}/comments")
    Observable<CommentUserResponse> publishComments(@Path("article_id") String articleId,
                                            @Body CommentRequestBody commentRequestBody);

    /**
     * Both path values are required; a null article id or comment id fails when Retrofit builds
     * the request.
     */
    @DELETE("/v1/articles/{article_id}/comments/{comment_id}")
    Observable<Resp<String>> deleteComments(@Path("article_id") String articleId,
                                    @Path("comment_id") String commentId);

    /**
     * Reuses the CommentRequestBody type from publishComments, but sends it with PUT to the
     * comment's own URL.
     */
    @PUT("/v1/articles/{article_id}/comments/{comment_id}")
    Observable<Resp<String>> changeCommentBadge(@Path("article_id") String articleId,
                                        @Path("comment_id") String commentId,
                                        @Body CommentRequestBody commentRequestBody);

    /**
     * Same URL shape as deleteComments and changeCommentBadge, but with GET and paging, and it
     * returns a CommentResponse like getArticleComments.
     */
    @GET("/v1/articles/{article_id}/comments/{comment_id}")
    Observable<CommentResponse> getCommentsDetail(@Path("article_id") String articleId,
                                          @Path("comment_id") String commentId,
                                          @Query("page") int page,
                                          @Query("page_size") int pageSize);

    /**
     * Posts a URL as a form field and gets back a LinkBean wrapped in Resp. getLinkMessage fetches
     * a LinkBean by its id in the path.
     */
    @FormUrlEncoded
    @POST("v1/links")
    Observable<Resp<LinkBean>> postLinkMessage(@Field("url") String url);

    @GET("v1/links/{link_id}")
    Observable<Resp<LinkBean>> getLinkMessage(@Path("link_id") String link_id);

    /**
     * dtcpId goes into the path, so it must be non-null.
     */
    @GET("v1/dtcp/metadata/{dtcp_id}")
    Observable<DTCPResponse> getDTCP(@Path("dtcp_id") String dtcpId);

    /**
     * A POST that returns ShareInfo for an article. A null group_id is omitted from the form body.
     */
    @FormUrlEncoded
    @POST("v1/share")
    Observable<Resp<ShareInfo>> getShareId(@Field("article_id") String article_id,
                                   @Field("group_id") String group_id);
}

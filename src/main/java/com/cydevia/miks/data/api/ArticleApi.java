/*
 * Declares the Retrofit endpoints for articles, their comments, collects, reports, sharing and
 * view statistics, each returning an RxJava Observable that sends the request when subscribed.
 * Retrofit builds the implementation from these annotations. Paths that start with a slash are
 * resolved from the host root, while paths without one are resolved against the base URL's path.
 * Several methods share a path and differ only in which query parameters they send.
 */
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

public interface ArticleApi {

    /**
     * The four /v2/articles lookups differ only in their query sets: this one filters by user_id
     * and need_comment, with start, page and page_size controlling paging.
     */
    @GET("/v2/articles")
    Observable<ArticlesResponse> getUserArticles(@Query("start") long start, @Query("page") int page, @Query("page_size") int page_size, @Query("user_id") String user_id, @Query("need_comment") int need_comment);

    @GET("/v2/articles")
    Observable<ArticlesResponse> getArticlesByFeed(@Query("start") long start, @Query("feed_type") int feed_type, @Query("page") int page, @Query("page_size")int page_size);

    /**
     * Adds group_id to the feed query, so a feed can be narrowed to one group.
     */
    @GET("/v2/articles")
    Observable<ArticlesResponse> getGroupArticlesByFeed(@Query("start") long start, @Query("feed_type") int feed_type, @Query("group_id") String group_id, @Query("page") int page, @Query("page_size")int page_size);

    @GET("/v2/articles")
    Observable<ArticlesResponse> getGroupArticles(@Query("group_id") String group_id, @Query("page") int page, @Query("page_size")int page_size);

    @DELETE("/v1/articles/{article_id}")
    Observable<Resp<String>> deleteArticle(@Path("article_id") String article_id);

    @POST("/v1/articles")
    Observable<PublishResponse> publishArticle(@Body ArticlePostBody articleBody);

    /**
     * Replaces an article's content with a JSON body; updateArticlePin uses the same path with
     * form fields instead.
     */
    @PUT("/v1/articles/{article_id}")
    Observable<ArticleEditResponse> updateArticle(@Path(value = "article_id") String articleId, @Body ArticlePostBody articleBody);

    @GET("/v1/articles/{article_id}/comments")
    Observable<CommentResponse> getComments(@Path("article_id") String articleId, @Query("page") int page, @Query("page_size") int page_size);

    @POST("/v1/articles/{article_id}/comments")
    Observable<CommentUserResponse> postComment(@Path("article_id") String articleId, @Body CommentRequestBody data);

    @DELETE("/v1/articles/{article_id}/comments/{comment_id}")
    Observable<Resp<String>> deleteComment(@Path("article_id") String articleId, @Path("comment_id") String commentId);

    /**
     * Fetches a single comment by id, still taking page and page_size as query parameters.
     */
    @GET("/v1/articles/{article_id}/comments/{comment_id}")
    Observable<CommentResponse> getComment(@Path("article_id") String articleId, @Path("comment_id") String comment_id, @Query("page") int page, @Query("page_size") int page_size);

    @GET("/v1/collect")
    Observable<CollectResponse> getCollects(@Query("page") int page, @Query("page_size") int page_size, @Query("need_comment") int need_comment);

    /**
     * Sends article_id and group_id as form fields; Retrofit leaves out a field whose value is
     * null.
     */
    @FormUrlEncoded
    @POST("v1/collect")
    Observable<Resp<String>> collectArticle(@Field("article_id") String article_id, @Field("group_id") String group_id);

    @HTTP(
            method = "DELETE",
            path = "v1/collect",
            hasBody = true
    )
    Observable<Resp<String>> removeCollect(@Body RemoveCollectRequest removeCollectRequest);

    @GET("/v1/articles/{article_id}")
    Observable<ArticleResponse> getArticle(@Path(value = "article_id") String articleId);

    @GET("v1/dtcp/metadata/{dtcp_id}")
    Observable<DTCPResponse> getDtcpMetadata(@Path(value = "dtcp_id") String dtcpId);

    @POST("/v1/report")
    Observable<TipOffsResponse> reportTipoff(@Body TipoffsRequestBody data);

    /**
     * Sets the pin and is_chosen flags of an article through a form-encoded PUT on the same path
     * as updateArticle.
     */
    @FormUrlEncoded
    @PUT("/v1/articles/{article_id}")
    Observable<Resp<Object>> updateArticlePin(@Path("article_id") String article_id, @Field("pin") int pin, @Field("is_chosen") int is_chosen);
    
    @FormUrlEncoded
    @POST("v1/share")
    Observable<Resp<ShareInfo>> getShareInfo(@Field("article_id") String article_id, @Field("group_id") String group_id);

    /**
     * Posts a GlancePostBody to the statistics endpoint; the response carries a String payload.
     */
    @POST("v2/statistics/glance")
    Observable<Resp<String>> postGlance(@Body GlancePostBody data);
}

/*
 * Declares Retrofit endpoints for reading notifications and marking them, with the v1 list paged
 * by start, page and page_size.
 */
package com.cydevia.miks.data.api;

import com.cydevia.miks.api.request.SingleNoticeChangeBody;
import com.cydevia.miks.api.response.MutualResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.UnreadNoticeResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface NotifyApi {

    @GET("v1/notifies")
    Observable<MutualResponse> getNotifies(@Query("source") int source, @Query("start") long startIndex,
                                   @Query("type_list") String type_list, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * Updates one notice from a JSON body; updateAllNotices uses the same PUT path with the form
     * fields type_list and set_all.
     */
    @PUT("v2/notifies")
    Observable<Resp<String>> updateNotice(@Body SingleNoticeChangeBody singleNoticeChangeApi);

    @FormUrlEncoded
    @PUT("v2/notifies")
    Observable<Resp<String>> updateAllNotices(@Field("type_list") String type_list, @Field("set_all") int set_all);

    /**
     * Fetches unread notices for the given type_list, passing count as a query parameter.
     */
    @GET("v2/notifies")
    Observable<UnreadNoticeResponse> getUnreadNotices(@Query("type_list") String type_list, @Query("count") int count);

}

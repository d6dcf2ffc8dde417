/*
 * Declares notification endpoints: a paged list from v1/notifies, plus read-state and unread-count
 * calls on v2/notifies. Each call returns an Observable for one HTTP request.
 */
package com.cydevia.miks.api.service;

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

public interface NoticeService {

    /**
     * typeList is passed as one string query value, not a list, so any joining of several types
     * has to happen before the call.
     */
    @GET("v1/notifies")
    Observable<MutualResponse> getNutual(@Query("source") int source,
                                 @Query("start") long start,
                                 @Query("type_list") String typeList,
                                 @Query("page") int page,
                                 @Query("page_size") int pageSize);

    /**
     * Sends a serialized SingleNoticeChangeBody with PUT to the same path that setAllNoticeRead
     * uses.
     */
    @PUT("v2/notifies")
    Observable<Resp<String>> changeNoticeStatus(@Body SingleNoticeChangeBody body);

    /**
     * Same URL and PUT method as changeNoticeStatus, but form-encoded with type_list and set_all
     * instead of a serialized body.
     */
    @FormUrlEncoded
    @PUT("v2/notifies")
    Observable<Resp<String>> setAllNoticeRead(@Field("type_list") String typeList,
                                      @Field("set_all") int isRead);

    /**
     * GET on the same v2/notifies path, with count sent as an int query value on every call.
     */
    @GET("v2/notifies")
    Observable<UnreadNoticeResponse> getUnreadNoticeCount(@Query("type_list") String typeList,
                                                  @Query("count") int count);

}

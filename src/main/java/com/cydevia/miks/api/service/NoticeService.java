package com.cydevia.miks.api.service;

import com.cydevia.miks.api.request.SingleNoticeChangeBody;
import com.cydevia.miks.api.response.MutualResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.UnreadNoticeResponse;

import e.a.b0;

import l.b0.a_2;
import l.b0.c_2;
import l.b0.e_2;
import l.b0.f_2;
import l.b0.p;
import l.b0.t;

public interface NoticeService {

    /**
     * type_list is a single string, not a list. source and start are sent with page and page_size.
     */
    @f_2("v1/notifies")
    b0<MutualResponse> getNutual(@t("source") int source,
                                 @t("start") long start,
                                 @t("type_list") String typeList,
                                 @t("page") int page,
                                 @t("page_size") int pageSize);

    /**
     * Three calls share v2/notifies: a body-based update here, a bulk update by type_list and
     * set_all below, and a read of the unread count.
     */
    @p("v2/notifies")
    b0<Resp<String>> changeNoticeStatus(@a_2 SingleNoticeChangeBody body);

    @e_2
    @p("v2/notifies")
    b0<Resp<String>> setAllNoticeRead(@c_2("type_list") String typeList,
                                      @c_2("set_all") int isRead);

    @f_2("v2/notifies")
    b0<UnreadNoticeResponse> getUnreadNoticeCount(@t("type_list") String typeList,
                                                  @t("count") int count);

}

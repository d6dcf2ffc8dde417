package com.cydevia.miks.data.api;

import com.cydevia.miks.api.request.SingleNoticeChangeBody;
import com.cydevia.miks.api.response.MutualResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.UnreadNoticeResponse;

import e.a.b0;

import l.b0.a;
import l.b0.c_2;
import l.b0.e_2;
import l.b0.f_2;
import l.b0.p;
import l.b0.t;

public interface NotifyApi {

    /**
     * A v1 read, while the rest of this interface uses v2/notifies.
     */
    @f_2("v1/notifies")
    b0<MutualResponse> getNotifies(@t("source") int source, @t("start") long startIndex,
                                   @t("type_list") String type_list, @t("page") int page, @t("page_size") int pageSize);

    /**
     * Two updates share v2/notifies. This one sends a body, while updateAllNotices sends type_list
     * with set_all.
     */
    @p("v2/notifies")
    b0<Resp<String>> updateNotice(@a SingleNoticeChangeBody singleNoticeChangeApi);

    @e_2
    @p("v2/notifies")
    b0<Resp<String>> updateAllNotices(@c_2("type_list") String type_list, @c_2("set_all") int set_all);

    /**
     * type_list travels as one string, not as a list.
     */
    @f_2("v2/notifies")
    b0<UnreadNoticeResponse> getUnreadNotices(@t("type_list") String type_list, @t("count") int count);

}

package com.cydevia.miks.presenter;

import com.cydevia.miks.api.model.UnionInviteInfo;
import com.cydevia.miks.api.response.GroupUserInfoResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.SearchResponse;
import com.cydevia.miks.config.Constants;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.GroupApi;
import com.cydevia.miks.data.api.SearchApi;
import com.cydevia.miks.data.api.UserApi;

/**
 * Presenter for group members, search and invite details. The view is held strongly and called
 * without a null check, so callbacks reach it even after it is gone.
 */
public class UnionInvitePresenter
{
    private static final String TAG = "UnionInvitePresenter";

    public interface UnionInviteView {
        void onGroupUsersLoaded(GroupUserInfoResponse response, boolean refresh);
        void onGroupUsersError(Throwable e);
        void onSearchSuccess(SearchResponse response);
        void onSearchError(Throwable e);
        void onInviteLoaded(Resp<UnionInviteInfo> resp, String inviteId);
        void onInviteError(Throwable e, String inviteId);
    }

    private final UnionInviteView view;

    public UnionInvitePresenter(UnionInviteView view) {
        this.view = view;
    }

    public void loadGroupUsers(int page, int size, String groupId, final boolean refresh) {
        // The member type is always Constants.GROUP_USER_TYPE. refresh is not sent; it is only
        // passed back with the result.
        ApiClient.create(UserApi.class).getGroupUsers(groupId, page, size, Constants.GROUP_USER_TYPE)
                .a(e.a.s0.d.a.a())
                .c(e.a.e1.b.b())
                .a(new e.a.i0<GroupUserInfoResponse>() {
                    @Override
                    public void a(e.a.u0.c_2 d) { }

                    @Override
                    public void a(GroupUserInfoResponse groupUserInfoResponse) {
                        view.onGroupUsersLoaded(groupUserInfoResponse, refresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = "onError groupUsers: " + e.getMessage();
                        view.onGroupUsersError(e);
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * Same search call as SearchPresenter, with scope_id in the groupId slot. The callbacks carry
     * no request arguments, so the view cannot tell overlapping searches apart.
     */
    public void searchUnion(String kw, String type, String scope_id, int page, int size) {
        ApiClient.create(SearchApi.class).search(kw, type, scope_id, page, size)
                .c(e.a.e1.b.b())
                .a(e.a.s0.d.a.a())
                .a(new e.a.i0<SearchResponse>() {
                    @Override public void a(e.a.u0.c_2 d) { }

                    @Override
                    public void a(SearchResponse searchResponse) {
                        view.onSearchSuccess(searchResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSearchError(e);
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * position is sent with the request, not passed back. The callbacks receive id, not inviteId,
     * in their inviteId argument.
     */
    public void loadUnionInvite(String inviteId, String id, int position) {
        ApiClient.create(GroupApi.class)
                .getUnionInvite(inviteId, id, position)
                .a(e.a.s0.d.a.a())
                .c(e.a.e1.b.b())
                .a(new e.a.i0<Resp<UnionInviteInfo>>() {
                    @Override public void a(e.a.u0.c_2 d) { }

                    @Override
                    public void a(Resp<UnionInviteInfo> response) {
                        view.onInviteLoaded(response, id);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onInviteError(e, id);
                    }

                    @Override public void onComplete() { }
                });
    }

}

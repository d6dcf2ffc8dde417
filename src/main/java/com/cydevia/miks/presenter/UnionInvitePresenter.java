/*
 * Backs a union invite screen with three independent server calls: a page of group users, a
 * search, and an invite request through GroupApi. Each runs on the io scheduler and reports to a
 * strongly held UnionInviteView on the main thread. There is no lifecycle binding or null check,
 * so the view stays reachable until every pending request ends.
 */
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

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

    /**
     * Held strongly: the Observers keep the presenter, and this view, alive while a request is
     * pending.
     */
    private final UnionInviteView view;

    public UnionInvitePresenter(UnionInviteView view) {
        this.view = view;
    }

    /**
     * Loads one page of users for groupId through UserApi.getManagers, always with
     * Constants.GROUP_USER_TYPE as the user type. refresh comes back with the result but not with
     * an error.
     */
    public void loadGroupUsers(int page, int size, String groupId, final boolean refresh) {
        ApiClient.getService(UserApi.class).getManagers(groupId, page, size, Constants.GROUP_USER_TYPE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<GroupUserInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(GroupUserInfoResponse groupUserInfoResponse) {
                        view.onGroupUsersLoaded(groupUserInfoResponse, refresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGroupUsersError(e);
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * Makes the same SearchApi.search call as SearchPresenter, with scope_id in the group
     * position. Nothing is echoed back, so the view cannot tell overlapping searches apart.
     */
    public void searchUnion(String kw, String type, String scope_id, int page, int size) {
        ApiClient.getService(SearchApi.class).search(kw, type, scope_id, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchResponse>() {
                    @Override public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(SearchResponse searchResponse) {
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
     * Sends inviteId, id and position through GroupApi.setUserManager. position is sent to the
     * server rather than returned.
     */
    public void loadUnionInvite(String inviteId, String id, int position) {
        ApiClient.getService(GroupApi.class)
                .setUserManager(inviteId, id, position)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Resp<UnionInviteInfo>>() {
                    @Override public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(Resp<UnionInviteInfo> response) {
                        // On both success and failure, the value passed as the view's inviteId
                        // argument is id, not inviteId.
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

/*
 * Sends two network requests and reports each outcome to the view on the main thread: loading a
 * page of group users, and setting a user's manager type, which the view callbacks treat as an
 * invite. Calls subscribe immediately and keep no Disposable, so nothing here cancels a request in
 * flight. Every emitted response goes to the view's success callback and every error to its error
 * callback; completion does nothing. The invite calls hand the user id back with the result so the
 * view can tell which member it belongs to.
 */
package com.cydevia.miks.ui.edit.union;

import com.cydevia.miks.api.model.UnionInviteInfo;
import com.cydevia.miks.api.response.GroupUserInfoResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.GroupApi;
import com.cydevia.miks.data.api.UserApi;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UnionMemberPresenter {

    private static final String TAG = "UnionEditPresenter";

    /**
     * The only consumer of results; every callback below goes to it.
     */
    private final UnionMemberPresenter.UnionMemberView view;

    public UnionMemberPresenter(UnionMemberPresenter.UnionMemberView view) {
        this.view = view;
    }

    /**
     * All arguments pass unchanged to getManagers; paging and the meaning of type are left to the
     * service.
     */
    public void loadGroupUsers(int page, int pageSize,String groupId,int type) {
        ApiClient
                .getService(UserApi.class)
                .getManagers(groupId,page, pageSize,type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<GroupUserInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GroupUserInfoResponse response) {
                        // Each response is handed on as is, with no status check here, so the view
                        // must inspect it.
                        view.onGroupUsersLoaded(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors alike reach the view through this one
                        // callback.
                        view.onLoadError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Issues setUserManager for one user; the same three values go to the service unchanged.
     */
    public void inviteMember(String groupId, String userId,int type) {
        ApiClient.getService(GroupApi.class)
                .setUserManager(groupId, userId,type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Resp<UnionInviteInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Resp<UnionInviteInfo> response) {
                        // userId is captured from the call, so when several invites overlap each
                        // result still names its own member.
                        view.onInviteSuccess(response, userId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors carry the same user id, letting the view undo or mark only that
                        // member.
                        view.onInviteError(e, userId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Implemented by the screen; all four methods are called on the main thread, per the observeOn
     * calls above.
     */
    public interface UnionMemberView {

        /**
         * on load groupUsers success
         *
         * @param groupUserInfo groupUserInfo
         */
        void onGroupUsersLoaded(GroupUserInfoResponse groupUserInfo);

        /**
         * on load groupUsers error
         *
         * @param e exception
         */
        void onLoadError(Throwable e);

        /**
         * on invite group member success
         *
         * @param info response
         * @param uuid invited user id
         */
        void onInviteSuccess(Resp<UnionInviteInfo> info, String uuid);

        /**
         * on invite group member error
         *
         * @param e exception
         * @param uuid invited user id
         */
        void onInviteError(Throwable e, String uuid);
    }

}

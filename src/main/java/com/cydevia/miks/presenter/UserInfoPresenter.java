/*
 * Fetches the signed-in user's base info and exchanges a login code for tokens through the user
 * API. Both requests run on an io thread and report to one view on the main thread. The view is
 * held strongly with no lifecycle binding. Both requests share onRequestFailed, so the view cannot
 * tell which one failed.
 */
package com.cydevia.miks.presenter;

import android.util.Log;

import com.cydevia.miks.api.model.UserInfoBean;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.TokenResponse;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.UserApi;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserInfoPresenter {
    private final static String TAG = "UserInfoPresenter";
    private final UserInfoView view;

    public UserInfoPresenter(UserInfoView view) {
        this.view = view;
    }

    /**
     * Loads the signed-in user's base info. A failure is logged and passed to the view.
     */
    public void fetchUserInfo() {
        ApiClient.getService(UserApi.class)
                .getBaseInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Resp<UserInfoBean> userInfoBeanResp) {
                        // getData() may be null, for example on an error code reply.
                        view.onUserInfoLoaded(userInfoBeanResp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only this request logs its failure message. A login failure goes
                        // straight to the view.
                        Log.e(TAG, "onError: " + e.getMessage());
                        view.onRequestFailed(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The code is sent to the token endpoint unchanged, and the whole TokenResponse is passed to
     * the view rather than just a data field.
     */
    public void login(String code) {
        ApiClient.getService(UserApi.class)
                .getTokens(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TokenResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TokenResponse tokenResponse) {
                        view.onLoginSucceeded(tokenResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reuses the failure callback of fetchUserInfo, so a view that triggers
                        // both requests sees one combined failure path.
                        view.onRequestFailed(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface UserInfoView {
        void onUserInfoLoaded(UserInfoBean userInfoBean);

        void onLoginSucceeded(TokenResponse tokenResponse);

        void onRequestFailed(Throwable e);
    }
}

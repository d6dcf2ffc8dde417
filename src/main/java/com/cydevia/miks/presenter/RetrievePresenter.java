/*
 * Sends a forgot-password request for a key on the io scheduler and hands the response or the
 * error to a RetrieveView on the Android main thread. The view is set once at construction, and
 * each retrievePassword call starts a separate request.
 */
package com.cydevia.miks.presenter;

import android.util.Log;

import com.cydevia.miks.api.response.RetrievePswResponse;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.UserApi;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 重置密码流程的 RxJava 调度器。
 */
public class RetrievePresenter {
    private static final String TAG = "RetrievePresenter";

    /**
     * Callbacks run on the main thread because retrievePassword applies observeOn(mainThread).
     */
    public interface RetrieveView {
        void showError(Throwable throwable);

        void showRetrieveResult(RetrievePswResponse resp);
    }

    private RetrieveView view;

    public RetrievePresenter(RetrieveView view) {
        this.view = view;
    }

    /**
     * Passes the key straight to UserApi.forgotPassword. onNext forwards the response unchanged,
     * and onError logs the message under TAG before calling showError.
     */
    public void retrievePassword(String key) {

        ApiClient.getService(UserApi.class).forgotPassword(key)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RetrievePswResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(RetrievePswResponse retrievePswResponse) {
                view.showRetrieveResult(retrievePswResponse);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onError: " + e.getMessage());
                view.showError(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

/*
 * Requests DTCP metadata for one uid through the article API and hands the outcome to a view. The
 * call runs on an RxJava io thread, and the view is called back on the Android main thread. The
 * presenter keeps a strong reference to its view and binds no lifecycle, so a callback can still
 * arrive after the screen has closed.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.response.DTCPResponse;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.ArticleApi;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DTCPPresenter {
    private final static String TAG = "DTCPpresenter";
    private final DTCPView view;

    public DTCPPresenter(DTCPView view) {
        this.view = view;
    }

    /**
     * Each call starts an independent request that nothing here can cancel, because onSubscribe
     * ignores the Disposable. A reply goes to onDtcpLoaded as parsed, and any error goes to
     * onDtcpFailed unchanged.
     */
    public void fetchDtcp(String uid) {
        ApiClient.getService(ArticleApi.class)
                .getDtcpMetadata(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DTCPResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DTCPResponse dtcpResponse) {
                        view.onDtcpLoaded(dtcpResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onDtcpFailed(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface DTCPView {
        void onDtcpLoaded(DTCPResponse dtcpResponse);

        void onDtcpFailed(Throwable e);
    }
}

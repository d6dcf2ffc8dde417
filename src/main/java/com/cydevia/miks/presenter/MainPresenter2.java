/*
 * Loads the node list from the DeviceApi service given by getAlternateService and forwards the
 * response or the error to a MainView on the main thread. The view is held strongly and the stream
 * has no lifecycle binding, so callbacks reach the view whenever the request ends.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.response.NodeListResponse;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.DeviceApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class MainPresenter2 {
    
    private static final String TAG = "MainPresenter";
    /**
     * Strong reference: the view stays reachable until the request's callbacks have run, so they
     * need no null check.
     */
    private final MainView view;
    
    public interface MainView {
        void onNodeListLoaded(NodeListResponse response);
        void onNodeListError(Throwable throwable);
    }
    
    public MainPresenter2(MainView view) {
        this.view = view;
    }
    
    public void loadNodeList() {
        ApiClient.getAlternateService(DeviceApi.class)
                .getServices()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NodeListResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        view.onNodeListError(e);
                    }
                    
                    @Override
                    public void onComplete() {}
                    
                    @Override
                    public void onSubscribe(Disposable d) {}
                    
                    @Override
                    public void onNext(NodeListResponse response) {
                        view.onNodeListLoaded(response);
                    }
                });
    }
}

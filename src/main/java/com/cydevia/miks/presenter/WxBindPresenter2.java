/*
 * Binds a WeChat account by sending an authorization code, and loads the node list, delivering
 * results on the Android main thread to a WxBindCallback. Both methods start independent requests
 * on the io scheduler that are never cancelled. The callback is held weakly and checked on every
 * event, so results are dropped once it has been collected.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.model.WxUserInfoBean;
import com.cydevia.miks.api.request.WxBindRequest;
import com.cydevia.miks.api.response.NodeListResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.DeviceApi;
import com.cydevia.miks.data.api.UserApi;

import java.lang.ref.WeakReference;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 微信绑定 Presenter
 * 负责微信绑定的业务逻辑处理
 */
public class WxBindPresenter2 {
    
    private String tag = WxBindPresenter2.class.getSimpleName();
    
    /**
     * Weak, so a request still in flight does not keep the receiver alive; a null callback given
     * to the constructor makes every result be dropped.
     */
    private WeakReference<WxBindCallback> callbackRef;
    
    /**
     * 微信绑定回调接口
     */
    public interface WxBindCallback {
        /**
         * Receives the whole Resp wrapper, leaving the receiver to read the user data and status.
         */
        void onWxBound(Resp<WxUserInfoBean> response);
        void onWxBindError(Throwable t);
        void onNodeListLoaded(NodeListResponse response);
        void onNodeListError(Throwable t);
    }
    
    public WxBindPresenter2(WxBindCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }
    
    /**
     * 微信绑定
     */
    public void bindWx(String code) {
        WxBindRequest wxCodeRequest = new WxBindRequest();
        wxCodeRequest.setCode(code);
        // The bind goes to UserApi.wxLogin with the same request type LoginPresenter.wxLogin uses;
        // only the callback methods that receive the result differ.
        ApiClient.getService(UserApi.class).wxLogin(wxCodeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<WxUserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Resp<WxUserInfoBean> response) {
                        // The reference is re-read on each event; nothing is retried or queued if
                        // it has been cleared.
                        if (callbackRef.get() != null) {
                            callbackRef.get().onWxBound(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callbackRef.get() != null) {
                            callbackRef.get().onWxBindError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    
    /**
     * 获取节点列表
     */
    public void fetchNodeList() {
        // Uses getAlternateService rather than getService, unlike bindWx, so the node list comes
        // through the alternate client.
        ApiClient.getAlternateService(DeviceApi.class).getServices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NodeListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NodeListResponse response) {
                        if (callbackRef.get() != null) {
                            callbackRef.get().onNodeListLoaded(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is dropped in the same way when the callback is gone, so no
                        // error is seen anywhere.
                        if (callbackRef.get() != null) {
                            callbackRef.get().onNodeListError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

/*
 * Binds a WeChat account by sending an authorization code, with a fixed bind status, through the
 * user API. The reply is reported on the main thread to a weakly held view, which is checked for
 * null before each callback. No lifecycle binding is applied, so a late reply is simply dropped if
 * the view has already been collected.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.model.WxBindInfo;
import com.cydevia.miks.api.request.WxBindRequest;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.UserApi;

import java.lang.ref.WeakReference;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WxBindPresenter {
    /**
     * Weak so a pending bind request does not keep the screen alive. Each callback checks get()
     * and skips the view if it is gone.
     */
    private WeakReference<WxBindView> viewRef;

    public WxBindPresenter(WxBindView vref){
        this.viewRef = new WeakReference<>(vref);
    }

    /**
     * Builds the request from codeRespon and passes the whole Resp envelope to onBindSucceeded.
     * The view must read the envelope itself to see whether the server accepted the bind.
     */
    public void bindWechat(String codeRespon){
        final WxBindRequest wxBindRequest = new WxBindRequest();
        // The bind status always comes from the shared constant; callers cannot choose it through
        // this method.
        wxBindRequest.setBind_status(AppConstants.WECHAT_BIND_STATUS);
        wxBindRequest.setCode(codeRespon);

        ApiClient.getService(UserApi.class)
                .bindWx(wxBindRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<WxBindInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Resp<WxBindInfo> WxBindInForesp) {
                        if (viewRef.get() != null) {
                            viewRef.get().onBindSucceeded(WxBindInForesp);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (viewRef.get() != null) {
                            viewRef.get().onBindFailed(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface WxBindView{
        void onBindSucceeded(Resp<WxBindInfo> respose);

        void onBindFailed(Throwable e);
    }
}

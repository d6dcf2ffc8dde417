/*
 * Runs the login screen's network requests: sending a verification code, checking an email, email
 * and password login, WeChat code login and loading the node list. Each method subscribes on the
 * io scheduler, delivers on the Android main thread and forwards the outcome to the matching
 * LoginCallback pair. The callback is held through a WeakReference and checked on every event, so
 * results that arrive after it has been garbage collected are dropped without notice. Requests are
 * not tracked or cancelled, and the methods can be called in any order.
 */
package com.cydevia.miks.presenter;

import android.util.Log;

import com.cydevia.miks.api.model.WxUserInfoBean;
import com.cydevia.miks.api.request.User;
import com.cydevia.miks.api.request.WxBindRequest;
import com.cydevia.miks.api.response.EmailCheckResponse;
import com.cydevia.miks.api.response.LoginResponse;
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
 * 登录 Presenter
 * 负责登录相关的业务逻辑处理
 */
public class LoginPresenter {

    private String tag = LoginPresenter.class.getSimpleName();

    /**
     * Weak so a pending request does not keep the callback from being collected; every delivery
     * re-reads it and skips the call when it is null.
     */
    private WeakReference<LoginCallback> callbackRef;

    /**
     * 登录回调接口
     */
    public interface LoginCallback {
        void onCodeSent(Resp<String> response);
        void onCodeSendError(Throwable t);
        void onEmailChecked(EmailCheckResponse response);
        void onEmailCheckError(Throwable t);
        void onLoggedIn(LoginResponse response);
        void onLoginError(Throwable t);
        /**
         * Receives the whole Resp wrapper, so the callback reads the user data and any status
         * inside it itself.
         */
        void onWxLoggedIn(Resp<WxUserInfoBean> response);
        void onWxLoginError(Throwable t);
        void onNodeListLoaded(NodeListResponse response);
        void onNodeListError(Throwable t);
    }

    public LoginPresenter(LoginCallback callback) {
        // A null callback is accepted; get() then always returns null and every result is silently
        // ignored.
        this.callbackRef = new WeakReference<>(callback);
    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode(String email) {
        // The email is sent as given; no format check happens here, and checkEmail is a separate
        // request.
        ApiClient.getService(UserApi.class).resendVerification(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Resp<String> response) {
                        // If the callback has been collected the response is dropped; nothing is
                        // queued for a later callback.
                        if (callbackRef.get() != null) {
                            callbackRef.get().onCodeSent(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callbackRef.get() != null) {
                            callbackRef.get().onCodeSendError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 登录
     */
    public void login(String email, String password) {
        // The credentials are wrapped in a User request body rather than passed as separate
        // parameters.
        User user = new User();
        user.setEmail(email);
        user.setPassword(password);
        ApiClient.getService(UserApi.class).login(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LoginResponse response) {
                        if (callbackRef.get() != null) {
                            callbackRef.get().onLoggedIn(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Login failures are the only ones this class logs, with the exception
                        // message under the class-name tag.
                        Log.e(tag, "onError: " + e.getMessage());
                        if (callbackRef.get() != null) {
                            callbackRef.get().onLoginError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 微信登录
     */
    public void wxLogin(String code) {
        WxBindRequest wxCodeRequest = new WxBindRequest();
        // The code travels inside a WxBindRequest, the same request type WxBindPresenter2.bindWx
        // builds for the same wxLogin endpoint.
        wxCodeRequest.setCode(code);
        // WeChat login endpoint; the outcome is reported through onWxLoggedIn or onWxLoginError.
        ApiClient.getService(UserApi.class).wxLogin(wxCodeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<WxUserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Resp<WxUserInfoBean> response) {
                        if (callbackRef.get() != null) {
                            callbackRef.get().onWxLoggedIn(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callbackRef.get() != null) {
                            callbackRef.get().onWxLoginError(e);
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
        // Goes through getAlternateService, whereas the other requests in this class use getService.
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
                        if (callbackRef.get() != null) {
                            callbackRef.get().onNodeListError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 验证邮箱
     */
    public void checkEmail(String email) {
        // The email check goes through DeviceApi with the regular getService client, not UserApi.
        ApiClient.getService(DeviceApi.class).checkEmail(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EmailCheckResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(EmailCheckResponse response) {
                        if (callbackRef.get() != null) {
                            callbackRef.get().onEmailChecked(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callbackRef.get() != null) {
                            callbackRef.get().onEmailCheckError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

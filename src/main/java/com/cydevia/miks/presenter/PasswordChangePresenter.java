/*
 * Changes the user's password by sending the email with the old and new passwords through the user
 * API. The result is reported to the view on the main thread. On success the view receives only
 * the data field of the server's envelope, and on failure it receives the throwable. The view is
 * held strongly and the request is not bound to any lifecycle.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.model.RegisterBean;
import com.cydevia.miks.api.model.UpdateUserInfoBean;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.UserApi;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PasswordChangePresenter {
    private final static String TAG = "UserInfoPresenter";
    private final PasswordChangeView view;

    public PasswordChangePresenter(PasswordChangeView view) {
        this.view = view;
    }

    /**
     * The three arguments are copied into an UpdateUserInfoBean, which is sent as the request
     * body. No checks are made here, so empty or matching passwords go to the server as given.
     */
    public void changePassword(String email, String old_password, String new_password) {
        UpdateUserInfoBean  updateUserInfoBean = new UpdateUserInfoBean();
        updateUserInfoBean.setEmail(email);
        updateUserInfoBean.setOld_password(old_password);
        updateUserInfoBean.setNew_password(new_password);

        ApiClient.getService(UserApi.class)
                .updatePassword(updateUserInfoBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<RegisterBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Resp<RegisterBean> passwordChangeBeanResp) {
                        // The response data may be null; it is passed to the view as it is.
                        view.onPasswordChanged(passwordChangeBeanResp.getData());
                    }

                    // Only transport or parsing failures land here. A reply the server marks as
                    // failed still arrives through onNext.
                    @Override
                    public void onError(Throwable e) {
                        view.onChangeFailed(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface PasswordChangeView {
        void onPasswordChanged(RegisterBean registerBean);

        void onChangeFailed(Throwable e);
    }
}

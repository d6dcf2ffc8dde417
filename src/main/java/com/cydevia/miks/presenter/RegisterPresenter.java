/*
 * Sends an email, password and code to the register endpoint and passes the whole response or the
 * failure to a RegisterView on the main thread. The request runs on the IO scheduler with no
 * lifecycle binding, and the view is held strongly.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.model.RegisterBean;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.base.SimpleObserver;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.UserApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter {

    private String TAG = RegisterPresenter.class.getSimpleName();
    private final RegisterView view;

    public interface RegisterView {
        void onRegisterSuccess(Resp<RegisterBean> response);
        void onRegisterError(Throwable throwable);
    }

    public RegisterPresenter(RegisterView view) {
        this.view = view;
    }

    public void register(String email, String pwd, String code) {
        RegisterBean bean = new RegisterBean();
        bean.setEmail(email);
        bean.setCode(code);
        bean.setPassword(pwd);
        // Only SimpleObserver's onItem and onFailure are overridden; the full Resp, not just its
        // data, goes to onRegisterSuccess.
        ApiClient.getService(UserApi.class).register(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Resp<RegisterBean>>() {
                    @Override
                    public void onItem(Resp<RegisterBean> response) {
                        view.onRegisterSuccess(response);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.onRegisterError(throwable);
                    }
                });
    }
}

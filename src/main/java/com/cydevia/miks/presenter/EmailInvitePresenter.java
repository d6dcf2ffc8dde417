package com.cydevia.miks.presenter;

import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.OrganizationApi;
import com.cydevia.miks.data.api.UserApi;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Both requests report through the same onSuccess/onFailure pair, so a callback alone does not
 * show which request answered.
 */
public class EmailInvitePresenter {
    private final static String TAG = "EmailInvitePresenter";
    private final EmailInviteView view;

    public EmailInvitePresenter(EmailInviteView view) {
        this.view = view;
    }

    /**
     * organizationName and email_suffix are sent for verification as given, with no local checks.
     */
    public void verifyEmail(String organizationName, String email_suffix) {

        ApiClient.getService(OrganizationApi.class)
                .inviteToOrg(organizationName, email_suffix)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Resp<String> stringResp) {
                        view.onSuccess(stringResp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * fromToken, verifiedCode and email are passed unchanged to the invite call.
     */
    public void inviteByEmail(String fromToken, String verifiedCode, String email) {
        ApiClient.getService(UserApi.class)
                .inviteUser(fromToken, verifiedCode, email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Resp<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Resp<String> stringResp) {
                        view.onSuccess(stringResp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface EmailInviteView {
        void onSuccess(Resp<String> user);

        void onFailure(Throwable e);
    }
}

/*
 * Sends one create-organization request with the given key on an io thread and reports the
 * response or error on the main thread through CreateCompanyView. The view is held strongly and is
 * called without null checks, so it must stay valid while a request is pending.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.response.CreateCompanyResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.OrganizationApi;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CreateCompanyPresenter  {
    private static final String TAG = "CreateCompanyPresenter";

    private final CreateCompanyView view;

    public CreateCompanyPresenter(CreateCompanyView view) {
        this.view = view;
    }

    /**
     * 创建组织
     *
     * @param key
     */
    public void createCompany(String key) {
        // Each call starts an independent request, and repeated calls are not merged, so two calls
        // send two creation requests and produce two callbacks.
        ApiClient.getService(OrganizationApi.class)
            .createOrganization(key)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<CreateCompanyResponse>() {
                @Override public void onError(Throwable e) {
                    view.onCreateError(e);
                }

                // The response is passed on as received; a failure reported inside it still
                // arrives here, not in onCreateError.
                @Override public void onNext(CreateCompanyResponse result) {
                    view.onCompanyCreated(result);
                }

                @Override public void onSubscribe(Disposable d) {

                }

                @Override public void onComplete() {

                }
            });
    }

    public interface CreateCompanyView {
        void onCreateError(Throwable e);

        void onCompanyCreated(CreateCompanyResponse result);

        void onCompanyResult(Resp<String> result);

        void onCompanyFailure(Throwable e);
    }
}

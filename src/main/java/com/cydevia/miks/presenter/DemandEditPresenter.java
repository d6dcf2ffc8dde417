/*
 * Sends an update for one personal request, identified by id, through the user API and tells the
 * view whether it succeeded. The request runs on an io thread and the callbacks run on the main
 * thread. An int flag from the caller is carried through to the success callback. The view is held
 * strongly and no lifecycle binding ends the request early.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.response.GlanceUpdateResponse;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.UserApi;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DemandEditPresenter {

    private static final String TAG = "DemandEditPresenter";
    private final DemandEditView view;

    public DemandEditPresenter(DemandEditView view) {
        this.view = view;
    }

    /**
     * Only id reaches the server. The flag is captured by the observer and returned unchanged, so
     * updateDemand("42", 1) ends in onDemandUpdated(response, 1). A failure calls
     * onDemandUpdateFailed without the flag.
     */
    public void updateDemand(String id, int flag) {
        ApiClient.getService(UserApi.class)
                .updatePersonalRequest(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GlanceUpdateResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GlanceUpdateResponse glanceUpdateResponse) {
                        view.onDemandUpdated(glanceUpdateResponse, flag);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onDemandUpdateFailed(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface DemandEditView {
        void onDemandUpdated(GlanceUpdateResponse glanceUpdateResponse, int flag);

        void onDemandUpdateFailed(Throwable e);
    }
}

/*
 * Loads organization invitation notices, updates an invitation's deal status and clears notices,
 * reporting to an OrgInvitationView held by weak reference. These streams have no lifecycle
 * binding, so the null check on the reference inside each callback is the only guard once the view
 * is gone. Requests run on the IO scheduler with results on the main thread, and removeNotice can
 * chain into loadInvitations.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.request.OrgInvitationsBody;
import com.cydevia.miks.api.response.MutualResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.NotifyApi;
import com.cydevia.miks.data.api.OrganizationApi;

import java.lang.ref.WeakReference;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class OrgInvitationPresenter {
    
    private String TAG = OrgInvitationPresenter.class.getSimpleName();
    private WeakReference<OrgInvitationView> view;
    
    public interface OrgInvitationView {
        void onInvitationsLoaded(MutualResponse response, boolean isRefresh);
        void onInvitationsLoadError(Throwable throwable, boolean isRefresh);
        void onInvitationUpdated(Resp<String> response, int position, String method, int type);
        void onInvitationUpdateError(Throwable throwable, int position, String method, int type);
    }
    
    public OrgInvitationPresenter(OrgInvitationView view) {
        this.view = new WeakReference<>(view);
    }
    
    /**
     * Arguments reach getNotifies as (2, now, method, type, index); the update flag is not sent
     * and only returns to the view as isRefresh.
     */
    public void loadInvitations(String method, int type, int index, boolean update) {
        ApiClient.getService(NotifyApi.class).getNotifies(2,
                System.currentTimeMillis(), method, type, index)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MutualResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MutualResponse response) {
                        if (view.get() != null) {
                            view.get().onInvitationsLoaded(response, update);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.get() != null) {
                            view.get().onInvitationsLoadError(e, update);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    
    public void updateInvitation(String method, String group, int position, int type) {
        OrgInvitationsBody body = new OrgInvitationsBody();
        // group becomes the notify id and type the deal status in the body; method is passed to
        // updateOrgMember as its first argument.
        body.setNotify_id(group);
        body.setDeal_status(type);
        ApiClient.getService(OrganizationApi.class).updateOrgMember(method, body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Resp<String> response) {
                        if (view.get() != null) {
                            // The view's method parameter receives group, the notify id, not the
                            // method argument; position is never sent and only identifies the item
                            // for the view.
                            view.get().onInvitationUpdated(response, position, group, type);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.get() != null) {
                            view.get().onInvitationUpdateError(e, position, group, type);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void removeNotice(String method, int type, boolean update) {
        ApiClient.getService(NotifyApi.class).updateAllNotices(method, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Resp<String> response) {
                        // The reload runs after both success and failure: removeNotice("m", 1,
                        // true) calls loadInvitations("m", 0, 20, false), which sends
                        // getNotifies(2, now, "m", 0, 20), so type becomes 0 and index 20.
                        if (update) {
                            loadInvitations(method, 0, 20, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (update) {
                            loadInvitations(method, 0, 20, false);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

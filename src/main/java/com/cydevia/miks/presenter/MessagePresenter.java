/*
 * Loads paged notification lists and changes notice status through NotifyApi for a MessageView
 * held by weak reference. Each request binds to the fragment lifecycle so it stops at
 * DESTROY_VIEW, calls the network on the IO scheduler and returns on the main thread. loadMessages
 * reports success and failure with the caller's isRefresh flag, markNoticeRead reports by notice
 * id, updateNoticeStatus reports nothing, and removeNotice can chain into a fresh loadMessages.
 * Every request method casts the view to BaseFragment while building the chain, so the view must
 * be one and still reachable.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.request.SingleNoticeChangeBody;
import com.cydevia.miks.api.response.MutualResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.base.BaseFragment;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.NotifyApi;

import java.lang.ref.WeakReference;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.trello.rxlifecycle2.android.FragmentEvent;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class MessagePresenter {
    
    private static final String TAG = "MessagePresenter";
    /**
     * Weak so the fragment can be collected; callbacks check get() for null before use.
     */
    private WeakReference<MessageView> view;
    
    public interface MessageView {
        void onMessagesLoaded(MutualResponse response, boolean isRefresh);
        void onLoadError(Throwable throwable, boolean isRefresh);
        void onNoticeUpdated(String noticeId);
        void onUpdateError(Throwable throwable);
    }
    
    public MessagePresenter(MessageView view) {
        this.view = new WeakReference<>(view);
    }
    
    /**
     * The second argument is the current time in milliseconds, taken at call time; index and size
     * pass straight through as the paging window. isRefresh is not sent and only comes back to the
     * view unchanged.
     */
    public void loadMessages(String noticeId, int index, int size, boolean isRefresh) {
        ApiClient.getService(NotifyApi.class)
                .getNotifies(0, System.currentTimeMillis(), noticeId, index, size)
                .compose(((BaseFragment) view.get()).bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MutualResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    
                    @Override
                    public void onNext(MutualResponse response) {
                        if (view.get() != null) {
                            view.get().onMessagesLoaded(response, isRefresh);
                        }
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        if (view.get() != null) {
                            view.get().onLoadError(e, isRefresh);
                        }
                    }
                    
                    @Override
                    public void onComplete() {}
                });
    }

    public void updateNoticeStatus(String notifyId, int dealStatus) {
        SingleNoticeChangeBody body = new SingleNoticeChangeBody();
        // The status is sent as given, unlike markNoticeRead, which always sends
        // AppConstants.NOTICE_STATUS_READ.
        body.setNotify_id(notifyId);
        body.setStatus(dealStatus);
        ApiClient.getService(NotifyApi.class)
                .updateNotice(body)
                .compose(((BaseFragment) view.get()).bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<String>>() {
                    // Every callback below is empty, so the response and any failure are discarded
                    // and the view hears nothing.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Resp<String> response) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * method and type go to updateAllNotices; update only decides whether a reload follows.
     */
    public void removeNotice(String method, int type, boolean update) {
        ApiClient.getService(NotifyApi.class).updateAllNotices(method, type)
                .compose(((BaseFragment) view.get()).bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Resp<String> response) {
                        // The reload runs after both success and failure: removeNotice("m", 1,
                        // true) calls loadMessages("m", 0, 20, false), so method doubles as the
                        // noticeId, index is 0, size 20 and it is not a refresh.
                        if (update) {
                            loadMessages(method, 0, 20, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (update) {
                            loadMessages(method, 0, 20, false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    
    /**
     * Same request as updateNoticeStatus with the read status fixed, but the id comes back through
     * onNoticeUpdated and errors through onUpdateError.
     */
    public void markNoticeRead(String notifyId) {
        SingleNoticeChangeBody body = new SingleNoticeChangeBody();
        body.setNotify_id(notifyId);
        body.setStatus(AppConstants.NOTICE_STATUS_READ);
        ApiClient.getService(NotifyApi.class)
                .updateNotice(body)
                .compose(((BaseFragment) view.get()).bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    
                    @Override
                    public void onNext(Resp<String> response) {
                        if (view.get() != null) {
                            view.get().onNoticeUpdated(notifyId);
                        }
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        if (view.get() != null) {
                            view.get().onUpdateError(e);
                        }
                    }
                    
                    @Override
                    public void onComplete() {}
                });
    }
}

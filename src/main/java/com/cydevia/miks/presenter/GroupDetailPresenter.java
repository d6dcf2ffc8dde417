/*
 * Loads a group's detail from the network, joins a group, and reads a previously cached detail for
 * a quick first display. The network calls bind to the host activity's DESTROY event and report to
 * a weakly held view on the main thread. loadGroupDetail writes each successful response with data
 * to the cache. loadCachedGroupDetail reads from that cache on an io thread, parses the JSON with
 * Gson, and reports null when there is nothing usable.
 */
package com.cydevia.miks.presenter;

import com.google.gson.Gson;
import com.cydevia.miks.api.model.TransformGroupResult;
import com.cydevia.miks.api.request.JoinGroupBody;
import com.cydevia.miks.api.response.GroupDetailResponse;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.GroupApi;
import com.cydevia.miks.util.CacheUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GroupDetailPresenter {
    private String tag = GroupDetailPresenter.class.getSimpleName();
    /**
     * Weak so in-flight requests do not retain the activity. Each callback re-reads get(), because
     * it can turn null between calls.
     */
    private WeakReference<GroupDetailView> viewRef;

    public GroupDetailPresenter(GroupDetailView viewRef) {
        this.viewRef = new WeakReference<>(viewRef);
    }

    /**
     * Both arguments go to the API unchanged. The view must be a BaseActivity that is still
     * reachable at call time for the compose cast to succeed. After DESTROY the stream ends and
     * neither the view nor the cache sees a later reply.
     */
    public void loadGroupDetail(String groupType, String groupUID) {

        ApiClient.getService(GroupApi.class)
                .getGroupDetail(groupType, groupUID)
                .compose(((BaseActivity) viewRef.get()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupDetailResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        if (viewRef.get() != null) {
                            viewRef.get().onDetailFailed(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }


                    @Override
                    public void onNext(GroupDetailResponse groupDetailResponse) {
                        if (viewRef.get() != null) {
                            viewRef.get().onDetailLoaded(groupDetailResponse);
                        }

                        // The cache is written after the view update, and even if the view is
                        // gone. This way loadCachedGroupDetail returns the last successful
                        // response; a response without data is not cached.
                        if (groupDetailResponse.getData() != null) {
                            CacheUtil.saveGroupMessage(groupDetailResponse);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });

    }

    /**
     * The group id is sent twice: once as a request argument and once inside the JoinGroupBody.
     * The result goes to onJoinSucceeded, or the error to onJoinFailed.
     */
    public void joinGroup(String groupUID) {
        JoinGroupBody joinGroupBody = new JoinGroupBody();
        // The body carries only the group id and leaves its other fields at their defaults.
        joinGroupBody.setGroup_id(groupUID);

        ApiClient.getService(GroupApi.class)
                .joinGroup(groupUID, joinGroupBody)
                .compose(((BaseActivity) viewRef.get()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TransformGroupResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TransformGroupResult transformGroupResult) {
                        if (viewRef.get() != null) {
                            viewRef.get().onJoinSucceeded(transformGroupResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (viewRef.get() != null) {
                            viewRef.get().onJoinFailed(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reads the cache entry for groupId on an io thread and reports to the view on the main
     * thread. The parsed response goes to onCachedDetailLoaded. A missing entry or a parse
     * exception both end in the error consumer, which calls the same callback with null, so the
     * view must treat null as no cached data.
     */
    public void loadCachedGroupDetail(final String groupId) {
        Observable.create(new ObservableOnSubscribe<GroupDetailResponse>() {
            @Override
            public void subscribe(ObservableEmitter<GroupDetailResponse> emitter) throws Exception {
                // A null string means no entry exists for this id, which is handled below as a
                // failure rather than an empty response.
                String messageCache = CacheUtil.getGroupMessage(groupId);
                if (messageCache != null) {
                    try {
                        GroupDetailResponse response = new Gson()
                                .fromJson(messageCache, GroupDetailResponse.class);
                        emitter.onNext(response);
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                } else {
                    // RxJava 2 replaces a null error with a NullPointerException, so this still
                    // reaches the error consumer below.
                    emitter.onError(null);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GroupDetailResponse>() {
                    @Override
                    public void accept(GroupDetailResponse groupDetailResponse) throws Exception {
                        if (viewRef.get() != null) {
                            viewRef.get().onCachedDetailLoaded(groupDetailResponse);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // No onError handler is missing here. This consumer turns every failure into
                    // onCachedDetailLoaded(null) instead of a separate error callback.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (viewRef.get() != null) {
                            viewRef.get().onCachedDetailLoaded(null);
                        }
                    }
                });
    }

    /**
     * The cached and live results use separate callbacks, so the view can show cached data first
     * and replace it when the network reply arrives.
     */
    public interface GroupDetailView {
        void onDetailLoaded(GroupDetailResponse response);

        void onCachedDetailLoaded(GroupDetailResponse groupDetailResponse);

        void onDetailFailed(Throwable e);

        void onJoinSucceeded(TransformGroupResult groupDetailResponse);

        void onJoinFailed(Throwable e);
    }
}

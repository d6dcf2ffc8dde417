/*
 * Loads a group's file list from the network and from a local JSON cache. The cache is read on an
 * io thread and parsed with Gson. A missing or unparsable entry is reported to the view as null.
 * Network results are written back to the cache only for non-refresh loads. The view is held
 * weakly and checked before each callback, and no lifecycle binding ends a request early.
 */
package com.cydevia.miks.presenter;

import com.google.gson.Gson;
import com.cydevia.miks.api.response.GroupFilesResponse;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.FileApi;
import com.cydevia.miks.util.CacheUtil;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GroupFilesPresenter {
    private static final String TAG = "GroupFilesPresenter";

    private WeakReference<GroupFilesView> viewRef;

    public GroupFilesPresenter(GroupFilesView viewRef) {
        this.viewRef = new WeakReference<>(viewRef);
    }

    /**
     * A cache hit is delivered through onCachedFilesLoaded, and every failure becomes
     * onCachedFilesLoaded(null). The callback can therefore mean either "cached list" or "nothing
     * cached".
     */
    public void loadCachedGroupFiles(final String groupId) {
        Observable.create(new ObservableOnSubscribe<GroupFilesResponse>() {
            @Override
            public void subscribe(ObservableEmitter<GroupFilesResponse> emitter) {
                String fileCache = CacheUtil.getGroupFiles(groupId);
                if (fileCache != null) {
                    try {
                        GroupFilesResponse response = new Gson()
                                .fromJson(fileCache, GroupFilesResponse.class);
                        emitter.onNext(response);
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                } else {
                    // A null error reaches the error consumer as a NullPointerException under
                    // RxJava 2, so the view still gets its null callback.
                    emitter.onError(null);
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GroupFilesResponse>() {
                    @Override
                    public void accept(GroupFilesResponse groupDetailResponse) {
                        if (viewRef.get() != null) {
                            viewRef.get().onCachedFilesLoaded(groupDetailResponse);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (viewRef.get() != null) {
                            viewRef.get().onCachedFilesLoaded(null);
                        }
                    }
                });
    }

    /**
     * groupId, uid and pageSize go to the API. isRefresh is not sent; it picks the caching rule
     * and is passed back to the view. The cache is keyed by groupId, so loadCachedGroupFiles with
     * the same id reads what a non-refresh call saved.
     */
    public void loadGroupFiles(String groupId, int uid, int pageSize, boolean isRefresh) {
        ApiClient.getService(FileApi.class)
                .getGroupFiles(groupId, uid, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupFilesResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GroupFilesResponse groupFilesResponse) {
                        if (viewRef.get() != null) {
                            viewRef.get().onFilesLoaded(groupFilesResponse, isRefresh);
                        }

                        // The cache write happens after the view update. Only calls made with
                        // isRefresh false replace the cached list; for example,
                        // loadGroupFiles("g1", 0, 20, true) shows its result but leaves the cached
                        // entry for "g1" unchanged.
                        if (!isRefresh) {
                            CacheUtil.saveGroupFiles(groupFilesResponse, groupId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (viewRef.get() != null) {
                            viewRef.get().onFilesFailed(e, isRefresh);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * isRefresh is echoed back in both the success and failure callbacks, so the view can decide
     * between replacing and appending its list.
     */
    public interface GroupFilesView {
        void onFilesLoaded(GroupFilesResponse response, boolean isRefresh);

        void onCachedFilesLoaded(GroupFilesResponse response);

        void onFilesFailed(Throwable e, boolean isRefresh);
    }
}

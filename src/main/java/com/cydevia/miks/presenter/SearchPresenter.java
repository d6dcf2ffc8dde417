/*
 * Runs a keyword search through SearchApi and passes the page or the error to a SearchView on the
 * main thread. refresh and groupId are echoed back unchanged, so the view can tell a reload from a
 * next page and which group the results belong to. The view is held strongly and called without a
 * null check, and nothing cancels the request.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.response.SearchResponse;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.SearchApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class SearchPresenter {
    private static final String TAG = "SearchPresenter";

    /**
     * A strong reference: the Observer keeps the presenter, and so the view, reachable until the
     * request ends.
     */
    private final SearchView view;

    public interface SearchView {
        void onSearchSuccess(SearchResponse response, boolean refresh, String groupId);
        void onSearchError(Throwable e, boolean refresh, String groupId);
    }

    public SearchPresenter(SearchView view) {
        this.view = view;
    }

    /**
     * page and size go straight to the server with no check. For example, page 2 with size 20 is
     * sent as is.
     */
    public void search(final String kw, final String type, final String groupId, final int page, final int size, final boolean refresh) {
        ApiClient.getService(SearchApi.class).search(kw, type, groupId, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(SearchResponse searchResponse) {
                        view.onSearchSuccess(searchResponse, refresh, groupId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSearchError(e, refresh, groupId);
                    }

                    @Override public void onComplete() { }
                });
    }
}

/*
 * Loads feed articles and recommendations for a discovery screen and uploads locally stored glance
 * records. Both loads run on io threads, deliver to the main thread and end when the fragment's
 * view is destroyed. The view is held weakly and checked before every callback. After a successful
 * post, the uploaded glance entities are deleted from local storage, and a failed post leaves them
 * in place.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.dao.GlanceDaoManager;
import com.cydevia.miks.api.entity.GlanceEntity;
import com.cydevia.miks.api.request.GlancePostBody;
import com.cydevia.miks.api.response.ArticlesResponse;
import com.cydevia.miks.api.response.RecomendResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseFragment;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.ArticleApi;
import com.cydevia.miks.data.api.RecommendApi;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.lang.ref.WeakReference;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DiscoverPresenter {
    private final static String TAG = "DiscoverPresenter";

    /**
     * Weak, so a pending request does not keep the fragment alive. get() may return null once the
     * fragment is collected, which is why every callback checks it first.
     */
    private WeakReference<DiscoverView> viewRef;

    public DiscoverPresenter(DiscoverView dv) {
        this.viewRef = new WeakReference<>(dv);
    }

    /**
     * The current wall-clock time in milliseconds is sent with glanceId, page and size. The
     * refresh flag is not sent; it is echoed back to the view so one callback pair can handle both
     * a reload and an appended page.
     */
    public void loadArticles(int glanceId, int page, int size, boolean refresh) {
        long timestamp = System.currentTimeMillis();

        ApiClient.getService(ArticleApi.class)
                .getArticlesByFeed(timestamp, glanceId, page, size)
                .compose(((BaseFragment) viewRef.get()).bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticlesResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        // The null check matters even with the lifecycle binding, because the weak
                        // reference can clear before DESTROY_VIEW is reached.
                        if (viewRef.get() != null) {
                            viewRef.get().onArticlesFailed(e, refresh);
                        }
                    }

                    @Override
                    public void onNext(ArticlesResponse articlesResponse) {
                        if (viewRef.get() != null) {
                            viewRef.get().onArticlesLoaded(articlesResponse, refresh);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Takes no parameters and follows the same path as loadArticles. The same BaseFragment cast
     * requires the view to still be reachable when the call starts.
     */
    public void loadRecommendations() {
        ApiClient.getService(RecommendApi.class)
                .getRecommend()
                .compose(((BaseFragment) viewRef.get()).bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecomendResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RecomendResponse recomendResponse) {
                        if (viewRef.get() != null) {
                            viewRef.get().onRecommendationsLoaded(recomendResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (viewRef.get() != null) {
                            viewRef.get().onRecommendationsFailed(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The caller passes both the request body and the entities it was built from, so the matching
     * local rows can be removed once the server accepts the post. No view is notified and no
     * lifecycle binding applies, so the upload can finish after the screen has closed.
     */
    public void postGlance(GlancePostBody body, List<GlanceEntity> sent) {
        ApiClient.getService(ArticleApi.class)
                .postGlance(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<String>>() {
                    // An error is swallowed, so sent is not deleted and those glance records stay
                    // in local storage.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Resp<String> stringResp) {
                        // Runs for any Resp the server returns, whatever it contains, and deletes
                        // through the application context rather than the view.
                        GlanceDaoManager.delete(MiksApplication.getInstance(), sent);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Every callback runs on the main thread. The refresh flag given to loadArticles is passed
     * back unchanged in both outcomes.
     */
    public interface DiscoverView {
        void onArticlesLoaded(ArticlesResponse response, boolean refresh);

        void onArticlesFailed(Throwable e, boolean refresh);

        void onRecommendationsLoaded(RecomendResponse response);

        void onRecommendationsFailed(Throwable e);
    }
}

/*
 * Loads a group's article feed for a fragment, first from a local cache and then from the server.
 * It also posts comments and runs a per-item ArticleApi.deleteComment call. loadCachedArticles
 * reads what loadArticles wrote: a non-refresh server page is saved by groupId and feed type, and
 * a later cached read with the same pair parses it back with Gson. Every request is bound to the
 * fragment's DESTROY_VIEW event, works on the io scheduler and reports on the main thread to an
 * ArticlesView. That view is held by weak reference and re-checked before each callback.
 */
package com.cydevia.miks.presenter;

import android.annotation.SuppressLint;

import com.cydevia.miks.api.request.CommentRequestBody;
import com.cydevia.miks.api.response.ArticlesResponse;
import com.cydevia.miks.api.response.CommentUserResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.base.BaseFragment;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.ArticleApi;
import com.cydevia.miks.util.CacheUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.google.gson.Gson;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class ArticlesPresenter {

    private static final String TAG = "d";

    /**
     * Callbacks run on the main thread. onRefresh fires when a server load starts, before any page
     * arrives.
     */
    public interface ArticlesView {
        void onRefresh();
        void onCachedArticles(ArticlesResponse response);
        void onArticlesLoaded(ArticlesResponse response, int feedType, boolean refresh);
        void onCommentPosted(CommentUserResponse response, int pos);
        void onActionDone(Resp<String> response, int pos);
        void onCacheError(Throwable e);
        void onLoadError(Throwable e, boolean refresh);
        void onActionError(Throwable e, int pos);
    }

    /**
     * Weak so that in-flight requests do not hold the fragment. The same object is cast to
     * BaseFragment for lifecycle binding, so the view must be a BaseFragment.
     */
    private WeakReference<ArticlesView> viewRef;

    public ArticlesPresenter(ArticlesView view) {
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * Reads the cached JSON for groupId and type on the io thread and parses it into an
     * ArticlesResponse, emitting at most one value. The view gets onCachedArticles either way,
     * with null when nothing usable is cached.
     */
    @SuppressLint("CheckResult")
    public void loadCachedArticles(final String groupId, final int type) {
        Observable.create(new ObservableOnSubscribe<ArticlesResponse>() {
            @Override
            public void subscribe(ObservableEmitter<ArticlesResponse> emitter) {
                // This matches the key that loadArticles writes with (groupId, feedType) only when
                // type equals that feedType.
                String payload = CacheUtil.getGroupArticles(groupId, type);
                // A null payload and a parse failure both end in the error path, which the second
                // consumer turns into the null callback.
                if (payload != null) {
                    try {
                        ArticlesResponse response = new Gson()
                                .fromJson(payload, ArticlesResponse.class);
                        emitter.onNext(response);
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                } else {
                    emitter.onError(null);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .compose(((BaseFragment) viewRef.get())
                        .bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArticlesResponse>() {
                    @Override
                    public void accept(ArticlesResponse articlesResponse) {
                        if (viewRef.get() != null) {
                            viewRef.get().onCachedArticles(articlesResponse);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // a missing or unreadable cache is reported as a null response
                        if (viewRef.get() != null) {
                            viewRef.get().onCachedArticles((ArticlesResponse) null);
                        }
                    }
                });
    }

    /**
     * timestamp, feedType, groupId, page and pageSize are sent. feedType and refresh are also
     * passed back to onArticlesLoaded.
     */
    public void loadArticles(long timestamp,
                             final String groupId,
                             final int feedType,
                             int page,
                             int pageSize,
                             final boolean refresh) {
        // The view must be reachable and must be a BaseFragment when this is called.
        BaseFragment fragment = (BaseFragment) viewRef.get();
        ApiClient.getService(ArticleApi.class)
                .getGroupArticlesByFeed(timestamp, feedType, groupId, page, pageSize)
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticlesResponse>() {
                    // Runs as soon as the chain is subscribed, ahead of any response, so the view
                    // can show loading. It fires for both refresh and non-refresh loads.
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (viewRef.get() != null) {
                            viewRef.get().onRefresh();
                        }
                    }

                    @Override
                    public void onNext(ArticlesResponse articlesResponse) {
                        if (viewRef.get() != null) {
                            viewRef.get().onArticlesLoaded(articlesResponse, feedType, refresh);
                        }

                        // Only non-refresh results are cached, keyed by groupId and feedType. The
                        // write happens after the view is notified, and even when the view is
                        // gone.
                        if (!refresh) {
                            // Runs on the main thread, since it sits in onNext after observeOn.
                            CacheUtil.saveGroupArticles(articlesResponse, groupId, feedType);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the refresh flag comes back with the error, not the feed type or
                        // the page.
                        if (viewRef.get() != null) {
                            viewRef.get().onLoadError(e, refresh);
                        }
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * Sends the same request body as the article screen's postComment. Success goes to
     * onCommentPosted and failure to onActionError, both with position, so posting and actions
     * share one error callback.
     */
    public void postComment(String id, String content, String parent_id,
                            int comment_type, String toUserId,
                            List<Map> atUsers, final int position) {
        CommentRequestBody requestBody = new CommentRequestBody();
        requestBody.setContent(content);
        requestBody.setParent_id(parent_id);
        requestBody.setComment_type(comment_type);
        requestBody.setTo_uid(toUserId);
        requestBody.setMentions(atUsers);
        ApiClient.getService(ArticleApi.class)
                .postComment(id, requestBody)
                .compose(((BaseFragment) viewRef.get())
                        .bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CommentUserResponse>() {
                    @Override public void onSubscribe(Disposable d) { }

                    @Override public void onComplete() { }

                    @Override
                    public void onNext(CommentUserResponse commentResponse) {
                        if (viewRef.get() != null) {
                            viewRef.get().onCommentPosted(commentResponse, position);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (viewRef.get() != null) {
                            viewRef.get().onActionError(e, position);
                        }
                    }
                });
    }

    /**
     * Sends articleId and value through ArticleApi.deleteComment and reports the result or the
     * error together with pos.
     */
    public void submitAction(String articleId, String value, final int pos) {
        ApiClient.getService(ArticleApi.class)
                .deleteComment(articleId, value)
                .compose(((BaseFragment) viewRef.get())
                        .bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Resp<String>>() {
                    @Override public void onSubscribe(Disposable d) { }

                    @Override public void onComplete() { }

                    @Override
                    public void onNext(Resp<String> stringResp) {
                        if (viewRef.get() != null) {
                            viewRef.get().onActionDone(stringResp, pos);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (viewRef.get() != null) {
                            viewRef.get().onActionError(e, pos);
                        }
                    }
                });
    }
}

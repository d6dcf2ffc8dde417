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

/**
 * Presenter for an article list fragment. Every method except loadCachedArticles casts the view to
 * BaseFragment when it is called. loadCachedArticles casts it while setting up the request. So the
 * view must be a BaseFragment and still reachable at call time.
 */
public class ArticlesPresenter {

    private static final String TAG = "d";

    public interface ArticlesView {
        void onRefresh();
        /**
         * Receives null when nothing is cached or the cache cannot be read. onCacheError is never
         * called by this presenter.
         */
        void onCachedArticles(ArticlesResponse response);
        void onArticlesLoaded(ArticlesResponse response, int p, boolean refresh);
        void onCommentPosted(CommentUserResponse response, int pos);
        void onActionDone(Resp<String> response, int pos);
        void onCacheError(Throwable e);
        void onLoadError(Throwable e, boolean refresh);
        void onActionError(Throwable e, int pos);
    }

    /**
     * Weak so pending requests do not keep the fragment alive. Results arriving after it is gone
     * are dropped.
     */
    private WeakReference<ArticlesView> viewRef;

    public ArticlesPresenter(ArticlesView view) {
        this.viewRef = new WeakReference<>(view);
    }

    @SuppressLint("CheckResult")
    public void loadCachedArticles(final String groupId, final int type) {
        // Reads the cached list for groupId and type. A null payload and any exception while
        // building the response both take the error branch below.
        e.a.b0.a(new e.a.e0<ArticlesResponse>() {
            @Override
            public void a(e.a.d0<ArticlesResponse> emitter) {
                String payload = CacheUtil.getGroupArticles(groupId, type);
                String message = "subscribe: " + Thread.currentThread().getName();
                if (payload != null) {
                    try {
                        ArticlesResponse response = new c.d.c.f_2()
                                .a(payload, ArticlesResponse.class);
                        emitter.a(response);
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                } else {
                    emitter.onError(null);
                }
            }
        })
                .c(e.a.e1.b.b())
                .a(((BaseFragment) viewRef.get())
                        .a(c.i.a.f.c_2.DESTROY_VIEW))
                .a(e.a.s0.d.a.a())
                .b(new e.a.x0.g_2<ArticlesResponse>() {
                    @Override
                    public void accept(ArticlesResponse articlesResponse) {
                        if (viewRef.get() != null) {
                            viewRef.get().onCachedArticles(articlesResponse);
                        }
                    }
                }, new e.a.x0.g_2<Throwable>() {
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
     * timestamp, page, groupId, size and type are sent. page and refresh are also passed back to
     * onArticlesLoaded.
     */
    public void loadArticles(long timestamp,
                             final String groupId,
                             final int page,
                             int size,
                             int type,
                             final boolean refresh) {
        BaseFragment fragment = (BaseFragment) viewRef.get();
        ApiClient.create(ArticleApi.class)
                .getArticles(timestamp, page, groupId, size, type)
                .a(fragment.a(c.i.a.f.c_2.DESTROY_VIEW))
                .c(e.a.e1.b.b())
                .a(e.a.s0.d.a.a())
                .a(new e.a.i0<ArticlesResponse>() {
                    @Override
                    public void a(e.a.u0.c_2 d) {
                        // onRefresh fires from this override, separately from the result and error
                        // callbacks.
                        if (viewRef.get() != null) {
                            viewRef.get().onRefresh();
                        }
                    }

                    @Override
                    public void a(ArticlesResponse articlesResponse) {
                        if (viewRef.get() != null) {
                            viewRef.get().onArticlesLoaded(articlesResponse, page, refresh);
                        }

                        // Only non-refresh results are cached, keyed by groupId and page. The
                        // write happens after the view is notified, and even when the view is
                        // gone.
                        if (!refresh) {
                            CacheUtil.saveGroupArticles(articlesResponse, groupId, page);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = "onError: " + e.getMessage();
                        if (viewRef.get() != null) {
                            viewRef.get().onLoadError(e, refresh);
                        }
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * Failures go to onActionError with the position, the same callback submitAction uses. The
     * callback alone does not tell the view which request failed.
     */
    public void postComment(String id, String content, String parent_id,
                            int comment_type, String toUserId,
                            List<Map> atUsers, final int position) {
        CommentRequestBody requestBody = new CommentRequestBody();
        requestBody.setContent(content);
        requestBody.setComment_type(comment_type);
        ApiClient.create(ArticleApi.class)
                .postComment(id, requestBody)
                .a(((BaseFragment) viewRef.get())
                        .a(c.i.a.f.c_2.DESTROY_VIEW))
                .a(e.a.s0.d.a.a())
                .c(e.a.e1.b.b())
                .a(new e.a.i0<CommentUserResponse>() {
                    @Override public void a(e.a.u0.c_2 d) { }

                    @Override public void onComplete() { }

                    @Override
                    public void a(CommentUserResponse commentResponse) {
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
     * value is sent as the action. pos is passed to both the success and the failure callback.
     */
    public void submitAction(String articleId, String value, final int pos) {
        ApiClient.create(ArticleApi.class)
                .articleAction(articleId, value)
                .a(((BaseFragment) viewRef.get())
                        .a(c.i.a.f.c_2.DESTROY_VIEW))
                .a(e.a.s0.d.a.a())
                .c(e.a.e1.b.b())
                .a(new e.a.i0<Resp<String>>() {
                    @Override public void a(e.a.u0.c_2 d) { }

                    @Override public void onComplete() { }

                    @Override
                    public void a(Resp<String> stringResp) {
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

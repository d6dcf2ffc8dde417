/*
 * Bridges an article and profile screen to the article and user network services and to CacheUtil,
 * reporting every outcome through ArticleView. Two methods only read the cache: loadArticles and
 * loadUserMessages parse the JSON that loadArticlePage and loadUserInfo save, each keyed by a user
 * id string. The network methods run their requests on the io scheduler and deliver results on the
 * Android main thread. Each keeps the caller's code or more value in its callback closure and
 * hands it back unchanged, so the view can match a reply to its request. The presenter keeps no
 * other state, so calls are independent and may overlap.
 */
package com.cydevia.miks.presenter;

import com.google.gson.Gson;
import com.cydevia.miks.api.request.CommentRequestBody;
import com.cydevia.miks.api.response.ArticlesResponse;
import com.cydevia.miks.api.response.CollectResponse;
import com.cydevia.miks.api.response.CommentUserResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.UserMessageResponse;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.ArticleApi;
import com.cydevia.miks.data.api.UserApi;
import com.cydevia.miks.util.CacheUtil;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ArticlePresenter2  {
    /**
     * Strong reference kept for the presenter's lifetime; every callback below calls it without a
     * null check, so it must be non-null and must stay usable while requests are pending.
     */
    private final ArticleView view;
    private String tag = ArticlePresenter2.class.getSimpleName();

    public ArticlePresenter2(ArticleView view) {
        this.view = view;
    }

    /**
     * 加载文章
     *
     * @param rid
     */
    public void loadArticles(final String rid) {
        // Reads the cached JSON on an io thread and parses it with Gson into ArticlesResponse. A
        // missing entry and a parse failure both take the error path. The view therefore gets null
        // in either case, and a non-null result only when the cache held parseable data for rid.
        Observable.create((ObservableOnSubscribe<ArticlesResponse>) emitter -> {
            String data = CacheUtil.getUserArticles(rid);
            if (data != null) {
                try {
                    ArticlesResponse response =
                        new Gson().fromJson(data, ArticlesResponse.class);
                    emitter.onNext(response);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            } else {
                // In RxJava 2 the emitter replaces a null error with a NullPointerException, so
                // the error consumer below still runs and reports null to the view.
                emitter.onError(null);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArticlesResponse>() {
            @Override public void accept(ArticlesResponse articlesResponse) throws Exception {
                view.onArticlesLoaded(articlesResponse);
            }
        }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) throws Exception {
                // The throwable is not passed on, so the view cannot tell an empty cache from
                // unreadable data; both look the same.
                view.onArticlesLoaded(null);
            }
        });
    }

    /**
     * 加载用户信息
     *
     * @param rid
     */
    public void loadUserMessages(final String rid) {
        // Same cache-then-parse flow as loadArticles, reading the entry that loadUserInfo saves
        // under the same rid; a miss or a parse failure reaches the view as null.
        Observable.create((ObservableOnSubscribe<UserMessageResponse>) emitter -> {
            String data = CacheUtil.getUserMessage(rid);
            if (data != null) {
                try {
                    UserMessageResponse response =
                        new Gson().fromJson(data, UserMessageResponse.class);
                    emitter.onNext(response);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            } else {
                emitter.onError(null);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UserMessageResponse>() {
            @Override public void accept(UserMessageResponse userMessageResponse)
                throws Exception {
                view.onUserMessagesLoaded(userMessageResponse);
            }
        }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) throws Exception {
                view.onUserMessagesLoaded(null);
            }
        });
    }

    /**
     * 文章文档
     *
     * @param start
     * @param page
     * @param pageSize
     * @param userId
     * @param needComment
     */
    public void loadArticlePage(final long start, int page, int pageSize,
        String userId, int needComment, final boolean more) {
        // Arguments go to getUserArticles in the order start, page, pageSize, userId, needComment.
        ApiClient.getService(ArticleApi.class)
            .getUserArticles(start, page, pageSize, userId, needComment)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ArticlesResponse>() {
                @Override public void onError(Throwable e) {
                    view.onLoadError(e);
                }

                @Override public void onSubscribe(Disposable d) {
                }

                @Override public void onNext(ArticlesResponse articlesResponse) {
                    // more is the value captured when this request was made, not any later state,
                    // so a slow first page still arrives flagged as a first page.
                    view.onArticlesPageLoaded(articlesResponse, more);
                    // Only the first page (more == false) is cached, so the cache holds the head
                    // of the list, never appended pages. It is saved under userId.
                    if (!more) {
                        CacheUtil.saveUserArticles(articlesResponse, userId);
                    }
                }

                @Override public void onComplete() {

                }
            });
    }

    /**
     * 点赞收藏列表
     *
     * @param page
     * @param pageSize
     * @param type
     * @param more
     */
    public void loadCollects(int page, int pageSize, int type, final boolean more) {
        // Loads one page of collects of the given type; the response goes to onCollectsLoaded with
        // the same more value, and failures go to the shared onLoadError rather than a per-request
        // callback.
        ApiClient.getService(ArticleApi.class)
            .getCollects(page, pageSize, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<CollectResponse>() {
                @Override public void onError(Throwable e) {
                    view.onLoadError(e);
                }

                @Override public void onSubscribe(Disposable d) {
                }

                @Override public void onNext(CollectResponse collectRespons) {
                    view.onCollectsLoaded(collectRespons, more);
                }

                @Override public void onComplete() {

                }
            });
    }

    /**
     * 发表评论
     *
     * @param id
     * @param content
     * @param parent_id
     * @param comment_type
     * @param toUid
     * @param mentions
     * @param code
     */
    public void postComment(String id, String content, String parent_id, int comment_type,
        String toUid, List<Map> mentions, int code) {
        // The body is filled field by field with no checks, so null parent_id, toUid or mentions
        // go into the request as given.
        CommentRequestBody body = new CommentRequestBody();
        body.setContent(content);
        body.setParent_id(parent_id);
        body.setComment_type(comment_type);
        body.setTo_uid(toUid);
        body.setMentions(mentions);
        // subscribeOn placed after observeOn still moves the request onto an io thread, and onNext
        // and onError still arrive on the main thread. code is echoed unchanged to both
        // onCommentPosted and onErrorWithCode.
        ApiClient.getService(ArticleApi.class)
            .postComment(id, body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer<CommentUserResponse>() {
                @Override public void onError(Throwable e) {
                    view.onErrorWithCode(e, code);
                }

                @Override public void onNext(CommentUserResponse commentUserResponse) {
                    view.onCommentPosted(commentUserResponse, code);
                }

                @Override public void onSubscribe(Disposable d) {

                }

                @Override public void onComplete() {

                }
            });
    }

    /**
     * 删除评论
     *
     * @param id
     * @param commentId
     * @param code
     */
    public void submitReport(String id, String commentId, int code) {
        // Sends a comment deletion for commentId under id. The raw Resp goes to onReportResult
        // with code even if its content reports a failure; only a transport or parse failure
        // reaches onErrorWithCode.
        ApiClient.getService(ArticleApi.class)
            .deleteComment(id, commentId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer<Resp<String>>() {
                @Override public void onError(Throwable e) {
                    view.onErrorWithCode(e, code);
                }

                @Override public void onNext(Resp<String> stringResp) {
                    view.onReportResult(stringResp, code);
                }

                @Override public void onSubscribe(Disposable d) {

                }

                @Override public void onComplete() {

                }
            });
    }

    /**
     * 加载用户信息
     *
     * @param rid
     */
    public void loadUserInfo(final String rid, int organ_level, int position_level,
        int is_member) {
        // The three level arguments are passed straight to getPersonInfo; failures go to
        // onUserInfoError, separate from onLoadError.
        ApiClient.getService(UserApi.class)
            .getPersonInfo(rid, organ_level, position_level, is_member)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<UserMessageResponse>() {
                @Override public void onError(Throwable e) {
                    view.onUserInfoError(e);
                }

                @Override public void onNext(UserMessageResponse userMessageResponse) {
                    view.onUserInfoLoaded(userMessageResponse);
                    // The response is saved under rid only on success and only after the view has
                    // received it, so a failed request leaves any earlier cached entry in place
                    // for loadUserMessages.
                    CacheUtil.saveUserMessage(userMessageResponse, rid);
                }

                @Override public void onSubscribe(Disposable d) {

                }

                @Override public void onComplete() {

                }
            });
    }

    /**
     * Callbacks run on the main thread. onArticlesLoaded and onUserMessagesLoaded receive null
     * when the cache is empty or unreadable; the other success callbacks receive server responses.
     */
    public interface ArticleView {

        void onArticlesLoaded(ArticlesResponse result);

        void onUserMessagesLoaded(UserMessageResponse result);

        void onArticlesPageLoaded(ArticlesResponse result, boolean more);

        void onCollectsLoaded(CollectResponse response, boolean more);

        void onCommentPosted(CommentUserResponse commentUserResponse, int code);

        void onReportResult(Resp<String> stringResp, int code);

        void onUserInfoLoaded(UserMessageResponse userMessageResponse);

        void onUserInfoError(Throwable e);

        void onLoadError(Throwable e);

        void onErrorWithCode(Throwable exception, int code);
    }
}

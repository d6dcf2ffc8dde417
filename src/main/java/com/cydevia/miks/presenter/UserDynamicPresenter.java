/*
 * Loads the user's feed of articles page by page, and posts and deletes comments on them, for a
 * fragment. Requests are bound to the fragment's DESTROY_VIEW event through RxLifecycle, run on io
 * and report on the main thread. Each callback reaches the view only if the WeakReference still
 * holds it. loadDynamics signals onRefresh as soon as the subscription is made, then reports data
 * or an error together with its more value. The comment methods echo the caller's code to their
 * callbacks.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.request.CommentRequestBody;
import com.cydevia.miks.api.response.ArticlesResponse;
import com.cydevia.miks.api.response.CommentUserResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.base.BaseFragment;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.ArticleApi;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class UserDynamicPresenter  {

    /**
     * Weak, so the fragment can be collected while requests are pending; every callback checks
     * get() for null first.
     */
    private final WeakReference<UserDynamicView> viewRef;
    private static final String TAG = "UserDynasicPresenter";

    public UserDynamicPresenter(UserDynamicView view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * 用户动态列表
     *
     * @param type
     * @param page
     * @param pageSize
     * @param more
     */
    public void loadDynamics(int type, int page, int pageSize, final boolean more) {
        // The current time in milliseconds is sent as the first argument on every call. The
        // BaseFragment cast runs before the request, so the view must be a reachable BaseFragment
        // when this method is called, or it throws here and sends nothing.
        ApiClient.getService(ArticleApi.class)
            .getArticlesByFeed(System.currentTimeMillis(), type, page, pageSize)
            .compose(((BaseFragment) viewRef.get()).bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ArticlesResponse>() {
                @Override public void onError(Throwable e) {
                    if (viewRef.get() != null) {
                        viewRef.get().onErrorWithFlag(e, more);
                    }
                }

                @Override public void onSubscribe(Disposable d) {
                    // onSubscribe runs synchronously on the thread that calls loadDynamics, before
                    // the request starts, because observeOn does not move it. onRefresh therefore
                    // fires on the caller's thread, which is the main thread only when the caller
                    // is.
                    if (viewRef.get() != null) {
                        viewRef.get().onRefresh();
                    }
                }

                @Override
                public void onNext(ArticlesResponse data) {
                    if (viewRef.get() != null) {
                        // type and more are the values captured when loadDynamics was called and
                        // are passed back unchanged, so overlapping loads of different types stay
                        // distinguishable.
                        viewRef.get().onDynamicsLoaded(data, type, more);
                    }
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
     * @param commentType
     * @param toUid
     * @param mentions
     * @param code
     */
    public void postComment(String id, String content, String parent_id, int commentType,
        String toUid, List<Map> mentions, int code) {
        // The same BaseFragment cast precondition as loadDynamics applies.
        CommentRequestBody body = new CommentRequestBody();
        body.setContent(content);
        body.setParent_id(parent_id);
        body.setComment_type(commentType);
        body.setTo_uid(toUid);
        body.setMentions(mentions);
        // Although observeOn comes before subscribeOn, the post still runs on io and callbacks
        // arrive on the main thread. code is echoed to both onCommentPosted and onErrorWithCode.
        ApiClient.getService(ArticleApi.class)
            .postComment(id, body)
            .compose(((BaseFragment) viewRef.get()).bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer<CommentUserResponse>() {

                @Override public void onError(Throwable e) {
                    if (viewRef.get() != null) {
                        viewRef.get().onErrorWithCode(e, code);
                    }
                }

                @Override public void onNext(CommentUserResponse commentUserResponse) {
                    if (viewRef.get() != null) {
                        viewRef.get().onCommentPosted(commentUserResponse, code);
                    }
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
        // Sends a comment deletion for commentId under id. The Resp goes to onResult and failures
        // to onErrorWithCode, both tagged with code, and the stream stops at DESTROY_VIEW.
        ApiClient.getService(ArticleApi.class)
            .deleteComment(id, commentId)
            .compose(((BaseFragment) viewRef.get()).bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer<Resp<String>>() {

                @Override public void onError(Throwable e) {
                    if (viewRef.get() != null) {
                        viewRef.get().onErrorWithCode(e, code);
                    }
                }

                @Override public void onNext(Resp<String> data) {
                    if (viewRef.get() != null) {
                        viewRef.get().onResult(data, code);
                    }
                }

                @Override public void onSubscribe(Disposable d) {

                }

                @Override public void onComplete() {

                }
            });
    }

    /**
     * Every callback runs on the main thread except onRefresh, which runs on the thread that
     * started loadDynamics.
     */
    public interface UserDynamicView {

        void onDynamicsLoaded(ArticlesResponse data, int type, boolean more);

        void onFailure(Throwable e);

        void onCommentPosted(CommentUserResponse commentUserResponse, int code);

        void onResult(Resp<String> data, int code);

        void onErrorWithCode(Throwable e, int code);

        void onErrorWithFlag(Throwable e, boolean more);

        void onRefresh();

    }
}

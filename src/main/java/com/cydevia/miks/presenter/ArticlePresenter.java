/*
 * Runs the article screen's server calls through ArticleApi and passes each result or error to an
 * ArticleView. Each public method builds its request, binds it to the host activity's lifecycle so
 * it stops when the activity is destroyed, does the network work on the io scheduler and delivers
 * callbacks on the Android main thread. The view is held only weakly and is re-read in every
 * callback, so a result that arrives after the view has been collected is dropped. Methods can be
 * called in any order: they share no state beyond the view reference, and each call is one
 * independent request.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.request.CommentRequestBody;
import com.cydevia.miks.api.request.RemoveCollectRequest;
import com.cydevia.miks.api.request.TipoffsRequestBody;
import com.cydevia.miks.api.response.ArticleResponse;
import com.cydevia.miks.api.response.CommentResponse;
import com.cydevia.miks.api.response.CommentUserResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.TipOffsResponse;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.ArticleApi;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class ArticlePresenter {
    private static final String TAG = "ArticlePresenter";

    /**
     * Weak so a pending request does not keep the screen alive. It is also the source of the
     * BaseActivity used for lifecycle binding, so the view passed in must be a BaseActivity.
     */
    private final WeakReference<ArticleView> viewRef;

    /**
     * Callbacks the screen implements. Each is invoked on the main thread, and only while the view
     * is still reachable. Several carry back caller arguments such as positions or ids, so the
     * view can tell which item a result belongs to.
     */
    public interface ArticleView {
        void onArticleLoaded(ArticleResponse response);
        void onCommentsLoaded(CommentResponse response, boolean refresh);
        void onLikeDone(Resp<Object> response, boolean is_like, String article_id, int position, int likeId);
        void onCollectDone(Resp<String> response);
        void onActionDone(Resp<String> response, int articlePos);
        void onStringDone(Resp<String> response, String articleId);
        void onFeedbackDone(Resp<String> response);
        void onReportDone(TipOffsResponse response);
        void onCommentPosted(CommentUserResponse response, int position);
        void onArticleError(Throwable e);
        void onCollectError(Throwable e);
        void onDetailError(Throwable e);
        void onFeedbackError(Throwable e);
        void onCommentError(Throwable e);
        void onActionError(Throwable e, int articlePos);
        void onPostError(Throwable e, int sourceType);
    }

    public ArticlePresenter(ArticleView view) {
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * Fetches one article by id and passes it to onArticleLoaded, or passes the failure to
     * onArticleError.
     */
    public void loadArticle(String artId) {
        // Precondition for this and every other method here: the view must still be reachable and
        // must be a BaseActivity, because its lifecycle binding is read from it before the request
        // starts.
        BaseActivity activity = (BaseActivity) viewRef.get();
        // subscribeOn sets where the request runs wherever it sits in the chain. The call
        // therefore runs on io, while observeOn moves onNext and onError to the main thread.
        ApiClient.getService(ArticleApi.class)
                .getArticle(artId)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ArticleResponse>() {
                    // The Disposable is not kept, so the request is cancelled only through the
                    // DESTROY binding.
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(ArticleResponse articleResponse) {
                        // Skipped once the view has been collected, and the response is then
                        // dropped.
                        if (viewRef.get() != null)
                            viewRef.get().onArticleLoaded(articleResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (viewRef.get() != null)
                            viewRef.get().onArticleError(e);
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * Loads one page of comments for an article. refresh is not sent to the server; it only comes
     * back with the result, so the view can tell a reload from a further page.
     */
    public void loadComments(String artId, int page, int size, boolean refresh) {
        BaseActivity activity = (BaseActivity) viewRef.get();
        ApiClient.getService(ArticleApi.class)
                .getComments(artId, page, size)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CommentResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(CommentResponse commentResponse) {
                        if (viewRef.get() != null)
                            viewRef.get().onCommentsLoaded(commentResponse, refresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Comment-load failures share onPostError with the other post-style calls.
                        // Code 1 marks this source, against 2 for posting a comment and 3 for a
                        // report.
                        if (viewRef.get() != null)
                            viewRef.get().onPostError(e, 1);
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * Builds a CommentRequestBody from the arguments and posts it under the article id. position
     * is returned with the result: for example, a reply typed under the comment at position 4
     * comes back as onCommentPosted(response, 4).
     */
    public void postComment(String id,
                            String content,
                            String parent_id,
                            int comment_type,
                            String toUserId,
                            List<Map<String, String>> atUsers,
                            final int position) {
        BaseActivity activity = (BaseActivity) viewRef.get();
        // Every field is set as given, including null parent or target ids, with no check here.
        CommentRequestBody requestBody = new CommentRequestBody();
        requestBody.setContent(content);
        requestBody.setParent_id(parent_id);
        requestBody.setComment_type(comment_type);
        requestBody.setTo_uid(toUserId);
        requestBody.setMentions(atUsers);

        ApiClient.getService(ArticleApi.class)
                .postComment(id, requestBody)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CommentUserResponse>() {
                    @Override public void onSubscribe(Disposable d) {}

                    @Override public void onComplete() {}

                    @Override
                    public void onNext(CommentUserResponse response) {
                        if (viewRef.get() != null)
                            viewRef.get().onCommentPosted(response, position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Code 2 tells the view that this failure came from postComment.
                        if (viewRef.get() != null)
                            viewRef.get().onPostError(e, 2);
                    }
                });
    }

    /**
     * Sends the article id, sourceId and likeId through updateArticlePin. is_like is not sent; it
     * only returns in onLikeDone, along with artId, sourceId (as the position argument) and
     * likeId.
     */
    public void submitAction(String artId, boolean is_like, int sourceId, final int likeId) {
        BaseActivity activity = (BaseActivity) viewRef.get();
        ApiClient.getService(ArticleApi.class)
                .updateArticlePin(artId, sourceId, likeId)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(Resp<Object> response) {
                        if (viewRef.get() != null)
                            viewRef.get().onLikeDone(response, is_like, artId, sourceId, likeId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of this call are reported through onCommentError, not through a
                        // like-specific callback.
                        if (viewRef.get() != null)
                            viewRef.get().onCommentError(e);
                    }

                    @Override public void onComplete() { }
                });
    }

    /**
     * Sends articleId and likeVal through ArticleApi.deleteComment and reports the outcome with
     * pos, to onActionDone or onActionError, so the view can update the matching row.
     */
    public void updateStatus(String articleId, String likeVal, final int pos) {
        BaseActivity activity = (BaseActivity) viewRef.get();
        ApiClient.getService(ArticleApi.class)
                .deleteComment(articleId, likeVal)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Resp<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(Resp<String> response) {
                        if (viewRef.get() != null)
                            viewRef.get().onActionDone(response, pos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (viewRef.get() != null)
                            viewRef.get().onActionError(e, pos);
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * Sends articleId through ArticleApi.deleteArticle. Success goes to onStringDone with the same
     * id, and failure goes to onDetailError.
     */
    public void loadRelated(final String articleId) {
        BaseActivity activity = (BaseActivity) viewRef.get();
        ApiClient.getService(ArticleApi.class)
                .deleteArticle(articleId)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Resp<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (viewRef.get() != null)
                            viewRef.get().onDetailError(e);
                    }

                    @Override
                    public void onNext(Resp<String> stringResp) {
                        if (viewRef.get() != null)
                            viewRef.get().onStringDone(stringResp, articleId);
                    }

                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * Sends a RemoveCollectRequest carrying both the article id and the group id in its body, and
     * reports to onCollectDone or onCollectError.
     */
    public void removeFromCollection(String artId, String groupId) {
        BaseActivity activity = (BaseActivity) viewRef.get();
        RemoveCollectRequest requestBody = new RemoveCollectRequest();
        requestBody.setArticle_id(artId);
        requestBody.setGroup_id(groupId);

        ApiClient.getService(ArticleApi.class)
                .removeCollect(requestBody)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Resp<String>>() {
                    @Override public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(Resp<String> response) {
                        if (viewRef.get() != null)
                            viewRef.get().onCollectDone(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (viewRef.get() != null)
                            viewRef.get().onCollectError(e);
                    }

                    @Override public void onComplete() { }
                });

    }

    /**
     * Sends artId and message through ArticleApi.collectArticle and reports to onFeedbackDone or
     * onFeedbackError.
     */
    public void submitFeedback(String artId, String message) {
        BaseActivity activity = (BaseActivity) viewRef.get();

        ApiClient.getService(ArticleApi.class)
                .collectArticle(artId, message)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Resp<String>>() {
                    @Override public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(Resp<String> response) {
                        if (viewRef.get() != null)
                            viewRef.get().onFeedbackDone(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (viewRef.get() != null)
                            viewRef.get().onFeedbackError(e);
                    }

                    @Override public void onComplete() { }
                });
    }


    /**
     * Builds a TipoffsRequestBody from reason_id, report_type and resource_id and sends it through
     * reportTipoff. The result goes to onReportDone, and a failure goes to onPostError with code
     * 3.
     */
    public void reportContent(String artId, String report_content, int reason_id, int report_type, String resource_id) {
        BaseActivity activity = (BaseActivity) viewRef.get();
        TipoffsRequestBody requestBody = new TipoffsRequestBody();
        requestBody.setReason_id(reason_id);
        requestBody.setReport_type(report_type);
        requestBody.setResource_id(resource_id);

        ApiClient.getService(ArticleApi.class)
                .reportTipoff(requestBody)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<TipOffsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(TipOffsResponse response) {
                        if (viewRef.get() != null)
                            viewRef.get().onReportDone(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (viewRef.get() != null)
                            viewRef.get().onPostError(e, 3);
                    }

                    @Override public void onComplete() { }
                });

    }

}

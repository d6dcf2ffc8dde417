/*
 * Drives a comment thread screen: posting replies, deleting comments, filing reports and paging
 * through a comment's replies, all through the article service. Every request is subscribed on an
 * io thread and observed on the main thread, and each outcome goes to one CommentDetailView
 * callback. Failures are split: deletion errors go to onRequestError, and all other errors go to
 * onFailure. The presenter holds the view strongly and keeps no other state, so calls are
 * independent and may overlap.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.request.CommentRequestBody;
import com.cydevia.miks.api.request.TipoffsRequestBody;
import com.cydevia.miks.api.response.CommentResponse;
import com.cydevia.miks.api.response.CommentUserResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.TipOffsResponse;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.ArticleApi;

import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CommentDetailPresenter  {
    private static final String TAG = "CommentDetailPresenter";

    /**
     * Strong reference used without null checks in every callback, so the view must remain valid
     * until its requests finish.
     */
    private final CommentDetailView view;

    public CommentDetailPresenter(CommentDetailView view) {
        this.view = view;
    }

    /**
     * 输入提交评论
     *
     * @param id
     * @param content
     * @param parent_id
     * @param comment_type
     * @param toUid
     * @param mentions
     */
    public void replyComment(String id, String content, String parent_id, int comment_type,
        String toUid, List<Map<String, String>> mentions) {
        // mentions here is a list of string-to-string maps. The body is filled field by field and
        // sent as is, with no validation of content.
        CommentRequestBody body = new CommentRequestBody();
        body.setContent(content);
        body.setParent_id(parent_id);
        body.setComment_type(comment_type);
        body.setTo_uid(toUid);
        body.setMentions(mentions);
        // subscribeOn placed after observeOn still runs the post on io, and callbacks still arrive
        // on the main thread.
        ApiClient.getService(ArticleApi.class)
            .postComment(id, body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer<CommentUserResponse>() {
                @Override public void onError(Throwable e) {
                    view.onFailure(e);
                }

                @Override public void onNext(CommentUserResponse commentUserResponse) {
                    // comment_type is echoed to onReplyPosted in the code slot, so the view keys
                    // the reply by its comment type rather than by a separate request code.
                    view.onReplyPosted(commentUserResponse, comment_type);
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
    public void updateComment(String id, String commentId, int code) {
        // Deletes commentId under id. The Resp goes to onUpdateResult with code even if its
        // content signals failure, and transport errors go to onRequestError instead of onFailure.
        ApiClient.getService(ArticleApi.class)
            .deleteComment(id, commentId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer<Resp<String>>() {
                @Override public void onError(Throwable e) {
                    view.onRequestError(e);
                }

                @Override public void onNext(Resp<String> stringResp) {
                    view.onUpdateResult(stringResp,code);
                }

                @Override public void onSubscribe(Disposable d) {

                }

                @Override public void onComplete() {

                }
            });
    }

    /**
     * 举报tipoff
     *
     * @param id
     * @param reason_id
     * @param report_type
     * @param resource_id
     */
    public void submitTipoff(String id, String commentId, int reason_id, int report_type,
        String resource_id) {
        // The report body carries reason_id, report_type and resource_id; the parsed
        // TipOffsResponse goes to onTipoffSubmitted.
        TipoffsRequestBody body = new TipoffsRequestBody();
        body.setReason_id(reason_id);
        body.setReport_type(report_type);
        body.setResource_id(resource_id);
        ApiClient.getService(ArticleApi.class)
            .reportTipoff(body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer<TipOffsResponse>() {
                @Override public void onError(Throwable e) {
                    view.onFailure(e);
                }

                @Override public void onNext(TipOffsResponse tipOffsResponse) {
                    view.onTipoffSubmitted(tipOffsResponse);
                }

                @Override public void onSubscribe(Disposable d) {

                }

                @Override public void onComplete() {

                }
            });
    }

    /**
     * Loads one page of replies under parent_id for item id. more is echoed unchanged to
     * onCommentsLoaded, and errors share onFailure with posting and reporting.
     */
    public void loadComments(String id, String parent_id, int page, int pageSize,
        final boolean more) {
        ApiClient.getService(ArticleApi.class)
            .getComment(id, parent_id, page, pageSize)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer<CommentResponse>() {
                @Override public void onError(Throwable e) {
                    view.onFailure(e);
                }

                @Override public void onNext(CommentResponse data) {
                    view.onCommentsLoaded(data, more);

                }

                @Override public void onSubscribe(Disposable d) {

                }

                @Override public void onComplete() {

                }
            });
    }

    /**
     * All callbacks run on the main thread; onRequestError only follows deletions.
     */
    public interface CommentDetailView {

        void onReplyPosted(CommentUserResponse commentUserResponse, int code);

        void onRequestError(Throwable e);

        void onCommentsLoaded(CommentResponse commentResponse, boolean more);

        void onUpdateResult(Resp<String> stringResp,int code);

        void onTipoffSubmitted(TipOffsResponse tipOffsResponse);

        void onFailure(Throwable e);

    }
}

/*
 * Runs two ArticleApi calls for items in a search list and reports each outcome with the item's
 * position. Requests run on the io scheduler, with callbacks on the main thread. No lifecycle
 * binding is applied, so a request is not cancelled when the screen goes away. The view is held
 * weakly and checked in each callback, so results are dropped once it has been collected.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.request.CommentRequestBody;
import com.cydevia.miks.api.response.CommentUserResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.ArticleApi;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class SearchItemPresenter
{
    private static final String TAG = "SearchItemPresenter";

    /**
     * Weak because requests here are not tied to any lifecycle and may outlive the screen.
     */
    private final WeakReference<SearchItemView> viewRef;

    public interface SearchItemView {
        void onRequestError(Throwable e, int position);
        void onSearchItemLoaded(Resp<String> response, int position, String inviteId);
        void onCommentPosted(CommentUserResponse response, int position, String id);
    }

    public SearchItemPresenter(SearchItemView view) {
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * Sends inviteId and id through ArticleApi.deleteComment. The result comes back with position
     * and inviteId; an error comes back with position only.
     */
    public void fetchSearchItem(String inviteId, String id, final int position) {
        ApiClient.getService(ArticleApi.class)
                .deleteComment(inviteId, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Resp<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(Resp<String> response) {
                        if (viewRef.get() != null)
                            viewRef.get().onSearchItemLoaded(response, position, inviteId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (viewRef.get() != null)
                            viewRef.get().onRequestError(e, position);
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Posts a comment built from the arguments under id. On success it returns id together with
     * position, so the view can match the reply to its item.
     */
    public void postComment(String id,
                            String content,
                            String parent_id,
                            int comment_type,
                            String toUserId,
                            final List<Map> atUsers,
                            final int position) {
        CommentRequestBody requestBody = new CommentRequestBody();
        requestBody.setContent(content);
        requestBody.setParent_id(parent_id);
        requestBody.setComment_type(comment_type);
        requestBody.setTo_uid(toUserId);
        requestBody.setMentions(atUsers);

        ApiClient.getService(ArticleApi.class)
                .postComment(id, requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CommentUserResponse>() {
                    @Override public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(CommentUserResponse response) {
                        if (viewRef.get() != null)
                            viewRef.get().onCommentPosted(response, position, id);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both calls share onRequestError, and the two are told apart only by
                        // position.
                        if (viewRef.get() != null)
                            viewRef.get().onRequestError(e, position);
                    }

                    @Override public void onComplete() { }
                });

    }

}

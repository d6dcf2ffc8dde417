/*
 * Sends article actions to ArticleApi and forwards each response or error to the ArticleEditView
 * given at construction; the actions are removing a collect, reporting a tip-off, collecting,
 * deleting and setting the pin position. Each method builds its request, subscribes on the io
 * scheduler and observes on the Android main thread, so view callbacks arrive on the UI thread.
 * The presenter keeps no state besides the view. The anonymous observers capture the call
 * arguments and pass most of them back, letting the view match a response to the article it
 * concerns.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.request.RemoveCollectRequest;
import com.cydevia.miks.api.request.TipoffsRequestBody;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.TipOffsResponse;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.ArticleApi;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 文章编辑与治理相关的 RxJava 调度逻辑。
 */
public class ArticleEditPresenter {
    private static final String TAG = "ArticleEditPresenter";
    /**
     * Receives every callback; it is set once in the constructor and never replaced.
     */
    private final ArticleEditView view;

    /**
     * Each method pairs with one presenter call. Most result methods also receive that call's
     * arguments, so the view can tie a response to the article or row it acted on.
     */
    public interface ArticleEditView {
        void showFetchResult(Resp<String> resp, String articleId);

        void showStatusResult(Resp<Object> resp, boolean isPin, String articleId, int position, int pinOrder);

        void showTipoffResult(TipOffsResponse resp);

        void showCollectResult(Resp<String> resp, String articleId);

        void showRemoveResult(Resp<String> resp, String articleId);

        void showFetchError(Throwable throwable);

        void showRemoveError(Throwable throwable);

        void showStatusError(Throwable throwable);

        void showCollectError(Throwable throwable);

        void showTipoffError(Throwable throwable);
    }

    public ArticleEditPresenter(ArticleEditView view) {
        this.view = view;
    }


    /**
     * Builds a RemoveCollectRequest from the article and group ids. The articleId comes back with
     * the response through showRemoveResult, and failures go to showRemoveError.
     */
    public void removeCollect(String articleId, String groupId) {
        RemoveCollectRequest removeCollectRequest = new RemoveCollectRequest();
        removeCollectRequest.setArticle_id(articleId);
        removeCollectRequest.setGroup_id(groupId);
        // subscribeOn applies to the whole chain wherever it appears, so the request still runs on
        // io even though observeOn comes first, and the callbacks land on the main thread.
        ApiClient.getService(ArticleApi.class).removeCollect(removeCollectRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<Resp<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Resp<String> resp) {
                        view.showRemoveResult(resp, articleId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showRemoveError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the reason, report type and resource id as one TipoffsRequestBody. Unlike the other
     * calls, the view receives only the TipOffsResponse, not the inputs.
     */
    public void reportTipoff(int reasonId, int reportType, String resourceId) {
        TipoffsRequestBody tipoffsRequestBody = new TipoffsRequestBody();
        tipoffsRequestBody.setReason_id(reasonId);
        tipoffsRequestBody.setReport_type(reportType);
        tipoffsRequestBody.setResource_id(resourceId);

        ApiClient.getService(ArticleApi.class).reportTipoff(tipoffsRequestBody).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<TipOffsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TipOffsResponse resp) {
                        view.showTipoffResult(resp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showTipoffError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Passes both ids directly as API arguments rather than as a request body, and returns
     * articleId to showCollectResult.
     */
    public void collectArticle(String articleId, String groupId) {
        ApiClient.getService(ArticleApi.class).collectArticle(articleId, groupId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<Resp<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Resp<String> stringResp) {

                        view.showCollectResult(stringResp, articleId);
                    }

                    @Override
                    public void onError(Throwable e) {

                        view.showCollectError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Issues ArticleApi.deleteArticle for the given id and reports through showFetchResult or
     * showFetchError, passing the id back with the result.
     */
    public void fetchArticle(String articleId) {
        ApiClient.getService(ArticleApi.class).deleteArticle(articleId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<Resp<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Resp<String> stringResp) {
                        view.showFetchResult(stringResp, articleId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showFetchError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends position and pinOrder to updateArticlePin. isPin is not sent to the server; it only
     * goes back to showStatusResult with the other arguments, so the view decides how to read the
     * outcome.
     */
    public void updateStatus(String articleId, boolean isPin, int position, int pinOrder) {
        ApiClient.getService(ArticleApi.class).updateArticlePin(articleId, position, pinOrder).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Resp<Object> objectResp) {
                        view.showStatusResult(objectResp, isPin, articleId, position, pinOrder);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showStatusError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

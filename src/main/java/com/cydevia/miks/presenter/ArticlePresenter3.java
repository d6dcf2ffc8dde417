/*
 * Sends article publish and edit requests and file uploads through services from ApiClient, then
 * reports results to an ArticleView held only by weak reference. Each request binds its stream to
 * the activity lifecycle so it stops at DESTROY, runs the call on the IO scheduler and delivers
 * callbacks on the Android main thread. Publish and edit results reach the view after a null check
 * on the reference, while uploads hand progress and outcome to an observer the caller supplies.
 * Every request method casts the view to BaseActivity, so it must be one.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.entity.ArticlePostBody;
import com.cydevia.miks.api.response.ArticleEditResponse;
import com.cydevia.miks.api.response.FileUploadResponse;
import com.cydevia.miks.api.response.PublishResponse;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.ArticleApi;
import com.cydevia.miks.data.api.FileApi;
import com.cydevia.miks.data.upload.PositionUploadObserver;
import com.cydevia.miks.data.upload.ProgressRequestBody;
import com.cydevia.miks.data.upload.UploadProgressObserver;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class ArticlePresenter3 {
    
    private String TAG = ArticlePresenter3.class.getSimpleName();
    /**
     * Weak so a destroyed activity can be collected; each callback rechecks get() because it can
     * return null by then.
     */
    private final WeakReference<ArticleView> view;
    
    public interface ArticleView {
        void onArticlePublished(PublishResponse response);
        void onArticleEdited(ArticleEditResponse response, String method);
        void onPublishError(Throwable throwable);
        void onEditError(Throwable throwable, String method);
        void onGenericError(Throwable throwable);
    }
    
    public ArticlePresenter3(ArticleView view) {
        this.view = new WeakReference<>(view);
    }
    
    public void publishArticle(ArticlePostBody body) {
        // view.get() is dereferenced and cast while the chain is built, so calling this after the
        // view is collected, or with a view that is not a BaseActivity, throws here and never
        // reaches onPublishError.
        ApiClient.getService(ArticleApi.class).publishArticle(body)
                .compose(((BaseActivity) view.get()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PublishResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PublishResponse response) {
                        if (view.get() != null) {
                            view.get().onArticlePublished(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.get() != null) {
                            view.get().onPublishError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    
    /**
     * progressObserver gets upload progress through ProgressRequestBody and also subscribes to the
     * upload itself. Any exception thrown while building or subscribing, including a failed cast
     * or a collected view, goes to onFailure instead of propagating.
     */
    public void uploadFile(String path, PositionUploadObserver progressObserver) {
        try {
            //外层构造body，上传类型为文件类型
            MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);

            File file = new File(path);
            //内层构造body内容，类型为multipart/form-data
            RequestBody rbBody = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), file);
            // Wraps the file body so bytes written on the IO thread are reported to
            // progressObserver, which also receives the response below.
            ProgressRequestBody progressRequestBody = new ProgressRequestBody<>(rbBody, progressObserver);
            // One form field named "files" whose filename is the last path segment, e.g.
            // "/sdcard/a/photo.jpg" yields "photo.jpg".
            requestBody.addFormDataPart("files", file.getName(), progressRequestBody);

            // The whole multipart body is passed to uploadImage, whereas uploadFileParts sends
            // only its parts list.
            MultipartBody build = requestBody.build();
            ApiClient.getService(FileApi.class).uploadImage(build)
                    .compose(((BaseActivity) view.get()).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(progressObserver);
        } catch (Exception e) {
            // Only exceptions from building or subscribing land here; errors from the running
            // request go to the observer's onError instead.
            progressObserver.onFailure(e);
        }
    }
    
    /**
     * Same upload as uploadFile, but the built body is split into its MultipartBody.Part list for
     * the uploadFile endpoint; with one form field the list holds a single part.
     */
    public void uploadFileParts(String path, UploadProgressObserver<FileUploadResponse> observer) {
        try {
            File file = new File(path);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            RequestBody rbBody = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), file);
            ProgressRequestBody progressRequestBody = new ProgressRequestBody<>(rbBody, observer);
            builder.addFormDataPart("files", file.getName(), progressRequestBody);
            MultipartBody body = builder.build();
            List<MultipartBody.Part> parts = body.parts();
            ApiClient.getService(FileApi.class).uploadFile(parts)
                    .compose(((BaseActivity) view.get()).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            observer.onFailure(e);
        }
    }

    private static String escapeUnicode(String input) {
        StringBuilder b = new StringBuilder();
        int inputLength = input.length();
        char c;
        for (int i = 0; i < inputLength; i++) {
            c = input.charAt(i);
            if(c > 0x1F && c < 0x7F) {
                b.append(c);
            } else {
                b.append(String.format("\\u%04x", (int) c));
            }
        }
        return b.toString();
    }
    
    /**
     * method goes to updateArticle and is echoed to onArticleEdited or onEditError so the view can
     * tell which edit finished; the same BaseActivity cast as in publishArticle happens while
     * building.
     */
    public void editArticle(String method, ArticlePostBody body) {
        ApiClient.getService(ArticleApi.class).updateArticle(method, body)
                .compose(((BaseActivity) view.get()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleEditResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ArticleEditResponse response) {
                        if (view.get() != null) {
                            view.get().onArticleEdited(response, method);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.get() != null) {
                            view.get().onEditError(e, method);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

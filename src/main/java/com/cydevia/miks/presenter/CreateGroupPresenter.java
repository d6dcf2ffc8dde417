/*
 * Handles group setup: uploading an avatar file, creating the group and loading the user's group
 * base info. The view is held through a WeakReference, so every callback looks it up again and
 * drops the result once the view has been collected. Upload progress and upload results never
 * touch the view; they go to the UploadProgressObserver the caller passes in. Requests run on io
 * and report on the main thread. loadGroupBaseInfo does this through
 * SchedulerTransformers.ioToMain instead of explicit schedulers.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.model.UserGroupBaseInfo;
import com.cydevia.miks.api.request.CreateGroupBody;
import com.cydevia.miks.api.response.CreateGroupResponse;
import com.cydevia.miks.api.response.ImageUploadResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.FileApi;
import com.cydevia.miks.data.api.GroupApi;
import com.cydevia.miks.data.api.UserApi;
import com.cydevia.miks.data.upload.ProgressRequestBody;
import com.cydevia.miks.data.upload.UploadProgressObserver;
import com.cydevia.miks.rx.SchedulerTransformers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreateGroupPresenter  {
    private static final String TAG = "CreateGroupPresenter";

    /**
     * A weak reference does not keep the view reachable while a request is pending, so every use
     * below checks get() for null first.
     */
    private WeakReference<CreateGroupView> viewRef;

    public CreateGroupPresenter(CreateGroupView view) {
        this.viewRef = new WeakReference<CreateGroupView>(view);
    }

    /**
     * 上传头像
     *
     * @param imagePath
     */
    public void uploadImage(String imagePath,
        UploadProgressObserver callback) {
        // If no file exists at imagePath, the method returns with no request and no callback, so
        // the caller's observer never hears about it.
        File file = new File(imagePath);
        if (file.exists()) {
            MultipartBody.Builder builder =
                new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The whole file becomes the part body with the multipart/form-data utf-8 type and is
            // added under the form field "files" with the file's own name.
            RequestBody requestFileBody = RequestBody.create(
                MediaType.parse("multipart/form-data;charset=utf-8"),
                file);
            // The callback is given to ProgressRequestBody, which wraps the file body, and it is
            // also the Observer of the upload response below, so one object receives both.
            ProgressRequestBody progressRequestBody =
                new ProgressRequestBody<>(requestFileBody, callback);
            builder.addFormDataPart("files", file.getName(), progressRequestBody);
            // The built multipart body is used only for its parts, which are passed to
            // uploadImages as a list.
            List<MultipartBody.Part> parts = builder.build().parts();
            ApiClient.getService(FileApi.class)
                .uploadImages(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
        }
    }

    /**
     * 创建群组
     *
     * @param createGroupBody
     */
    public void createGroup(CreateGroupBody createGroupBody) {
        ApiClient.getService(GroupApi.class)
            .createGroup(createGroupBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<CreateGroupResponse>() {
                @Override public void onNext(CreateGroupResponse createGroupResp) {
                    // get() returns null once the view is collected; the response is then
                    // discarded, and no retry or cache keeps it.
                    if (viewRef.get() != null) {
                        viewRef.get().onGroupCreated(createGroupResp);
                    }
                }

                @Override public void onError(Throwable e) {
                    if (viewRef.get() != null) {
                        viewRef.get().onCreateError(e);
                    }
                }

                @Override public void onSubscribe(Disposable d) {

                }

                @Override public void onComplete() {

                }
            });
    }

    public void loadGroupBaseInfo() {
        // Success and error each reach the view only if it is still reachable; nothing is cached.
        ApiClient.getService(UserApi.class)
            .getUserGroupInfo()
            .compose(SchedulerTransformers.ioToMain())
            .subscribe(new Observer<Resp<UserGroupBaseInfo>>() {
                @Override
                public void onNext(Resp<UserGroupBaseInfo> result) {
                    if (viewRef.get() != null) {
                        viewRef.get().onBaseInfoLoaded(result);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (viewRef.get() != null) {
                        viewRef.get().onBaseInfoError(e);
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

    public interface CreateGroupView {

        void onBaseInfoError(Throwable e);

        void onGroupCreated(CreateGroupResponse result);

        void onImageUploaded(ImageUploadResponse result);

        void onBaseInfoLoaded(Resp<UserGroupBaseInfo> result);

        void onUploadError(Throwable e);

        void onCreateError(Throwable e);
    }
}

/*
 * Uploads a profile image and updates the user's basic info, passing results to a MineSettingView
 * on the main thread. Both requests run on the IO scheduler with no lifecycle binding, and the
 * view is held strongly, so callbacks reach it whenever a request finishes.
 */
package com.cydevia.miks.presenter;

import android.util.Log;

import com.cydevia.miks.api.model.RegisterBean;
import com.cydevia.miks.api.model.UpdateUserInfoBean;
import com.cydevia.miks.api.response.ImageUploadResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.FileApi;
import com.cydevia.miks.data.api.UserApi;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class MineSettingPresenter {
    
    private static final String TAG = "MineSettingPresenter";
    /**
     * Strong reference, unlike the weak references used elsewhere, so callbacks call it without a
     * null check.
     */
    private final MineSettingView view;
    
    public interface MineSettingView {
        void onImageUploaded(ImageUploadResponse response);
        void onUploadFailed();
        void onUserInfoUpdated(RegisterBean data, int updateType);
        void onUserInfoError(Throwable throwable);
    }
    
    public MineSettingPresenter(MineSettingView view) {
        this.view = view;
    }
    
    /**
     * Only the first path is used; an empty list throws IndexOutOfBoundsException from get(0),
     * which reaches the caller. If that file does not exist the method returns with no request and
     * no view callback.
     */
    public void uploadImage(List<String> imagePaths) throws Exception {
        File file = new File(imagePaths.get(0));
        if(file.exists()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), file);
            // Sent as one form field named "files", then split into its parts list for
            // uploadImages.
            builder.addFormDataPart("files", file.getName(), requestBody);
            MultipartBody body = builder.build();
            List<MultipartBody.Part> parts = body.parts();
            ApiClient.getService(FileApi.class).uploadImages(parts)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ImageUploadResponse>() {
                        @Override
                        public void onError(Throwable e) {
                            // The throwable is dropped; the view only learns that the upload
                            // failed.
                            view.onUploadFailed();
                        }

                        @Override
                        public void onNext(ImageUploadResponse userImageResponse) {
                            view.onImageUploaded(userImageResponse);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
    
    /**
     * updateType is echoed back unchanged to onUserInfoUpdated. Response data may be null; it is
     * passed to the view as it is.
     */
    public void updateUserInfo(UpdateUserInfoBean updateUserInfoBean, int updateType) {
        ApiClient.getService(UserApi.class).updateBaseInfo(updateUserInfoBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<RegisterBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    
                    @Override
                    public void onNext(Resp<RegisterBean> response) {
                        // Only getData() is forwarded; nothing else in the Resp is examined before
                        // onUserInfoUpdated runs.
                        view.onUserInfoUpdated(response.getData(), updateType);
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        view.onUserInfoError(e);
                    }
                    
                    @Override
                    public void onComplete() {}
                });
    }
}

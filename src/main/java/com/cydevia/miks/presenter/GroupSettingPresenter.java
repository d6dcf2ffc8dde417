/*
 * Uploads one image file and submits group details, reporting each result to a
 * GroupSettingCallback on the Android main thread. uploadImage builds a multipart form from the
 * first path in the list and sends its parts through FileApi, while createGroup forwards the group
 * fields to GroupApi.updateGroup. The two requests are independent, run on the io scheduler and
 * are never cancelled once started.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.response.ImageUploadResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.FileApi;
import com.cydevia.miks.data.api.GroupApi;

import java.io.File;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 群组设置 Presenter
 * 负责群组设置的业务逻辑处理
 */
public class GroupSettingPresenter {
    
    private static final String TAG = "GroupSettingPresenter";
    
    private final GroupSettingCallback callback;
    
    /**
     * 群组设置回调接口
     */
    public interface GroupSettingCallback {
        void onImageUploaded(ImageUploadResponse response);
        void onImageUploadError(Throwable t);
        /**
         * The int is createGroup's status argument, which is not sent with the request and only
         * comes back here.
         */
        void onGroupCreated(Resp<String> response, int status);
        void onCreateGroupError(Throwable t);
    }
    
    public GroupSettingPresenter(GroupSettingCallback callback) {
        this.callback = callback;
    }
    
    /**
     * 上传图片
     */
    public void uploadImage(List<String> basePathList) throws Exception {
        // Only the first path is used; an empty list throws IndexOutOfBoundsException and a null
        // list NullPointerException, both before anything is sent.
        File file = new File(basePathList.get(0));
        // When the file does not exist the method returns without sending anything and neither
        // upload callback is called, so the caller gets no signal.
        if (file.exists()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            
            RequestBody image = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), file);
            String fileName = file.getName();
            // The form field is named "files" and carries the file's own name as its filename.
            builder.addFormDataPart("files", fileName, image);
            
            // Building the whole body and then taking its parts hands FileApi ready-made
            // MultipartBody.Part objects rather than a single body.
            List<MultipartBody.Part> parts = builder.build().parts();
            
            ApiClient.getService(FileApi.class).uploadImages(parts)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ImageUploadResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ImageUploadResponse response) {
                            callback.onImageUploaded(response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onImageUploadError(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
    
    /**
     * 创建群组
     */
    public void createGroup(String name, String description, int adminId, String avatar, 
                          String cover, int adminIdRepeat, int status) {
        // adminId and adminIdRepeat are sent as separate arguments after name, description, avatar
        // and cover; status is kept only for the callback.
        ApiClient.getService(GroupApi.class)
                .updateGroup(name, description, adminId, avatar, cover, adminIdRepeat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Resp<String> response) {
                        callback.onGroupCreated(response, status);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onCreateGroupError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

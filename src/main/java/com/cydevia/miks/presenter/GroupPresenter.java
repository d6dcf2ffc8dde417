/*
 * Wraps six group and user requests made through ApiClient service interfaces and hands each
 * outcome to the one GroupCallback given at construction. Every method builds its request,
 * subscribes on the io scheduler and observes on the Android main thread, so the network work runs
 * in the background while every callback method runs on the UI thread. Calls are independent:
 * nothing is cached and no request is tracked. Status and setting values travel back with their
 * results so the receiver can tell which change a reply or failure belongs to.
 */
package com.cydevia.miks.presenter;

import android.util.Log;

import com.cydevia.miks.api.model.UserInfoBean;
import com.cydevia.miks.api.response.GroupDetailResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.TransformGroupResponse;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.GroupApi;
import com.cydevia.miks.data.api.UserApi;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GroupPresenter {
    
    private String tag = GroupPresenter.class.getSimpleName();
    
    /**
     * Held by a strong reference, unlike LoginPresenter's weak one, so results are delivered
     * whether or not the receiver is still shown; a null callback makes the first delivered result
     * throw NullPointerException.
     */
    private final GroupCallback callback;
    
    public GroupPresenter(GroupCallback callback) {
        this.callback = callback;
    }
    
    /**
     * Success and failure methods come in pairs except onGroupTransformed, whose failures arrive
     * at onGroupDetailError instead.
     */
    public interface GroupCallback {
        void onGroupDetailLoaded(GroupDetailResponse response);
        void onGroupDetailError(Throwable throwable);
        
        void onGroupTransformed(TransformGroupResponse response);
        /**
         * The int is the status argument given to changeGroupStatus, echoed back unchanged
         * together with the server reply.
         */
        void onGroupStatusChanged(Resp<String> response, int status);
        void onGroupStatusError(Throwable throwable, int status);
        
        /**
         * The int is the setting argument given to saveGroupSetting, echoed back unchanged so the
         * receiver knows which value was applied.
         */
        void onGroupSettingSaved(Resp<String> response, int setting);
        void onGroupSettingError(Throwable throwable, int setting);
        
        void onUserInfoLoaded(com.cydevia.miks.api.model.UserInfoBean data);
        void onUserInfoError(Throwable throwable);
    }
    
    /**
     * 获取群组详情
     */
    public void fetchGroupDetail(String groupId, String token) {
        // The service is fetched on each call; subscribeOn(io) runs the request off the main
        // thread and observeOn(mainThread) moves each result onto it before any callback method
        // runs.
        ApiClient.getService(GroupApi.class)
                .getGroupDetail(groupId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupDetailResponse>() {
                    // The Disposable is discarded, so a request started here cannot be cancelled
                    // and its callback fires whenever the response comes back.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GroupDetailResponse groupDetailResponse) {
                        // The response object is passed on without checks; any server-level status
                        // it carries is left for the callback to read.
                        callback.onGroupDetailLoaded(groupDetailResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onGroupDetailError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    
    /**
     * 转让群组
     */
    public void transformGroup(String className, String groupId) {
        // className is sent as both of the first two arguments of deleteGroup, followed by
        // groupId; success goes to onGroupTransformed.
        ApiClient.getService(GroupApi.class)
                .deleteGroup(className, className, groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TransformGroupResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TransformGroupResponse response) {
                        callback.onGroupTransformed(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onGroupDetailError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    
    /**
     * 转让群组
     */
    public void transferGroup(String groupId) {
        // The current user's out_uid is read from MiksApplication.getUserInfoBean() when the
        // method runs, so if that returns null a NullPointerException is thrown before any request
        // is made; groupId fills both the first and third arguments.
        ApiClient.getService(GroupApi.class)
                .removeUserFromGroup(groupId, MiksApplication.getUserInfoBean().getOut_uid(), groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TransformGroupResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TransformGroupResponse response) {
                        callback.onGroupTransformed(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transfer failures are reported through onGroupDetailError, so that
                        // handler receives errors from fetchGroupDetail, transformGroup and
                        // transferGroup.
                        callback.onGroupDetailError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    
    /**
     * 更改群组状态
     */
    public void changeGroupStatus(String groupId, int status) {
        // status is effectively final, so the anonymous observer captures it and both the success
        // and the error callback report the same value that was sent.
        ApiClient.getService(GroupApi.class)
                .archiveGroup(groupId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Resp<String> response) {
                        callback.onGroupStatusChanged(response, status);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onGroupStatusError(e, status);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    
    /**
     * 保存群组信息设置
     */
    public void saveGroupSetting(String groupId, int setting) {
        // Follows the same pattern as changeGroupStatus: setting goes to setNotify and is echoed
        // to whichever callback fires.
        ApiClient.getService(GroupApi.class)
                .setNotify(groupId, setting)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Resp<String> response) {
                        callback.onGroupSettingSaved(response, setting);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onGroupSettingError(e, setting);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    
    /**
     * 获取用户信息
     */
    public void fetchUserInfo() {
        // Unlike the other methods here, the Resp wrapper is unwrapped and only its data reaches
        // the callback.
        ApiClient.getService(UserApi.class)
                .getBaseInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Resp<UserInfoBean> userInfoBeanResp) {
                        // The payload is passed on as is, so onUserInfoLoaded may receive null
                        // when the response carries no data.
                        callback.onUserInfoLoaded(userInfoBeanResp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only this error path is logged, under the class-name tag; getMessage may
                        // be null, which string concatenation prints as "null".
                        Log.e(tag, "onError: " + e.getMessage());
                        callback.onUserInfoError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

/*
 * Loads the home screen's data: the user's tag status, a page of the user's groups and unread
 * notices. Each request runs on the io scheduler and reports to the MainCallback on the Android
 * main thread. Only loadUserTag binds its stream to the view's lifecycle, which requires the
 * callback to be a BaseActivity; the other two requests have no such binding and are never
 * cancelled.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.model.UserTagStatus;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.UnreadNoticeResponse;
import com.cydevia.miks.api.response.UserGroupResponse;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.GroupApi;
import com.cydevia.miks.data.api.NotifyApi;
import com.cydevia.miks.data.api.UserApi;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 主页 Presenter
 * 管理主页的数据加载和处理
 */
public class MainPresenter {
    
    private static final String TAG = "MainPresenter";
    
    /**
     * MainPresenter 回调接口
     */
    public interface MainCallback {
        void onUserTagLoaded(Resp<UserTagStatus> data);
        void onUserTagError(Throwable t);
        void onUserGroupsLoaded(UserGroupResponse data);
        void onUserGroupsError(Throwable t);
        void onUnreadNoticesLoaded(UnreadNoticeResponse data);
        void onUnreadNoticesError(Throwable t);
    }
    
    /**
     * Used as the result receiver and, in loadUserTag, cast to BaseActivity to obtain a lifecycle
     * transformer.
     */
    private final MainCallback view;
    
    public MainPresenter(MainCallback view) {
        this.view = view;
    }
    
    /**
     * 加载用户标签状态
     */
    public void loadUserTag(String token) {
        // The cast makes this method throw ClassCastException before any request is sent when the
        // callback is not a BaseActivity; the bindToLifecycle transformer is composed after the
        // thread switch, so it wraps the stream just before the observer.
        ApiClient.getService(UserApi.class).getUserTagStatus(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((BaseActivity) view).bindToLifecycle())
                .subscribe(new Observer<Resp<UserTagStatus>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Resp<UserTagStatus> userTagStatusResp) {
                        // The Resp wrapper is forwarded whole, so the receiver checks its status
                        // and data itself.
                        view.onUserTagLoaded(userTagStatusResp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onUserTagError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    
    /**
     * 加载用户群组列表
     */
    public void loadUserGroups() {
        // The organization id comes from AppConstants and System.currentTimeMillis() is read when
        // the method runs, so each call sends a fresh time value alongside the fixed 0 and 8.
        ApiClient.getService(GroupApi.class)
                .getUserGroups(AppConstants.ORGANIZATION_ID, System.currentTimeMillis(), 0, 8)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserGroupResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserGroupResponse userGroupResponse) {
                        view.onUserGroupsLoaded(userGroupResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onUserGroupsError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    
    /**
     * 加载未读通知
     */
    public void loadUnreadNotices(String token) {
        // The token and the fixed value 1 are passed to getUnreadNotices; failures go to
        // onUnreadNoticesError without being logged.
        ApiClient.getService(NotifyApi.class).getUnreadNotices(token, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnreadNoticeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UnreadNoticeResponse unreadNoticeResponse) {
                        view.onUnreadNoticesLoaded(unreadNoticeResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onUnreadNoticesError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

/*
 * Loads, edits and searches the members of a group, reporting every outcome to a
 * MemberListCallback on the Android main thread. Paged loads carry a refresh flag that is handed
 * back with the data, and updateMember hands back a new identity value, so the receiver knows how
 * to apply each result. Failures of transformMemberGroup, loadGroupUsers and loadAllUsers share
 * onLoadError, while update, delete and search each have their own error method. No request is
 * tracked, so overlapping calls may complete in any order.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.model.UserDeleteInfo;
import com.cydevia.miks.api.model.UserDeleteRequest;
import com.cydevia.miks.api.response.GroupOrCompanyUsersResponse;
import com.cydevia.miks.api.response.GroupUserInfoResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.SearchResponse;
import com.cydevia.miks.api.response.TransformGroupResponse;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.GroupApi;
import com.cydevia.miks.data.api.SearchApi;
import com.cydevia.miks.data.api.UserApi;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 成员列表 Presenter
 * 管理成员列表的数据加载和处理
 */
public class MemberListPresenter {
    
    private static final String TAG = "MemberListPresenter";
    
    /**
     * MemberListPresenter 回调接口
     */
    public interface MemberListCallback {
        /**
         * refresh is the flag passed to the load call, returned unchanged so the receiver can tell
         * which kind of load produced this page.
         */
        void onGroupUsersLoaded(GroupUserInfoResponse data, boolean refresh);
        void onAllUsersLoaded(GroupOrCompanyUsersResponse data, boolean refresh);
        void onGroupTransformed(TransformGroupResponse data);
        /**
         * newIdentity is never sent to the server; it is the value given to updateMember and
         * returned here beside the reply.
         */
        void onMemberUpdated(Resp<String> data, int newIdentity);
        void onUsersDeleted(Resp<UserDeleteInfo> data);
        void onSearchResults(SearchResponse data);
        /**
         * Shared by three methods, so the receiver cannot tell from this call alone which request
         * failed.
         */
        void onLoadError(Throwable t);
        void onUpdateError(Throwable t);
        void onDeleteError(Throwable t);
        void onSearchError(Throwable t);
    }
    
    /**
     * Held strongly and, unlike LoginPresenter's callback, used without a null check.
     */
    private final MemberListCallback view;
    
    public MemberListPresenter(MemberListCallback view) {
        this.view = view;
    }
    
    /**
     * 转移群组
     */
    public void transformMemberGroup(String className, String groupId) {
        // Makes the same deleteGroup call as GroupPresenter.transformGroup, with className in both
        // of the first two arguments, but reports failures to onLoadError.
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
                        view.onGroupTransformed(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    
    /**
     * 加载群组成员列表
     */
    public void loadGroupUsers(int page, int pageSize, String groupId, boolean refresh) {
        // observeOn comes before subscribeOn here; in RxJava subscribeOn still moves the
        // subscription, and with it the request, to the io scheduler wherever it appears, and
        // observeOn still delivers onNext and onError on the main thread.
        ApiClient.getService(UserApi.class).getGroupUsers(groupId, page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<GroupUserInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadError(e);
                    }

                    @Override
                    public void onNext(GroupUserInfoResponse d) {
                        // For example, a call with page 2 and refresh false ends here with the
                        // response for that request and the value false.
                        view.onGroupUsersLoaded(d, refresh);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    
    /**
     * 加载全部人员列表
     */
    public void loadAllUsers(int page, int pageSize, String groupId, String key, boolean refresh) {
        // key is the last argument of getUsers after groupId, page and pageSize; the same
        // scheduler ordering as loadGroupUsers applies.
        ApiClient.getService(UserApi.class).getUsers(groupId, page, pageSize, key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<GroupOrCompanyUsersResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadError(e);
                    }

                    @Override
                    public void onNext(GroupOrCompanyUsersResponse response) {
                        view.onAllUsersLoaded(response, refresh);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    
    /**
     * 更新成员身份
     */
    public void updateMember(String groupId, String userId, String identity, int newIdentity) {
        // identity is the value sent to inviteUser, while newIdentity only travels to
        // onMemberUpdated; the two are not checked against each other here.
        ApiClient.getService(UserApi.class).inviteUser(groupId, userId, identity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Resp<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Resp<String> response) {
                        view.onMemberUpdated(response, newIdentity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onUpdateError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    
    /**
     * 删除群组成员
     */
    public void deleteUsers(String className, String userIds) {
        UserDeleteRequest request = new UserDeleteRequest();
        // userIds is a single String stored in out_id_list as given; no splitting or joining of
        // ids happens here.
        request.setOut_id_list(userIds);
        ApiClient.getService(GroupApi.class)
                .removeGroupUsers(className, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<UserDeleteInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Resp<UserDeleteInfo> data) {
                        view.onUsersDeleted(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onDeleteError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    
    /**
     * 搜索人员
     */
    public void searchUsers(String groupId, String className, String key, int page, int pageSize) {
        // Arguments go in the order groupId, className, key, page, pageSize; results and failures
        // use their own search callbacks rather than onLoadError.
        ApiClient.getService(SearchApi.class).search(groupId, className, key, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SearchResponse response) {
                        view.onSearchResults(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSearchError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

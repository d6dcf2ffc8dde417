/*
 * Lists the user's groups, joins a group and searches for groups, reporting each outcome to a
 * single view. Every request runs on an io thread with callbacks on the main thread. The view is
 * held by a strong reference with no lifecycle binding, so callbacks fire whenever a reply
 * arrives. Caller-supplied type values are carried through to the callbacks so the view can tell
 * which list a result belongs to.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.model.TransformGroupResult;
import com.cydevia.miks.api.request.JoinGroupBody;
import com.cydevia.miks.api.response.SearchResponse;
import com.cydevia.miks.api.response.UserGroupResponse;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.GroupApi;
import com.cydevia.miks.data.api.SearchApi;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GroupListPresenter2 {
    private String tag = GroupListPresenter2.class.getSimpleName();
    private final GroupListView view;

    public GroupListPresenter2(GroupListView view) {
        this.view = view;
    }

    /**
     * page, groupId, index and pageSize are sent. groupType is not sent; it is returned with both
     * the success and the failure so the view can route the result, e.g. groupType 2 comes back as
     * onUserGroupsLoaded(response, 2).
     */
    public void loadUserGroups(int page, long groupId, int index, int pageSize, int groupType) {
        ApiClient.getService(GroupApi.class)
                .getUserGroups(page, groupId, index, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserGroupResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserGroupResponse userGroupResponse) {
                        view.onUserGroupsLoaded(userGroupResponse, groupType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onUserGroupsFailed(e, groupType);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * groupType is echoed to onJoinSucceeded only. onJoinFailed gets just the throwable, so the
     * view cannot tell from a failure which list the join came from.
     */
    public void joinGroup(String groupId, final int groupType) {
        JoinGroupBody joinGroupBody = new JoinGroupBody();
        // As in the detail screen, the id is sent both as a request argument and inside the body.
        joinGroupBody.setGroup_id(groupId);

        ApiClient.getService(GroupApi.class)
                .joinGroup(groupId, joinGroupBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TransformGroupResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TransformGroupResult transformGroupResult) {
                        view.onJoinSucceeded(transformGroupResult, groupType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onJoinFailed(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * All five arguments are passed to the search API unchanged, with cursor and pageSize sent as
     * strings. No value is echoed back, so overlapping searches cannot be told apart in
     * onSearchLoaded.
     */
    public void searchGroups(String query, String cursor, String pageSize, int flag, int type) {
        ApiClient.getService(SearchApi.class)
                .search(query, cursor, pageSize, flag, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SearchResponse groupDetailResponse) {
                        view.onSearchLoaded(groupDetailResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSearchFailed(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Callbacks run on the main thread. Each of the three requests has its own success and failure
     * method.
     */
    public interface GroupListView {
        void onUserGroupsLoaded(UserGroupResponse response, int groupType);

        void onSearchLoaded(SearchResponse searchResponse);

        void onUserGroupsFailed(Throwable e, int groupType);

        void onSearchFailed(Throwable e);

        void onJoinSucceeded(TransformGroupResult groupDetailResponse, int gType);

        void onJoinFailed(Throwable e);
    }
}

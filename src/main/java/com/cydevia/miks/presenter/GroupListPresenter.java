/*
 * Loads the group list and organization list for a fragment, reads the cached group list, and
 * sends group nickname changes. Each request is bound with RxLifecycle to the fragment's
 * DESTROY_VIEW event, so it stops once the view is torn down, and results reach the view only
 * through a WeakReference lookup. loadGroups with mode 1 writes the fresh list through
 * CacheUtil.saveGroupList, and loadCachedGroups reads that entry back with Gson. Every method
 * casts the view to BaseFragment when it is called, so the view passed in must be a BaseFragment
 * and must still be reachable at that moment.
 */
package com.cydevia.miks.presenter;

import com.google.gson.Gson;
import com.cydevia.miks.api.response.OrganizationResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.UserGroupResponse;
import com.cydevia.miks.base.BaseFragment;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.GroupApi;
import com.cydevia.miks.data.api.OrganizationApi;
import com.cydevia.miks.util.CacheUtil;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class GroupListPresenter {
    private String TAG = GroupListPresenter.class.getSimpleName();

    /**
     * Weak, so pending requests do not keep the fragment reachable; callbacks re-check get()
     * before each use.
     */
    private final WeakReference<GroupListView> viewRef;

    /**
     * constructor
     *
     * @param view
     */
    public GroupListPresenter(GroupListView view) {
        viewRef = new WeakReference<GroupListView>(view);
    }

    /**
     * 加载群组列表
     *
     * @param fetch_all
     * @param fetch_public
     * @param page
     * @param pageSize
     * @param mode         1 时缓存结果
     */
    public void loadGroups(final int fetch_all, int fetch_public, int page,
        final int pageSize, final int mode) {
        // The cast of viewRef.get() to BaseFragment runs before any request is made. If the view
        // has been collected or is not a BaseFragment, the call throws at this point and nothing
        // is sent. The current time in milliseconds goes as the second argument on every call.
        ApiClient.getService(GroupApi.class)
            .getUserGroups(fetch_all, System.currentTimeMillis(), page, pageSize)
            .compose(((BaseFragment) viewRef.get()).bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<UserGroupResponse>() {
                @Override public void onNext(UserGroupResponse response) {
                    // Both branches hand the response to the view the same way. mode 1 also caches
                    // it, after the view call, and caches it even when the view has already been
                    // collected, so a later loadCachedGroups can still see it.
                    if (mode == 1) {
                        if (viewRef.get() != null) {
                            viewRef.get().onGroupsLoaded(response);
                        }
                        //缓存数据
                        CacheUtil.saveGroupList(response);
                    } else {
                        if (viewRef.get() != null) {
                            viewRef.get().onGroupsLoaded(response);
                        }
                    }
                }

                @Override public void onComplete() {
                }

                @Override public void onError(Throwable e) {
                    if (viewRef.get() != null) {
                        viewRef.get().onGroupsError(e);
                    }
                }

                @Override public void onSubscribe(Disposable d) {

                }
            });
    }

    /**
     * 组织信息列表
     */
    public void loadOrganization() {
        // Delivers the organization list to onOrganizationLoaded when the view is still reachable;
        // the request ends at DESTROY_VIEW like the others.
        ApiClient.getService(OrganizationApi.class)
            .getOrganizations()
            .compose(((BaseFragment) viewRef.get()).bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<OrganizationResponse>() {
                @Override public void onNext(OrganizationResponse response) {
                    if (viewRef.get() != null) {
                        viewRef.get().onOrganizationLoaded(response);
                    }
                }

                @Override public void onSubscribe(Disposable d) {

                }

                @Override public void onComplete() {

                }

                @Override public void onError(Throwable e) {

                }
            });
    }

    /**
     * 群昵称修改
     *
     * @param id
     * @param rid
     * @param nickname
     * @param icon
     */
    public void updateGroup(String id, String rid, String nickname, String icon) {
        // A successful response triggers no view callback; only failures are reported, through the
        // same onGroupsError used by loadGroups.
        ApiClient.getService(GroupApi.class)
            .setUserNickname(id, rid, id,nickname,icon)
            .compose(((BaseFragment) viewRef.get()).bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Resp<String>>() {
                @Override public void onNext(Resp<String> response) {
                }

                @Override public void onSubscribe(Disposable d) {

                }

                @Override public void onComplete() {

                }

                @Override public void onError(Throwable e) {
                    if (viewRef.get() != null) {
                        viewRef.get().onGroupsError(e);
                    }
                }
            });
    }

    /**
     * 加载缓存数据
     *
     */
    public void loadCachedGroups() {
        // Reads and parses the cached group JSON on an io thread. A missing entry becomes an
        // error, because RxJava 2 turns a null error into a NullPointerException, and a parse
        // failure does too. Both end in onCachedGroupsLoaded(null), so null means there is nothing
        // usable in the cache.
        Observable.create((ObservableOnSubscribe<UserGroupResponse>) emitter -> {
            String data = CacheUtil.getGroupList();
            if (data != null) {
                try {
                    UserGroupResponse response =
                        new Gson().fromJson(data, UserGroupResponse.class);
                    emitter.onNext(response);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            } else {
                emitter.onError(null);
            }
        }).subscribeOn(Schedulers.io()).compose(((BaseFragment) viewRef.get()).bindUntilEvent(FragmentEvent.DESTROY_VIEW)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UserGroupResponse>() {
            @Override public void accept(UserGroupResponse userMessageResponse)
                throws Exception {
                if (viewRef.get() != null) {
                    viewRef.get().onCachedGroupsLoaded(userMessageResponse);
                }
            }
        }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) throws Exception {
                if (viewRef.get() != null) {
                    viewRef.get().onCachedGroupsLoaded(null);
                }
            }
        });
    }

    /**
     * All callbacks run on the main thread; onCachedGroupsLoaded receives null when the cache is
     * empty or unreadable.
     */
    public interface GroupListView {

        void onOrganizationLoaded(OrganizationResponse response);

        void onGroupsLoaded(UserGroupResponse response);

        void onCachedGroupsLoaded(UserGroupResponse response);

        void onGroupChanged(UserGroupResponse response);

        void onGroupsError(Throwable e);
    }
}

/*
 * Runs app-level syncs with the server as static, fire-and-forget calls whose results update
 * shared state: MiksApplication's in-memory user, org and node, the stored login user through
 * UserDaoManager, and the API session through UserSessionUtils.initApi. Most requests run on the
 * io scheduler and their responses are handled on the Android main thread. Their onError callbacks
 * do nothing, so a failed request leaves local state unchanged. Push registration stores
 * push_state 0 and unregistration stores 1. The org, in_type, node and user-info refreshes
 * reselect the current org or node and re-init the API, and cached glance rows are deleted only
 * after the server accepts them.
 */
package com.cydevia.miks.presenter;

import com.cydevia.miks.api.dao.GlanceDaoManager;
import com.cydevia.miks.api.dao.UserDaoManager;
import com.cydevia.miks.api.entity.GlanceEntity;
import com.cydevia.miks.api.entity.UserEntity;
import com.cydevia.miks.api.model.EndInfo;
import com.cydevia.miks.api.model.GlanceInfo;
import com.cydevia.miks.api.model.NodeInfo;
import com.cydevia.miks.api.model.NodeListInfo;
import com.cydevia.miks.api.model.OrgBean;
import com.cydevia.miks.api.model.OrganizationInfo;
import com.cydevia.miks.api.model.StartInfo;
import com.cydevia.miks.api.model.UserInfoBean;
import com.cydevia.miks.api.request.GlancePostBody;
import com.cydevia.miks.api.request.UnregistPushBody;
import com.cydevia.miks.api.response.NodeListResponse;
import com.cydevia.miks.api.response.OrganizationResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.UserGroupBaseInfoResp;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.event.OrgListEvent;
import com.cydevia.miks.push.ActivityTracker;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.ArticleApi;
import com.cydevia.miks.data.api.DeviceApi;
import com.cydevia.miks.data.api.OrganizationApi;
import com.cydevia.miks.data.api.UserApi;
import com.cydevia.miks.rx.SchedulerTransformers;
import com.cydevia.miks.util.DeviceUtils;
import com.cydevia.miks.util.UserSessionUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;

/**
 * 应用相关业务的 RxJava 编排类。
 */
public class AppPresenter {
    private static final String TAG = "AppPresenter";

    /**
     * 注册推送。
     */
    public static void registerPush(String uuid, String pushId, String mobileType, String mobileVersion, String mobileName, int version) {
        // Sends the device details to DeviceApi.registerDevice. On a response, the stored login
        // user gets push_state 0, the value that unregisterPush replaces with 1.
        ApiClient.getService(DeviceApi.class).registerDevice(uuid, pushId, mobileType, mobileVersion, mobileName, version)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        // Skips the local update when the application instance is gone or
                        // ActivityTracker counts no activities. A response arriving at such a time
                        // leaves the stored push_state unchanged.
                        if (MiksApplication.getInstance() == null || ActivityTracker.getCount() <= 0) {
                            return;
                        }
                        UserEntity userEntity = null;
                        if (MiksApplication.getInstance() != null) {
                            userEntity = UserDaoManager.getLoginUser(MiksApplication.getInstance());
                        }
                        if (userEntity != null) {
                            userEntity.setPush_state(0);
                            UserDaoManager.updateUser(MiksApplication.getInstance(), userEntity);
                        }
                    }

                    // A failed registration leaves the stored push_state as it was.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 同步组织信息。
     */
    public static void syncOrganizations() {
        // Fetches the organization list and, on the main thread, makes its last entry the current
        // organization in memory, in the stored user row and in the API session.
        ApiClient.getService(OrganizationApi.class).getOrganizations().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrganizationResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrganizationResponse organizationResponse) {

                        if (MiksApplication.getInstance() == null) {
                            return;
                        }

                        List<OrgBean> orgBeans = organizationResponse.getData().getOrgs();
                        // A null list leaves everything unchanged. An empty list still runs the
                        // rest, with a null current org.
                        if (orgBeans == null) {
                            return;
                        }

                        OrgBean orgBean = null;

                        // Takes the last element: for orgs [A, B, C] the current org becomes C,
                        // and for an empty list orgBean stays null. refreshUserInfo picks index 0
                        // instead.
                        if (orgBeans.size() > 0) {
                            orgBean = orgBeans.get(orgBeans.size() - 1);
                        }

                        MiksApplication.getUserInfoBean().setOrg_list(orgBeans);
                        // 切换当前组织
                        MiksApplication.setCurrentOrg(orgBean);

                        //更新到本地数据库
                        UserEntity userEntity = UserDaoManager.getLoginUser(MiksApplication.getInstance());
                        // Mirrors the in-memory change onto the stored login user row when one
                        // exists. After that, the session is re-initialized with the chosen org
                        // id, or with an empty string when the list was empty.
                        if (userEntity != null) {
                            userEntity.setOrg_list(orgBeans);
                            userEntity.setCurrentOrg(orgBean);
                            UserDaoManager.updateUser(MiksApplication.getInstance(), userEntity);
                        }

                        // 更新会话信息
                        UserSessionUtils.initApi(MiksApplication.getApi(), MiksApplication.getUserInfoBean().getSession_key(),
                                orgBean == null ? "" : orgBean.getOrg_id());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 刷新用户的 in_type。
     */
    public static void refreshInType() {
        // Reads in_type from the user group info endpoint and copies it to the in-memory
        // UserInfoBean and the stored login user. It skips both writes when the bean or the
        // response data is null.
        ApiClient.getService(UserApi.class).getUserGroupInfo().compose(SchedulerTransformers.ioToMain()).subscribe(
                new Observer<UserGroupBaseInfoResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserGroupBaseInfoResp userGroupBaseInfoResp) {

                        if (MiksApplication.getUserInfoBean() == null || userGroupBaseInfoResp.getData() == null) {
                            return;
                        }

                        MiksApplication.getUserInfoBean().setIn_type(userGroupBaseInfoResp.getData().getIn_type());
                        //更新到本地数据库
                        UserEntity userEntity = UserDaoManager.getLoginUser(MiksApplication.getInstance());
                        if (userEntity != null) {
                            userEntity.setIn_type(userGroupBaseInfoResp.getData().getIn_type());
                            UserDaoManager.updateUser(MiksApplication.getInstance(), userEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 上传缓存的浏览数据。
     */
    public static void uploadPendingGlances() {
        // Returns at once unless the app instance exists and a user is logged in, so in that case
        // no thread is started.
        if (MiksApplication.getInstance() == null || !UserSessionUtils.isLoggedIn()) {
            return;
        }

        // Database reads run on a new thread, not on the caller's.
        new Thread() {
            @Override
            public void run() {
                // The count is checked first, so when nothing is cached no rows are loaded and no
                // upload is sent.
                long glanceCount = GlanceDaoManager.getGlanceCount(MiksApplication.getInstance());
                if (glanceCount > 0) {
                    List<GlanceEntity> glanceEntities = GlanceDaoManager.getPushGlance(MiksApplication.getInstance());
                    List<GlanceInfo> glanceInfos = new ArrayList<>();
                    for (int i = 0; i < glanceEntities.size(); i++) {
                        GlanceEntity glanceEntity = glanceEntities.get(i);
                        // Type 0 rows are start records parsed as StartInfo. Every other type
                        // value becomes an EndInfo, so an unexpected type is still sent as an end
                        // record.
                        if (glanceEntity.getType() == 0) {
                            // start
                            glanceInfos.add(StartInfo.parse(glanceEntity));
                        } else {
                            glanceInfos.add(EndInfo.parse(glanceEntity));
                        }
                    }
                    // The rows read here are deleted by postGlance once the upload succeeds, so a
                    // failed upload keeps them stored.
                    GlancePostBody glancePostBody = new GlancePostBody();
                    glancePostBody.setData(glanceInfos);
                    // postGlance subscribes on io and returns immediately, so this thread ends
                    // without waiting for the upload.
                    postGlance(glancePostBody, glanceEntities);
                }
            }
        }.start();
    }

    /**
     * 取消推送注册。
     */
    public static void unregisterPush() {
        // The device uuid is passed both as a separate argument and inside UnregistPushBody. On a
        // response, the stored login user gets push_state 1, the counterpart of registerPush's 0.
        UnregistPushBody unregistPushBody = new UnregistPushBody();
        unregistPushBody.setDevice_uuid(DeviceUtils.getDeviceUuid());
        ApiClient.getService(DeviceApi.class).unregisterPush(DeviceUtils.getDeviceUuid(), unregistPushBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        // Same guard as registerPush: with no app instance or no tracked
                        // activities, the response is dropped and push_state stays as stored.
                        if (MiksApplication.getInstance() == null || ActivityTracker.getCount() <= 0) {
                            return;
                        }
                        UserEntity userEntity = null;
                        if (MiksApplication.getInstance() != null) {
                            userEntity = UserDaoManager.getLoginUser(MiksApplication.getInstance());
                        }
                        if (userEntity != null) {
                            userEntity.setPush_state(1);
                            UserDaoManager.updateUser(MiksApplication.getInstance(), userEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 获取 NODE 信息
     */
    public static void syncNodes() {
        // Fetches the node list from the alternate service and stores it in MiksApplication. It
        // then picks which node to make current and re-initializes the API when that node changes.
        ApiClient.getAlternateService(DeviceApi.class).getServices().compose(SchedulerTransformers.ioToMain())
                .subscribe(new Observer<NodeListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NodeListResponse nodeListResponse) {
                        // 将结果存储，并根据当前节点判断是否需要进行更新。
                        List<NodeInfo> nodeInfos = nodeListResponse.getData().getDatas();
                        MiksApplication.setNodeInfoList(nodeInfos);

                        // This index is used whenever the current node cannot be matched. It
                        // relies on the list having at least one entry, since get(0) is read
                        // without a size check.
                        final int defaultNodeIndex = 0;

                        // 当前节点的 API 不含 "https://" 时不做处理
                        if (MiksApplication.getCurrentNode() == null ||
                                MiksApplication.getCurrentNode().getApi().contains("https://")) {
                            // A value of -1 means not found. The loop keeps the last match, so
                            // when ids repeat the later entry wins.
                            int currentIndex = -1;
                            if (MiksApplication.getCurrentNode() != null) {
                                // 按 id 搜索列表中是否有对应的节点
                                for (int i = 0; i < nodeInfos.size(); i++) {
                                    if (nodeInfos.get(i).getId().equals(MiksApplication.getCurrentNode().getId())) {
                                        currentIndex = i;
                                    }
                                }

                                // 未找到或 API 不一致时更新节点，未找到则使用默认节点。
                                if (currentIndex == -1 || !nodeInfos.get(currentIndex).getApi().equals(MiksApplication.getApi())) {
                                    // Example: if the current id "7" is absent from the list,
                                    // currentIndex stays -1 and node 0 becomes current. If "7"
                                    // sits at index 2 but its api differs from
                                    // MiksApplication.getApi(), node 2 is set. When both match,
                                    // nothing changes.
                                    MiksApplication.setCurrentNode(nodeInfos.get(currentIndex == -1 ? defaultNodeIndex : currentIndex));
                                    // 更新本地节点信息
                                    UserSessionUtils.updateNodeInfo(MiksApplication.getInstance(), MiksApplication.getCurrentNode());
                                    // 重设 API
                                    UserSessionUtils.initApi(MiksApplication.getApi(), MiksApplication.getUserInfoBean().getSession_key(),
                                            MiksApplication.getCurOrgId());
                                }

                                // Returns here whether or not the node changed, so the API search
                                // below runs only when there was no current node.
                                return;
                            }


                            // 当前没有节点信息，按 API 搜索

                            int index = -1;
                            // As with the id search, the last matching entry wins, and no match
                            // falls back to node 0.
                            for (int i = 0; i < nodeInfos.size(); i++) {

                                if (MiksApplication.getApi().equals(nodeInfos.get(i).getApi())) {
                                    index = i;
                                }
                            }

                            // With no current node, a node is always set and the API
                            // re-initialized, even when the match equals the API already in use.
                            MiksApplication.setCurrentNode(nodeInfos.get(index == -1 ? defaultNodeIndex : index));
                            // 更新本地节点信息
                            UserSessionUtils.updateNodeInfo(MiksApplication.getInstance(), MiksApplication.getCurrentNode());
                            // 重设 API
                            UserSessionUtils.initApi(MiksApplication.getApi(), MiksApplication.getUserInfoBean().getSession_key(),
                                    MiksApplication.getCurOrgId());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 批量上传浏览数据。
     */
    public static void postGlance(GlancePostBody glancePostBody, List<GlanceEntity> sent) {
        // The sent rows are deleted once the server takes them; a failed upload keeps them.
        ApiClient.getService(ArticleApi.class).postGlance(glancePostBody).subscribeOn(Schedulers.io())
                .subscribe(body -> GlanceDaoManager.delete(MiksApplication.getInstance(), sent), e -> { });
    }

    /**
     * Calls ArticleApi.getArticle with the key and discards the response. Because subscribe() is
     * given no error consumer, a failed request is routed to RxJavaPlugins.onError.
     */
    public static void postGlanceByKey(String key) {
        ApiClient.getService(ArticleApi.class).getArticle(key).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe();
    }


    /**
     * 刷新用户基础信息。
     */
    public static void refreshUserInfo(boolean fromChangeOrg) {

        // Loads the user's base info and stores it through UserSessionUtils.updateUserInfo. It
        // then broadcasts an OrgListEvent and re-initializes the API with the first org, but only
        // when fromChangeOrg is true or in_type changed.
        ApiClient.getService(UserApi.class).getBaseInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Resp<UserInfoBean> baseInfoBeanResp) {
                        // Drops the response when it or its data is null, when the app instance is
                        // gone, or when no user is logged in any more.
                        if (baseInfoBeanResp == null ||
                                baseInfoBeanResp.getData() == null ||
                                MiksApplication.getInstance() == null ||
                                !UserSessionUtils.isLoggedIn()) {
                            return;
                        }

                        // The old in_type is read first, because updateUserInfo copies the new
                        // one into MiksApplication.getUserInfoBean().
                        int oldInType = MiksApplication.getUserInfoBean() != null
                                ? MiksApplication.getUserInfoBean().getIn_type() : 0;
                        UserSessionUtils.updateUserInfo(MiksApplication.getInstance(), baseInfoBeanResp.getData());
                        // An org change always re-broadcasts; otherwise only an in_type that
                        // differs from the one held before this refresh does.
                        if (fromChangeOrg
                                || (MiksApplication.getUserInfoBean() != null
                                && baseInfoBeanResp.getData().getIn_type() != oldInType)) {
                            // Example: a held in_type of 1 and a fetched 2, with fromChangeOrg
                            // false, posts the event, while a fetched 1 posts nothing. Listeners
                            // receive the fetched in_type and org list.
                            EventBus.getDefault().post(new OrgListEvent(baseInfoBeanResp.getData().getIn_type(), baseInfoBeanResp.getData().getOrg_list()));

                            OrgBean currentOrg = null;
                            // Picks the first org, unlike syncOrganizations, which picks the last.
                            // An empty list passes an empty org id to initApi.
                            if (baseInfoBeanResp.getData().getOrg_list().size() > 0) {
                                currentOrg = baseInfoBeanResp.getData().getOrg_list().get(0);
                            }

                            UserSessionUtils.initApi(MiksApplication.getApi(), MiksApplication.getUserInfoBean().getSession_key(),
                                    currentOrg == null ? "" : currentOrg.getOrg_id());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

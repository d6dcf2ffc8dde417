/*
 * Holds process-wide app state in static fields and runs startup in a fixed order. onCreate
 * records the instance, starts activity tracking, and runs configuration, initializers, refresh
 * defaults, the router and network setup. It then either restores a saved login or installs the
 * API with an empty session key and org id, and finally subscribes to UserSessionEvent. Each such
 * event reinstalls the API from the current node's address, the user's session key and the current
 * org id, so callers set those statics before posting it. The lifecycle callbacks count started
 * activities to tell foreground from background and to drive clipboard watching.
 */
package com.cydevia.miks.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.api.model.NodeInfo;
import com.cydevia.miks.api.model.OrgBean;
import com.cydevia.miks.api.model.UserInfoBean;
import com.cydevia.miks.clipboard.ClipboardWatcher;
import com.cydevia.miks.conf.ConfigurationCallback;
import com.cydevia.miks.conf.MiksConfiguration;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.plugin.ARoute.Router;
import com.cydevia.miks.push.ActivityTracker;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.util.PostNetworkInitializer;
import com.cydevia.miks.util.PrimaryInitializer;
import com.cydevia.miks.util.SecondaryInitializer;
import com.cydevia.miks.util.ScreenUtils;
import com.cydevia.miks.util.UserSessionEvent;
import com.cydevia.miks.util.UserSessionUtils;
import com.cydevia.miks.util.density.DensityHolder;
import com.cydevia.miks.widget.CustomClassicsHeader4;
import com.cydevia.miks.network.RequestInterceptor;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.List;

import okhttp3.Interceptor;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class MiksApplication extends Application {
    private static final String TAG = "MiksApplication";


    /**
     * Default base URL. It is handed to ApiClient.initAlternate and to the logged-out initApi
     * call, and getApi falls back to it.
     */
    private static final String api = "https://api.service.example";

    /**
     * When this is null, onEventMainThread installs the API with an empty session key.
     */
    private static UserInfoBean user;


    /**
     * Drives getApi and getCurNodeId. A node with a non-empty api replaces the default base URL.
     */
    private static NodeInfo currentNode;

    private static OrgBean currentOrg;

    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static MiksApplication miksApplication;



    public static MiksApplication getInstance() {

        return miksApplication;
    }

    public static UserInfoBean getUserInfoBean() {
        return user;
    }

    public static void setUserInfoBean(UserInfoBean userInfoBean) {
        user = userInfoBean;
    }

    public static NodeInfo getCurrentNode() {
        return currentNode;
    }

    public static void setCurrentNode(NodeInfo currentNode) {
        MiksApplication.currentNode = currentNode;
    }

    public static OrgBean getCurrentOrg() {
        return currentOrg;
    }

    public static void setCurrentOrg(OrgBean currentOrg) {
        MiksApplication.currentOrg = currentOrg;
    }

    /**
     * Never returns null. With no org, or an org whose id is empty, the result is "".
     */
    public static String getCurOrgId() {
        if (currentOrg != null && !TextUtils.isEmpty(currentOrg.getOrg_id())) {
            return currentOrg.getOrg_id();
        }
        return "";
    }

    public static String getCurNodeId() {
        if (currentNode != null && !TextUtils.isEmpty(currentNode.getId())) {
            return currentNode.getId();
        }
        return "";
    }

    /**
     * Prefers the current node's address. If currentNode is null, or its api is empty, the default
     * api is returned.
     */
    public static String getApi() {

        if (currentNode != null && !TextUtils.isEmpty(currentNode.getApi())) {
            return currentNode.getApi();
        }
        return api;
    }


    private static List<NodeInfo> nodeInfoList;

    private static List<GroupDetailInfo> groupInfos;

    public static String getDeviceToken() {
        return deviceToken;
    }

    public static void setDeviceToken(String deviceToken) {
        MiksApplication.deviceToken = deviceToken;
    }

    private static String deviceToken;


    public static List<NodeInfo> getNodeInfoList() {
        return nodeInfoList;
    }

    public static List<GroupDetailInfo> getGroupInfos() {
        return groupInfos;
    }

    public static void setGroupInfos(List<GroupDetailInfo> groupInfos) {
        MiksApplication.groupInfos = groupInfos;
    }

    public static void setNodeInfoList(List<NodeInfo> nodeInfoList) {
        MiksApplication.nodeInfoList = nodeInfoList;
    }

    /**
     * Set only through setLogin. The lifecycle callbacks check UserSessionUtils.isLoggedIn instead
     * of this flag.
     */
    private static boolean isLogin;

    public static boolean isIfShowClip() {
        return ifShowClip;
    }

    public static void setIfShowClip(boolean ifShowClip) {
        MiksApplication.ifShowClip = ifShowClip;
    }

    /**
     * Set to true each time the started-activity count drops to zero. Nothing in this class sets
     * it back to false.
     */
    private static boolean ifShowClip;


    public static boolean isLogin() {
        return isLogin;
    }

    public static void setLogin(boolean login) {
        isLogin = login;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so the extra dex files are loaded before onCreate or any class
        // they contain is used.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the initializers below can reach getInstance.
        miksApplication = this;
        // Registered before any initializer so the activity count is already tracked when the
        // first activity starts.
        registerLifecycleCallback();
        MiksConfiguration.init(new ConfigurationCallback(this));
        PrimaryInitializer.init(this);
        SecondaryInitializer.init(this);
        initSmartRefresh();
        Router.init(this);
        ApiClient.initAlternate(api, new Interceptor[]{new RequestInterceptor()});
        // Runs only after ApiClient.initAlternate has been given the default api and a
        // RequestInterceptor.
        PostNetworkInitializer.init(this);
        DensityHolder.setDensity( ScreenUtils.getDisplayMetrics(this).density);

        // 在应用初始化的时候判断登录态，如果登录了就别安装了
        if (UserSessionUtils.hasLocalLogin(this)) {
            // With a saved login, restoring it replaces the anonymous initApi call in the other
            // branch.
            UserSessionUtils.restoreLoginUser(this);
        } else {
            UserSessionUtils.initApi(api, "", "");
        }
        // Registered last, so any UserSessionEvent posted during the steps above is not delivered
        // here.
        EventBus.getDefault().register(this);
    }

    /**
     * Priority 1000 places this ahead of lower-priority main-thread subscribers, so the API is
     * reinstalled before they handle the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1000)
    public void onEventMainThread(UserSessionEvent event) {
        // 再去粗暴地安装session
        String sessionKey = getUserInfoBean() != null ? getUserInfoBean().getSession_key() : "";

        UserSessionUtils.initApi(MiksApplication.getApi(), sessionKey, MiksApplication.getCurOrgId());
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, so on real devices Router.cleanup
        // and the unregister are not reached.
        super.onTerminate();
        Router.cleanup();
        EventBus.getDefault().unregister(this);
    }

    private void initSmartRefresh() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {

            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout refreshLayout) {
                // Each refresh layout that gets this default header also gets an 800 ms rebound
                // and a maximum drag of twice the header height.
                refreshLayout.setReboundDuration(800);
                refreshLayout.setHeaderMaxDragRate(2f);
                return new CustomClassicsHeader4(context)
                        .setShowLastUpdateTime(true)
                        .setFinishDuration(0);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {


            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter classicsFooter = new ClassicsFooter(context);
                // FixedBehind keeps the footer in place behind the content while the list slides
                // up to reveal it.
                classicsFooter.setSpinnerStyle(SpinnerStyle.FixedBehind);
                classicsFooter.setFinishDuration(0);
                return classicsFooter;
            }
        });
    }

    private void registerLifecycleCallback() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                if (activity instanceof MainActivity) {
                    ActivityTracker.getInstance().setMainActivity((MainActivity) activity);
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // The count rises on every start. A value of 1 means the first activity became
                // visible after none were, which is treated as the app coming to the foreground.
                ActivityTracker.incrementCount();
                if (ActivityTracker.getCount() == 1 && UserSessionUtils.isLoggedIn()) {
                    // 应用才激活，这时候控制对剪切板的检测为
                    ClipboardWatcher.onAppForeground(false);
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                ActivityTracker.getInstance().setActivity(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // Each stop lowers the count. At zero no activity is started, so the current
                // activity is cleared, clipboard watching is told the app went to the background,
                // and ifShowClip is set.
                ActivityTracker.decrementCount();

                if (ActivityTracker.getCount() == 0) {
                    ActivityTracker.getInstance().setActivity((Activity) null);
                    ClipboardWatcher.onAppBackground();
                    setIfShowClip(true);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Drops the tracker's MainActivity reference when a MainActivity is destroyed.
                if (activity instanceof MainActivity) {
                    ActivityTracker.getInstance().setMainActivity(null);
                }
            }
        });
    }
}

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
import com.cydevia.miks.plugin.ARoute.ARouteHelper;
import com.cydevia.miks.tracker.ActivityTracker;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.util.DisplayUtils;
import com.cydevia.miks.util.PostNetworkInitializer;
import com.cydevia.miks.util.PrimaryInitializer;
import com.cydevia.miks.util.SecondaryInitializer;
import com.cydevia.miks.util.SessionUtils;
import com.cydevia.miks.util.UserSessionEvent;
import com.cydevia.miks.util.density.DensityHolder;
import com.cydevia.miks.widget.AphorismHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * Keeps session state (user, node, org, device token, lists) in statics, so it lasts for the whole
 * process and is gone once the process is killed.
 */
public class MiksApplication extends Application {
    private static final String TAG = "MiksApplication";


    /**
     * Default host, used whenever no current node has a non-empty API. onCreate passes it directly
     * rather than through getApi.
     */
    private static final String api = "https://api.service.example";

    private static UserInfoBean user;


    private static NodeInfo currentNode;

    private static OrgBean currentOrg;

    /**
     * Assigned in onCreate, so it is null before that runs.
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
     * Returns "" instead of null when there is no org or its id is empty. getCurNodeId follows the
     * same rule.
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
     * A non-empty API on the current node wins; otherwise the default host is returned.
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

    private static boolean isLogin;

    public static boolean isIfShowClip() {
        return ifShowClip;
    }

    public static void setIfShowClip(boolean ifShowClip) {
        MiksApplication.ifShowClip = ifShowClip;
    }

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
        // Runs in attachBaseContext so classes in secondary dex files can load before onCreate
        // uses them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the initializers below can reach the instance through getInstance.
        miksApplication = this;
        // Registered before any activity starts so the started count begins at zero and stays
        // balanced.
        registerLifecycleCallback();
        MiksConfiguration.init(new ConfigurationCallback(this));
        PrimaryInitializer.init(this);
        SecondaryInitializer.init(this);
        initSmartRefresh();
        ARouteHelper.init(this);
        // The base client exists before PostNetworkInitializer runs.
        ApiClient.setupBaseClient(api);
        PostNetworkInitializer.init(this);
        DensityHolder.setDensity( DisplayUtils.getDisplayMetrics(this).density);

        // 在应用初始化的时候判断登录态，如果登录了就别安装了
        if (SessionUtils.hasStoredSession(this)) {
            // A stored session is installed here; the plain API client is set up only when there
            // is none.
            SessionUtils.installSession(this);
        } else {
            ApiClient.setupApiClient(api);
        }
        EventBus.f().e(this);
    }

    /**
     * Priority 1000 puts this ahead of lower-priority main-thread subscribers to UserSessionEvent,
     * so the session is reapplied before they react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1000)
    public void onEventMainThread(UserSessionEvent event) {
        // 再去粗暴地安装session
        String sessionKey = getUserInfoBean() != null ? getUserInfoBean().getSession_key() : "";

        // With no user loaded the key is "", and with no org the org id is "".
        SessionUtils.applySession(MiksApplication.getApi(), sessionKey, MiksApplication.getCurOrgId());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ARouteHelper.destroy();
        EventBus.f().g(this);
    }

    private void initSmartRefresh() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {

            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout refreshLayout) {
                refreshLayout.b(800);
                refreshLayout.d(2f);
                return new AphorismHeader<AphorismHeader>(context)
                        .b(true)
                        .a(0);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {


            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter classicsFooter = new ClassicsFooter(context);
                classicsFooter.a(SpinnerStyle.f);
                classicsFooter.d(0);
                return classicsFooter;
            }
        });
    }

    /**
     * The started-activity count is the foreground signal: 0 to 1 means the app came forward, and
     * back to 0 means it went to the background.
     */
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
                ActivityTracker.increaseStartedCount();
                // Only the first start after the background counts, and the clipboard check runs
                // only for a logged-in session.
                if (ActivityTracker.getStartedCount() == 1 && SessionUtils.isLoggedIn()) {
                    // 应用才激活，这时候控制对剪切板的检测为
                    ClipboardWatcher.onAppForeground(false);
                }
                String message = "onActivityStarted: " + activity.getComponentName() + " " + ActivityTracker.getStartedCount();
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                String message = "onActivityResumed: " + ActivityTracker.getStartedCount();
                // Tracks the latest resumed activity. It is cleared only once no activity remains
                // started.
                ActivityTracker.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                String message = "onActivityPaused: " + activity.getComponentName() + " " + ActivityTracker.getStartedCount();
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                ActivityTracker.decreaseStartedCount();

                // No started activity remains. ifShowClip is set so the next return to the
                // foreground may show the clipboard.
                if (ActivityTracker.getStartedCount() == 0) {
                    ActivityTracker.getInstance().setCurrentActivity((Activity) null);
                    ClipboardWatcher.onAppBackground();
                    setIfShowClip(true);
                }
                String message = "onActivityStopped: " + activity.getComponentName() + " " + ActivityTracker.getStartedCount();
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (activity instanceof MainActivity) {
                    ActivityTracker.getInstance().setMainActivity(null);
                }
            }
        });
    }
}

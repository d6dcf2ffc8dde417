package com.cydevia.miks.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.dao.UserDaoManager;
import com.cydevia.miks.api.entity.UserEntity;
import com.cydevia.miks.api.model.NodeInfo;
import com.cydevia.miks.api.model.PushInfo;
import com.cydevia.miks.api.model.SeparateCountBean;
import com.cydevia.miks.api.model.UserInfoBean;
import com.cydevia.miks.api.model.UserTagStatus;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.UnreadNoticeResponse;
import com.cydevia.miks.api.response.UserGroupResponse;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.constants.ActionKeys;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.event.BooleanHolder;
import com.cydevia.miks.event.CountHolder;
import com.cydevia.miks.event.GroupListRefreshEvent;
import com.cydevia.miks.event.IntPair;
import com.cydevia.miks.event.OrgListEvent;
import com.cydevia.miks.event.PageRange;
import com.cydevia.miks.event.ScrollToTopEvent;
import com.cydevia.miks.event.StatusTriple;
import com.cydevia.miks.event.TabState;
import com.cydevia.miks.event.TextValue;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.network.RequestInterceptor;
import com.cydevia.miks.plugin.ARoute.RoutePath;
import com.cydevia.miks.plugin.ARoute.Router;
import com.cydevia.miks.presenter.AppPresenter;
import com.cydevia.miks.presenter.MainPresenter;
import com.cydevia.miks.push.PushManager;
import com.cydevia.miks.push.mipush.MiPushMessageReceiver;
import com.cydevia.miks.ui.create.OrgInviteActivity;
import com.cydevia.miks.ui.main.discover.DiscoverFragment;
import com.cydevia.miks.ui.main.dynamic.DynamicFragment;
import com.cydevia.miks.ui.main.group.GroupFragment;
import com.cydevia.miks.ui.main.message.MessageFragment;
import com.cydevia.miks.ui.main.mine.MineFragment;
import com.cydevia.miks.util.PrefsUtil;
import com.cydevia.miks.util.UserSessionEvent;
import com.cydevia.miks.util.UserSessionUtils;
import com.cydevia.miks.widget.BadgeView;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import okhttp3.Interceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: five tabs shown and hidden under the bottom navigation, the unread counts of the
 * message tab, and the app-level syncs that run once the user is signed in.
 */
public class MainActivity extends BaseMainActivity implements MainPresenter.MainCallback {

    public static MainActivity instance;

    private final int[] tabIds = {R.id.navigation_miks, R.id.navigation_descory, R.id.navigation_group,
            R.id.navigation_message, R.id.navigation_mine};
    private final TabState.TabType[] tabTypes = {TabState.TabType.MIKS, TabState.TabType.DISCOVER,
            TabState.TabType.GROUP, TabState.TabType.MESSAGE, TabState.TabType.MY};
    private final Fragment[] tabs = new Fragment[tabIds.length];
    private int currentTab = -1;

    private MainPresenter presenter;
    private int interactUnread;
    private int noticeUnread;
    /** Unread interact + notice count on the message tab. */
    private BadgeView messageBadge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        presenter = new MainPresenter(this);

        mainNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int index = indexOf(item.getItemId());
                if (index == currentTab) {
                    // A second tap on the shown tab takes its list back to the top and reloads it.
                    EventBus.getDefault().post(new ScrollToTopEvent());
                    EventBus.getDefault().post(new TabState(tabTypes[index], false));
                    return true;
                }
                showTab(index);
                return true;
            }
        });
        addMessageBadge();
        // The unread counts come first: the message tab is created with them.
        onNewNotice(true, false);
        selectTab(getIntent().getIntExtra("selectedTab", R.id.navigation_miks));

        setupRequestHeaders();
        AppPresenter.syncNodes();
        AppPresenter.syncOrganizations();
        AppPresenter.refreshUserInfo(false);
        AppPresenter.uploadPendingGlances();
        // Notifications switched off in the settings (push_state 1) stay off.
        UserEntity loginUser = UserDaoManager.getLoginUser(this);
        if (loginUser == null || loginUser.getPush_state() != 1) {
            PushManager.register(this);
        }
        // The share menu offers the user's groups from the start.
        presenter.loadUserGroups();
        UserInfoBean user = MiksApplication.getUserInfoBean();
        if (user != null && !PrefsUtil.isUserTag(this, user.getOut_uid())) {
            presenter.loadUserTag(user.getOut_uid());
        }
        routePush(getIntent().getBundleExtra("mi_push"));
        // The sign-in screens beneath close.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ActionKeys.appIntoMainSuccess));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra("selectedTab")) {
            selectTab(intent.getIntExtra("selectedTab", R.id.navigation_miks));
        }
        routePush(intent.getBundleExtra("mi_push"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
    }

    private int indexOf(int itemId) {
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == itemId) {
                return i;
            }
        }
        return 0;
    }

    private void selectTab(int itemId) {
        mainNavigation.setSelectedItemId(itemId);
        showTab(indexOf(itemId));
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return DiscoverFragment.newInstance();
            case 2:
                return GroupFragment.newInstance();
            case 3:
                return MessageFragment.newInstance(interactUnread, noticeUnread);
            case 4:
                return MineFragment.newInstance();
            default:
                return DynamicFragment.newInstance();
        }
    }

    private void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        if (tabs[index] == null) {
            // A new tab is added hidden, then shown: a tab learns that it is shown from
            // onHiddenChanged (the groups tab starts its guides there).
            tabs[index] = createTab(index);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, tabs[index], String.valueOf(tabIds[index])).hide(tabs[index])
                    .commitNowAllowingStateLoss();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabs[currentTab]);
        }
        transaction.show(tabs[index]);
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    /**
     * A clicked push notice that started the app: open its article or group.
     */
    private void routePush(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        PushInfo pushInfo = bundle.getParcelable("mi_push");
        if (pushInfo != null) {
            MiPushMessageReceiver.openNotice(this, pushInfo);
        }
    }

    /**
     * Re-applies the session and organisation headers after the organisation changed, and reloads
     * the tabs that show the organisation's content (groups, discover).
     */
    public void setupRequestHeaders() {
        EventBus.getDefault().post(new UserSessionEvent());
        EventBus.getDefault().post(new GroupListRefreshEvent());
        if (tabs[2] instanceof GroupFragment && tabs[2].getView() != null) {
            ((GroupFragment) tabs[2]).requestGroupList();
        }
        EventBus.getDefault().post(new TabState(TabState.TabType.DISCOVER, false));
    }

    /**
     * Shown once to an organisation's first manager: invite members. The guide then moves on to
     * step 1 (the create-group bubble of the groups tab).
     */
    public void showInviteGuide() {
        UserInfoBean user = MiksApplication.getUserInfoBean();
        if (user != null) {
            PrefsUtil.saveStepCount(this, user.getOut_uid(), 1);
        }
        startActivity(new Intent(this, OrgInviteActivity.class));
    }

    public void onGroupListLoaded() {
        presenter.loadUserGroups();
    }

    /**
     * A notice arrived (or the app came back): fetch the unread counts again.
     */
    public void onNewNotice(boolean refresh, boolean fromPush) {
        if (refresh) {
            presenter.loadUnreadNotices(AppConstants.ID_LIST);
        }
    }

    private void postCounts(boolean success) {
        EventBus.getDefault().post(new StatusTriple(success, interactUnread, noticeUnread));
        updateMessageBadge();
    }

    /**
     * Puts a BadgeView over the message tab's icon.
     */
    private void addMessageBadge() {
        BottomNavigationItemView itemView = mainNavigation.getBottomNavigationItemView(indexOf(R.id.navigation_message));
        if (itemView == null) {
            return;
        }
        View badgeRoot = LayoutInflater.from(this).inflate(R.layout.view_badge_notify, itemView, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.main_badge_offset_x);
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.main_badge_offset_y);
        itemView.addView(badgeRoot, params);
        messageBadge = badgeRoot.findViewById(R.id.view_badge);
        updateMessageBadge();
    }

    private void updateMessageBadge() {
        if (messageBadge == null) {
            return;
        }
        int total = interactUnread + noticeUnread;
        if (total > 0) {
            messageBadge.setNumber(total);
            messageBadge.setVisibility(View.VISIBLE);
        } else {
            messageBadge.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CountHolder holder) {
        selectTab(holder.count);
    }

    /**
     * Read notices lower the counts; Integer.MAX_VALUE clears one of them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntPair pair) {
        interactUnread = pair.first == Integer.MAX_VALUE ? 0 : Math.max(0, interactUnread - pair.first);
        noticeUnread = pair.second == Integer.MAX_VALUE ? 0 : Math.max(0, noticeUnread - pair.second);
        postCounts(true);
    }

    /**
     * The user's in_type changed (an organisation's invitation agreed, an HQ group joined): the
     * organisations are synced again and the tabs that show by in_type are told.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PageRange range) {
        UserInfoBean user = MiksApplication.getUserInfoBean();
        if (range.size != AppConstants.EVENT_IN_TYPE_CHANGED || user == null) {
            return;
        }
        AppPresenter.syncOrganizations();
        EventBus.getDefault().post(new OrgListEvent(user.getIn_type(), user.getOrg_list()));
    }

    /**
     * The server setting, opened while signed in: the app goes on at the new address with its
     * session and organisation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextValue textValue) {
        NodeInfo node = MiksApplication.getCurrentNode();
        node.setApi(textValue.text);
        UserSessionUtils.updateNodeInfo(this, node);
        ApiClient.initAlternate(textValue.text, new Interceptor[]{new RequestInterceptor()});
        EventBus.getDefault().post(new UserSessionEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BooleanHolder holder) {
        mainNavigation.getMenu().findItem(R.id.navigation_descory)
                .setTitle(holder.enabled ? R.string.tab_back_to_top : R.string.tab_discover);
    }

    @Override
    public void onUserTagLoaded(Resp<UserTagStatus> data) {
        UserInfoBean user = MiksApplication.getUserInfoBean();
        if (data.getData() != null && data.getData().getTags() != null && !data.getData().getTags().isEmpty()) {
            PrefsUtil.setUserTag(this, user.getOut_uid(), true);
        } else {
            Router.navigate(RoutePath.LABEL_SELECT);
        }
    }

    @Override
    public void onUserTagError(Throwable t) {
    }

    @Override
    public void onUserGroupsLoaded(UserGroupResponse data) {
        MiksApplication.setGroupInfos(data.getData());
    }

    @Override
    public void onUserGroupsError(Throwable t) {
    }

    @Override
    public void onUnreadNoticesLoaded(UnreadNoticeResponse data) {
        SeparateCountBean c = data.getData().getSeparate_count();
        interactUnread = c.getComment_num() + c.getComment_mention_num() + c.getArticle_mention_num()
                + c.getComment_reply_num() + c.getSub_comment_num() + c.getBoost_num() + c.getReward_num()
                + c.getLike_num() + c.getRelated_comment_num();
        noticeUnread = c.getTransfer_group_num() + c.getInvite_group_num() + c.getJoin_group_num()
                + c.getVerify_invite_group_num() + c.getArticle_num() + c.getManage_num() + c.getArchive_num()
                + c.getApply_org_num() + c.getAgree_join_org_num() + c.getInvite_join_org_num() + c.getJoin_org_num();
        postCounts(true);
    }

    @Override
    public void onUnreadNoticesError(Throwable t) {
        postCounts(false);
    }
}

/*
 * Shows one group's detail page: a collapsing header with the group's name, cover, visibility and
 * counts, a pager of article, featured and file tabs, and buttons to join, publish, search, invite
 * and open settings. On create it reads the group id from a notice bundle or an intent extra,
 * builds the views and an empty pager, registers for local setting broadcasts, and asks the
 * presenter for the cached detail. That cached callback binds whatever it got and then always
 * requests fresh detail from the network. Each detail callback runs bindGroupInfo, which picks the
 * subscribe or normal header, and then setupTabs, which adds or removes tabs in place in the one
 * shared tabs list. The app-bar offset listener, the rename broadcast and pull-to-refresh share
 * the location buffer, groupName, groupType and scrollRange, and EventBus events can refresh the
 * page or close it.
 */
package com.cydevia.miks.ui.group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cydevia.miks.R;
import com.cydevia.miks.api.dao.UserDaoManager;
import com.cydevia.miks.api.entity.UserEntity;
import com.cydevia.miks.api.model.ErrorResp;
import com.cydevia.miks.api.model.GroupArticleItemParam;
import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.api.model.HeadImgBean;
import com.cydevia.miks.api.model.PushInfo;
import com.cydevia.miks.api.model.TransformGroupResult;
import com.cydevia.miks.api.response.GroupDetailResponse;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.base.LazyLoadFragment;
import com.cydevia.miks.base.fixed.TabInfo;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.constants.ActionKeys;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.event.GroupEvent;
import com.cydevia.miks.event.GroupRefreshEvent;
import com.cydevia.miks.event.PageRange;
import com.cydevia.miks.event.PushEvent;
import com.cydevia.miks.presenter.GroupDetailPresenter;
import com.cydevia.miks.ui.edit.InviteActivity;
import com.cydevia.miks.ui.edit.group.GroupMessageActivity;
import com.cydevia.miks.ui.publish.PublishActivity;
import com.cydevia.miks.ui.search.SearchActivity;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.DateUtil;
import com.cydevia.miks.util.DensityUtils;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.FabAnimUtils;
import com.cydevia.miks.util.ImageLoader;
import com.cydevia.miks.util.PrefsUtil;
import com.cydevia.miks.util.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path; the generated injector fills inType and groupId from
 * the in_type and group_id extras.
 */
@Route(path = "/app/group/detail")
public class GroupDetailActivity extends BaseActivity implements GroupDetailPresenter.GroupDetailView, View.OnClickListener {

    private static final String TAG = "GroupDetailActivity";

    @BindView(R.id.group_tv_name)
    TextView groupTvName;
    @BindView(R.id.group_toolbar)
    Toolbar groupToolbar;
    @BindView(R.id.group_fm_bac)
    FrameLayout groupFmBac;
    @BindView(R.id.group_iv_back)
    ImageView groupIvBack;
    @BindView(R.id.group_iv_search)
    ImageView groupIvSearch;
    @BindView(R.id.group_iv_more)
    ImageView groupIvMore;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.group_refreshLayout)
    SmartRefreshLayout groupRefreshLayout;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_invite)
    TextView tvInvite;

    /**
     * Read by the app-bar offset listener to choose which header view to track and whether to fade
     * the toolbar; it keeps its default 0 until a network detail arrives.
     */
    private int groupType;
    /**
     * Toolbar title shown once the header name scrolls under the toolbar; the placeholder stays
     * until a network detail or a rename broadcast replaces it.
     */
    private String groupName = "--";
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.head_group_cover)
    RoundedImageView headGroupCover;
    @BindView(R.id.head_group_name)
    TextView headGroupName;
    @BindView(R.id.head_group_message)
    TextView headGroupMessage;
    @BindView(R.id.head_group_introduction)
    TextView headGroupIntroduction;
    @BindView(R.id.head_group_name2)
    TextView headGroupName2;
    @BindView(R.id.article_head)
    View articleHead;
    @BindView(R.id.article_head2)
    View articleHead2;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.fab)
    FloatingActionButton fabButton;
    @BindView(R.id.fab_subscribe)
    TextView fabSubscribe;
    @BindView(R.id.head_group_in)
    TextView headGroupIn;
    @BindView(R.id.group_iv_background)
    ImageView groupIvBackground;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.view_back_group_desc)
    View viewBackGroupDesc;
    @BindView(R.id.icon_open_type)
    ImageView iconOpenType;
    @BindView(R.id.head2_tv_open_type)
    TextView head2TvOpenType;
    @BindView(R.id.head2_icon_open_type)
    ImageView head2IconOpenType;
    @BindView(R.id.head2_group_message)
    TextView head2GroupMessage;
    @BindView(R.id.head_group_introduction2)
    TextView headGroupIntroduction2;
    @BindView(R.id.rl_head_invite)
    RelativeLayout rlHeadInvite;
    @BindView(R.id.tv_group_hq)
    TextView tvGroupHq;
    @BindView(R.id.view_archive_hint)
    CardView viewArchiveHint;
    @BindView(R.id.tv_archive_hint)
    TextView tvArchiveHint;
    @BindView(R.id.head2_center_content)
    LinearLayout head2CenterContent;
    @BindView(R.id.ll_subscribe_follow_count)
    LinearLayout llSubscribeFollowCount;
    /**
     * When this equals ActionCode.IN_TYPE_CREATE, the first network detail posts a CREATE
     * GroupEvent.
     */
    @Autowired(name = "in_type")
    public int inType;
    /**
     * Reassigned in onCreate from the notice payload or the group_id extra; presenter calls, tab
     * parameters, preference keys and event filters all use it.
     */
    @Autowired(name = "group_id")
    public String groupId;

    /**
     * Keeps the CREATE event to one post, even though every pull-to-refresh calls onDetailLoaded
     * again.
     */
    private boolean firstCreate = true;

    private GroupDetailPresenter presenter;

    /**
     * Whether the publish button is shown now; setFabExpanded compares against it so show and hide
     * run only on a real change.
     */
    private boolean fabShown;


    /**
     * Set by bindGroupInfo from role or join status; setFabExpanded checks it only for
     * non-subscribe groups and does nothing while it is false.
     */
    private boolean canToggleFab;

    /**
     * True while the subscribe button is offered; cleared on a successful join so setFabExpanded
     * stops animating it.
     */
    private boolean subscribeVisible;
    /**
     * Whether the subscribe button is currently expanded, so FabAnimUtils expand and collapse run
     * only when the state flips.
     */
    private boolean subMenuOpen;

    public GroupDetailInfo groupInfo;

    /**
     * The same list object is handed to pagerAdapter in setupViewPager and then edited in place by
     * setupTabs; positions in it are the pager positions that findTabIndex returns.
     */
    private List<TabInfo> tabs;
    /**
     * Last selected tab, compared by identity in onPageSelected and used by setupTabs to keep the
     * selection, by type, across rebuilds.
     */
    private TabInfo currentTab;

    public GroupFixedPagerAdapter pagerAdapter;
    private CommonNavigator commonNavigator;
    private String[] tabTitles;


    private BroadcastReceiver receiver;
    /**
     * Push payload when opened from a notification; onResume posts a READ event for it.
     */
    private PushInfo pushInfo;

    /**
     * Set only on the notice path in onCreate and cleared at the first onResume.
     */
    private boolean fromNotice;

    /**
     * Distance in pixels the subscribe header's description view travels from its first laid-out
     * position to the toolbar bottom; measured once after layout and used as the divisor for the
     * toolbar alpha.
     */
    private float scrollRange;
    /**
     * Height added to the tracked view's top to get its bottom edge; 0 for subscribe groups, where
     * the view's top itself is the trigger.
     */
    private int headNameHeight;

    /**
     * Only assigned for subscribe groups in applyGroupLayout; the offset listener changes its
     * alpha and reapplies it to the toolbar.
     */
    private Drawable toolbarBackground;
    /**
     * Latest pull-to-refresh header offset; the app-bar listener moves the background only while
     * this is 0, so the two translations do not overwrite each other.
     */
    private int refreshOffset;

    /**
     * Reused screen-position buffer: the offset listener fills it, and the rename broadcast reads
     * the last value to decide whether the toolbar shows the new name.
     */
    private int[] location = new int[2];

    /**
     * Must run after ButterKnife.bind. Hides both action buttons until bindGroupInfo decides from
     * role and join status, routes clicks to onClick, and installs the scroll and refresh
     * listeners.
     */
    private void initView() {
        // 初始化
        fabButton.hide();
        fabSubscribe.setVisibility(View.GONE);

        groupIvBack.setOnClickListener(this);
        groupIvMore.setOnClickListener(this);
        groupIvSearch.setOnClickListener(this);
        headGroupCover.setOnClickListener(this);
        headGroupIn.setOnClickListener(this);
        fabSubscribe.setOnClickListener(this);
        fabButton.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvInvite.setOnClickListener(this);

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                //  在第一模板中处理图片的偏移视觉效果
                if (refreshOffset == 0) {
                    // Integer division gives a half-speed parallax: an app-bar offset of -120 px
                    // moves the background by -60 px.
                    groupIvBackground.setTranslationY(i / 2);
                }

                //  背景未能正常滚动,根据头部标题的位置来显示和隐藏头部
                if (groupType == AppConstants.GROUP_TYPE_SUBSCRIBE) {
                    //  定义因为存在背景图不能正常的滚动,所以不能使用标题的位置来计算
                    viewBackGroupDesc.getLocationOnScreen(location);
                    // The description view's top is compared directly against the toolbar bottom,
                    // so no height is added.
                    headNameHeight = 0;
                } else {
                    //  获取标题在屏幕中的位置
                    headGroupName.getLocationOnScreen(location);
                    //  获取标题的高度
                    headNameHeight = headGroupName.getHeight();
                }

                //  标题在屏幕中的位置加上标题的高度位置小于标题栏的位置的时候开始显示文字标题,反之隐藏
                if ((location[1] + headNameHeight) < statusBarView.getHeight() + groupToolbar.getHeight()) {
                    // The name appears once the tracked view's bottom passes above the toolbar
                    // bottom. For example, with a 24 px status bar, a 56 px toolbar, top y=10 and
                    // height 40, 50 < 80, so the name is set.
                    groupTvName.setText(groupName);
                } else {
                    groupTvName.setText("");
                }

                //  如果是普通群组,不展示背景滚动效果
                if (groupType != AppConstants.GROUP_TYPE_SUBSCRIBE) {
                    // Normal groups keep the toolbar's own background and icons; only subscribe
                    // groups fade it.
                    return;
                }

                //  设置 toolbar 的透明度,由于获取标题的位置不准确,所以使用整个图的位置结合标题的位置来计算
                int alpha = (int) ((1 - (((location[1]) - statusBarView.getHeight() - groupToolbar.getHeight()) / (scrollRange))) * 255);
                // alpha is 0 while the description view is still scrollRange below the toolbar, as
                // at first layout, and reaches 255 when the view meets the toolbar bottom. With
                // scrollRange 400 and 100 px still to go, alpha = (1 - 0.25) * 255 = 191. Past the
                // toolbar the value exceeds 255, and the background and icons are left as last
                // set.
                if (alpha <= 255) {
                    toolbarBackground.setAlpha(alpha);
                    groupToolbar.setBackground(toolbarBackground);
                    // At 191 the white back and search icons and the gengduo icon are used; from
                    // 201 on the black variants and gengduo2 are used.
                    if (alpha <= 200) {
                        groupIvBack.setImageResource(R.drawable.header_back_white);
                        groupIvSearch.setImageResource(R.drawable.fangdajing_white);
                        groupIvMore.setImageResource(R.drawable.gengduo);
                    } else {
                        groupIvBack.setImageResource(R.drawable.header_back_black);
                        groupIvSearch.setImageResource(R.drawable.fangdajing_black);
                        groupIvMore.setImageResource(R.drawable.gengduo2);
                    }
                }
            }
        });

        // 滚动中刷新的控制
        groupRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader refreshHeader, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(refreshHeader, isDragging, percent, offset, headerHeight, maxDragHeight);
                // Stored so the app-bar listener skips its own background translation while the
                // refresh header is pulled.
                refreshOffset = offset;
                // Moves the background at half the header offset; for example, an 80 px pull
                // shifts it 40 px.
                groupIvBackground.setTranslationY(offset / 2);
            }
        });

        groupRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reloads both the group detail and the content of the tab that
                // rebuildItems returns.
                fetchGroupInfo();
                loadCurrentFragment();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreCurrentFragment();
            }
        });
    }

    /**
     * Keeps the header in step with the five group-setting actions. Each handler updates groupInfo
     * first and then the views for the current group type. The name, description, public-type and
     * avatar handlers do nothing until groupInfo exists; the member-deletion handler checks for it
     * inside. The receiver is unregistered in onDestroy.
     */
    private void registerBroadcastReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(ActionKeys.groupSettingChangeName) && groupInfo != null) {
                    String name = intent.getStringExtra("name");
                    groupInfo.setName(name);
                    groupName = name;
                    if (groupInfo.getGroup_type() == AppConstants.GROUP_TYPE_SUBSCRIBE) {
                        headGroupName2.setText(groupInfo.getName());
                    } else {
                        headGroupName.setText(groupInfo.getName());
                    }
                    // Reuses the last position from the offset listener, so a rename while the
                    // header is collapsed shows the new name in the toolbar at once.
                    if ((location[1] + headNameHeight) < statusBarView.getHeight() + groupToolbar.getHeight()) {
                        groupTvName.setText(groupName);
                    } else {
                        groupTvName.setText("");
                    }
                }

                if (action.equals(ActionKeys.groupSettingChangeDesc) && groupInfo != null) {
                    String desc = intent.getStringExtra("desc");
                    groupInfo.setGroup_desc(desc);
                    if (groupInfo.getGroup_type() == AppConstants.GROUP_TYPE_SUBSCRIBE) {
                        // An empty description falls back to the group name in the introduction
                        // line, for both header types.
                        if (TextUtils.isEmpty(desc)) {
                            headGroupIntroduction2.setText(groupInfo.getName());
                        } else {
                            headGroupIntroduction2.setText(groupInfo.getGroup_desc());
                        }
                    } else {
                        if (TextUtils.isEmpty(desc)) {
                            headGroupIntroduction.setText(groupInfo.getName());
                        } else {
                            headGroupIntroduction.setText(groupInfo.getGroup_desc());
                        }
                    }
                }

                if (action.equals(ActionKeys.groupSettingChangePublic) && groupInfo != null) {
                    // If the extra is missing, the current public type is kept.
                    int tvOpenType = intent.getIntExtra("public", groupInfo.getPublic_type());
                    groupInfo.setPublic_type(tvOpenType);
                    if (groupInfo.getGroup_type() == AppConstants.GROUP_TYPE_SUBSCRIBE) {
                        bindHead2OpenType();
                    } else {
                        bindOpenTypeSummary();
                    }
                }

                if (action.equals(ActionKeys.groupSettingChangeAvatar) && groupInfo != null) {
                    String head = intent.getStringExtra("avatar");

                    // Creates a head-image holder when the group had none, so the getHead_img()
                    // calls below are non-null.
                    if (groupInfo.getHead_img() == null) {
                        HeadImgBean headImgBean = HeadImgBean.create();
                        headImgBean.setStorage_url(head);
                        groupInfo.setHead_img(headImgBean);
                    } else {
                        groupInfo.getHead_img().setStorage_url(head);
                    }

                    if (groupInfo.getGroup_type() == AppConstants.GROUP_TYPE_SUBSCRIBE) {
                        // Subscribe groups show the avatar only as the large background; normal
                        // groups also refresh the round cover.
                        ImageLoader.load(GroupDetailActivity.this, groupIvBackground, groupInfo.getHead_img().getStorage_url());
                    } else {
                        ImageLoader.loadWithPlaceholder(GroupDetailActivity.this, groupIvBackground, SizeConstants.imageSize, groupInfo.getHead_img().getStorage_url());
                        ImageLoader.loadCover(GroupDetailActivity.this, headGroupCover, groupInfo.getHead_img().getStorage_url(), SizeConstants.imageSize);
                    }
                }

                if (action.equals(ActionKeys.groupSettingDeleteUser)) {
                    int count = intent.getIntExtra("count", 0);
                    if (groupInfo != null) {
                        // The count never goes below zero: 5 members minus 7 removed gives 0, and
                        // a count already at 0 is left unchanged.
                        if (groupInfo.getMember_count() > 0) {
                            int countTemp = Math.max(groupInfo.getMember_count() - count, 0);
                            groupInfo.setMember_count(countTemp);
                            if (groupInfo.getGroup_type() == AppConstants.GROUP_TYPE_SUBSCRIBE) {
                                head2GroupMessage.setText(String.format(getResources().getString(R.string.subscribe_user_count), groupInfo.getMember_count()));
                            } else {
                                // Rebuilds the summary line, which carries the member count.
                                bindOpenTypeSummary();
                            }
                        }
                    }
                }
            }
        };
        // Only these five actions reach onReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ActionKeys.groupSettingChangeName);
        filter.addAction(ActionKeys.groupSettingChangeDesc);
        filter.addAction(ActionKeys.groupSettingChangeAvatar);
        filter.addAction(ActionKeys.groupSettingChangePublic);
        filter.addAction(ActionKeys.groupSettingDeleteUser);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    /**
     * Rebuilds the title strip from the current tabs and is called after every setupTabs, so
     * titles match pager positions. getIndicator returns null, so no indicator line is drawn under
     * the titles.
     */
    private void setupTabIndicator() {
        commonNavigator = new CommonNavigator(this);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads tabs live, so the strip is re-adapted whenever setupTabs changes the list.
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                titleView.setNormalColor(getResources().getColor(R.color.text_color_normal));
                titleView.setSelectedColor(getResources().getColor(R.color.text_color_black));
                titleView.setText(tabs.get(index).tag);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a title selects its page; the pager's page listener then
                        // forwards the selection to the strip.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        };
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        // The strip is hidden for a single tab, as for subscribe groups, which only ever get the
        // article tab.
        if (tabs != null && tabs.size() > 1) {
            llTab.setVisibility(View.VISIBLE);
        } else {
            llTab.setVisibility(View.GONE);
        }
    }

    /**
     * rebuildItems returns the fragment to reload, or null; onLazyInit restarts its loading.
     */
    private void loadCurrentFragment() {
        LazyLoadFragment fragment = pagerAdapter.rebuildItems();
        if (fragment != null) {
            fragment.onLazyInit();
        }
    }

    private void loadMoreCurrentFragment() {
        LazyLoadFragment fragment = pagerAdapter.rebuildItems();
        if (fragment != null) {
            fragment.onLazyDestroy();
        }
    }

    /**
     * Must run before any detail callback, because setupTabs and findTabIndex read tabs and
     * pagerAdapter. setupTabs creates at most three tabs, so an offscreen limit of 3 keeps every
     * tab's page alive while switching.
     */
    private void setupViewPager() {
        tabs = new ArrayList<>();
        pagerAdapter = new GroupFixedPagerAdapter(getSupportFragmentManager(), tabs);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Selection is tracked on the TabInfo objects; the old tab is cleared only when
                // the page actually changes.
                TabInfo tab = pagerAdapter.getItemKey(position);
                if (tab != currentTab) {
                    tab.selected = true;
                    if (currentTab != null) {
                        currentTab.selected = false;
                    }
                    currentTab = tab;

                    if (currentTab.type == TabInfo.TabType.FEATURED) {
                        // The featured-tab analytics event fires only when entering that tab, not
                        // when it is selected again.
                        trackEvent("groupdetail_featuredtab_click",
                                "groupId", groupId, "userId", MiksApplication.getUserInfoBean().getOut_uid());
                    }
                }
                // Forwarded even when the tab did not change, so the strip stays in step with the
                // pager.
                magicIndicator.onPageSelected(position);

            }
        });
    }

    /**
     * Requires a non-null groupInfo. Applies the layout first, then fills either the subscribe
     * header or the normal header, sets the button visibility from role and join status, and
     * finally the archive hint shared by both header types.
     */
    private void bindGroupInfo() {
        applyGroupLayout();

        if (groupInfo.getPublic_type() == AppConstants.PUBLIC_TYPE_PERSONAL) {
            groupInfo.getJoin_status();
        }

        if (groupInfo.getGroup_type() == AppConstants.GROUP_TYPE_SUBSCRIBE) {
            // 分组为订阅的展示
            rlHeadInvite.setVisibility(View.GONE);
            //设置订阅组按钮初始化
            if (groupInfo.getIs_manage() == AppConstants.ROLE_ADMIN || groupInfo.getIs_manage() == AppConstants.ROLE_OWNER) {
                // In a subscribe group, only admins and owners get the publish button.
                fabShown = true;
                canToggleFab = true;
                fabButton.show();
            } else {
                fabShown = false;
                canToggleFab = false;
                fabButton.hide();
            }
            //判断是否已订阅或是订阅组的创始人
            if (groupInfo.getJoin_status() == 1 ||
                    groupInfo.getIs_creator() == AppConstants.ROLE_CREATOR ||
                    groupInfo.getArchive_status() == AppConstants.ARCHIVE_STATUS_ARCHIVED) {
                // No subscribe button for users with join status 1, for the creator, or when the
                // group is archived.
                subMenuOpen = false;
                subscribeVisible = false;
                fabSubscribe.setVisibility(View.GONE);
            } else {
                fabSubscribe.setVisibility(View.VISIBLE);
                subMenuOpen = true;
                subscribeVisible = true;
            }
            //设置订阅组的信息
            if (!TextUtils.isEmpty(groupInfo.getName()))
                headGroupName2.setText(groupInfo.getName());
            //判断是否是订阅组的创始人
            if (groupInfo.getIs_creator() == AppConstants.ROLE_CREATOR ||
                    groupInfo.getIs_manage() == AppConstants.ROLE_OWNER ||
                    groupInfo.getIs_manage() == AppConstants.ROLE_ADMIN) {
                // The follower count is shown only to the creator, the owner or an admin.
                llSubscribeFollowCount.setVisibility(View.VISIBLE);
                head2GroupMessage.setText(String.format(getResources().getString(R.string.subscribe_user_count), groupInfo.getMember_count()));
            } else {
                llSubscribeFollowCount.setVisibility(View.GONE);
            }
            //类型
            bindHead2OpenType();
        } else {

            if (!TextUtils.isEmpty(groupInfo.getName()))
                headGroupName.setText(groupInfo.getName());

            if (groupInfo.getGroup_type() == AppConstants.GROUP_TYPE_HQ) {
                tvGroupHq.setVisibility(View.VISIBLE);
            } else {
                tvGroupHq.setVisibility(View.GONE);
            }

            bindOpenTypeSummary();

            if (!TextUtils.isEmpty(groupInfo.getGroup_desc())) {
                headGroupIntroduction.setText(groupInfo.getGroup_desc());
            }

            // In a normal group, only joined members get the publish button.
            if (groupInfo.getJoin_status() == AppConstants.JOIN_STATUS_JOINED) {
                fabShown = true;
                canToggleFab = true;
                fabButton.show();
            } else {
                fabShown = false;
                canToggleFab = false;
                fabButton.hide();
            }
            // The join button is hidden once joined or when the group is archived.
            if (groupInfo.getJoin_status() == AppConstants.JOIN_STATUS_JOINED || groupInfo.getArchive_status() == AppConstants.ARCHIVE_STATUS_ARCHIVED) {
                headGroupIn.setVisibility(View.GONE);
            } else {
                headGroupIn.setText(getResources().getString(R.string.join));
                headGroupIn.setVisibility(View.VISIBLE);
            }

            // Per-user, per-group preference that the close button sets through PrefsUtil.markFlag
            // with the same keys. When it reads 1, the invite banner stays hidden even for the
            // creator.
            int inTypeFlag = PrefsUtil.getIntPref(this, MiksApplication.getUserInfoBean().getOut_uid(), groupId);
            if (inTypeFlag != 1 &&
                    groupInfo.getIs_creator() == AppConstants.ROLE_CREATOR &&
                    groupInfo.getArchive_status() == AppConstants.ARCHIVE_STATUS_NORMAL) {
                if (rlHeadInvite != null) {
                    rlHeadInvite.setVisibility(View.VISIBLE);
                }
            } else {
                rlHeadInvite.setVisibility(View.GONE);
            }
        }
        // Archived groups show a hint with the archive time formatted by
        // DateUtil.formatChineseYearMonth.
        if (groupInfo.getArchive_status() == AppConstants.ARCHIVE_STATUS_ARCHIVED) {
            viewArchiveHint.setVisibility(View.VISIBLE);
            tvArchiveHint.setText(String.format(getString(R.string.group_archive_hint), DateUtil.formatChineseYearMonth(groupInfo.getArchive_time())));
        } else {
            viewArchiveHint.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the normal header's summary as the type label, a dot separator, the article count
     * with its suffix and the member count with its suffix; 12 articles and 30 members give label,
     * dot, 12, suffix, 30, suffix. A public type matching none of the three branches leaves the
     * icon and text as they were.
     */
    private void bindOpenTypeSummary() {
        if (groupInfo.getPublic_type() == AppConstants.PUBLIC_TYPE_OPEN) {
            iconOpenType.setImageResource(R.drawable.gongkai2);
            headGroupMessage.setText(
                    getResources().getString(R.string.open)
                            + getResources().getString(R.string.split_dot)
                            + groupInfo.getArticle_count()
                            + getResources().getString(R.string.brief_group_article_end)
                            + groupInfo.getMember_count()
                            + getResources().getString(R.string.brief_group_user_end));
        } else if (groupInfo.getPublic_type() == AppConstants.PUBLIC_TYPE_PERSONAL) {
            iconOpenType.setImageResource(R.drawable.simi2);
            headGroupMessage.setText(
                    getResources().getString(R.string.personal)
                            + getResources().getString(R.string.split_dot)
                            + groupInfo.getArticle_count()
                            + getResources().getString(R.string.brief_group_article_end)
                            + groupInfo.getMember_count()
                            + getResources().getString(R.string.brief_group_user_end));
        } else if (groupInfo.getPublic_type() == AppConstants.PUBLIC_TYPE_COMPANY) {
            iconOpenType.setImageResource(R.drawable.qiyegongkai2);
            headGroupMessage.setText(
                    getResources().getString(R.string.open_in_company2)
                            + getResources().getString(R.string.split_dot)
                            + groupInfo.getArticle_count()
                            + getResources().getString(R.string.brief_group_article_end)
                            + groupInfo.getMember_count()
                            + getResources().getString(R.string.brief_group_user_end));
        }
    }

    /**
     * Subscribe-header counterpart: the same icon per public type but only the label; an unmatched
     * type leaves both views unchanged.
     */
    private void bindHead2OpenType() {
        if (groupInfo.getPublic_type() == AppConstants.PUBLIC_TYPE_OPEN) {
            head2IconOpenType.setImageResource(R.drawable.gongkai2);
            head2TvOpenType.setText(getResources().getString(R.string.open));
        } else if (groupInfo.getPublic_type() == AppConstants.PUBLIC_TYPE_PERSONAL) {
            head2IconOpenType.setImageResource(R.drawable.simi2);
            head2TvOpenType.setText(getResources().getString(R.string.personal));
        } else if (groupInfo.getPublic_type() == AppConstants.PUBLIC_TYPE_COMPANY) {
            head2IconOpenType.setImageResource(R.drawable.qiyegongkai2);
            head2TvOpenType.setText(getResources().getString(R.string.open_in_company2));
        }
    }

    /**
     * Every action except back and close is debounced by ClickThrottle and ignored until groupInfo
     * is loaded, since each one reads it or opens a screen for this group.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_group_in:
            // The header join button and the subscribe button both send the same join request.
            case R.id.fab_subscribe:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }

                if (groupInfo == null) {
                    return;
                }
                presenter.joinGroup(groupId);
                // The popup opened here is closed by onJoinSucceeded or onJoinFailed.
                showPopup();
                break;
            case R.id.fab:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }

                if (groupInfo == null) {
                    return;
                }
                Intent i = new Intent(GroupDetailActivity.this, PublishActivity.class);
                i.putExtra("type", 1);
                i.putExtra("group_id", groupId);
                i.putExtra("group_name", groupInfo.getName());
                startActivity(i);
                break;
            case R.id.group_iv_more:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }

                if (groupInfo == null) {
                    return;
                }
                Intent groupMessageIntent = new Intent(GroupDetailActivity.this, GroupMessageActivity.class);
                Bundle bundleOrg = new Bundle();
                // The whole group info goes as a parcelable inside a bundle under the info extra.
                bundleOrg.putParcelable("info", groupInfo);
                groupMessageIntent.putExtra("info", bundleOrg);
                startActivityForResult(groupMessageIntent, ActionCode.GROUP_MESSAGE_REQUEST_CODE);
                break;
            case R.id.group_iv_search:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }

                if (groupInfo == null) {
                    return;
                }
                Intent searchIntent = new Intent(GroupDetailActivity.this, SearchActivity.class);
                searchIntent.putExtra("overall", false);
                searchIntent.putExtra("group_id", groupId);
                startActivity(searchIntent);
                break;
            case R.id.group_iv_back:
                finish();
                break;
            case R.id.tv_invite:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }

                if (groupInfo == null) {
                    return;
                }
                Intent intent = new Intent(GroupDetailActivity.this, InviteActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("info", groupInfo);
                intent.putExtra("info", bundle);
                intent.putExtra("type", ActionCode.INVITE_TYPE);
                intent.putExtra("group_id", groupInfo.getGroup_id());
                startActivity(intent);
                break;
            case R.id.iv_close:
                // Hides the invite banner now and stores the flag that bindGroupInfo reads, keyed
                // by the current user and this group.
                PrefsUtil.markFlag(this, MiksApplication.getUserInfoBean().getOut_uid(), groupId);
                rlHeadInvite.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Order matters: views are bound before initView, the pager exists before the first detail
     * callback, and the cached load runs last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        com.gyf.immersionbar.ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true, 0.2f).init();
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        tabTitles = getResources().getStringArray(R.array.group_tab);
        presenter = new GroupDetailPresenter(this);

        // A notice bundle takes precedence over the group_id extra; the group id then comes from
        // the push payload's aps part.
        if (getIntent().getBundleExtra("notice") != null) {
            pushInfo = getIntent().getBundleExtra("notice").getParcelable("notice");
            groupId = pushInfo.getAps().getGroup_id();
            fromNotice = true;
        } else {
            groupId = getIntent().getStringExtra("group_id");
        }

        initView();

        setupViewPager();

        registerBroadcastReceiver();

        // Starts the load chain: the cached detail first, whose callback then requests the network
        // detail.
        presenter.loadCachedGroupDetail(groupId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pairs with the registration in registerBroadcastReceiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Acts only for the shown group. If an article tab exists, it jumps there without animation,
     * marks the file tab's fragment to reload lazily and syncs the strip. In every matching case
     * it triggers the refresh header, whose onRefresh reloads the detail and content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupRefreshEvent event) {
        if (event != null) {
            if (groupInfo != null && groupInfo.getGroup_id().equals(event.groupId)) {
                if (findTabIndex(TabInfo.TabType.ARTICLE) != -1) {
                    viewPager.setCurrentItem(findTabIndex(TabInfo.TabType.ARTICLE), false);
                    refreshTabFragment(findTabIndex(TabInfo.TabType.FILE));
                    magicIndicator.onPageSelected(findTabIndex(TabInfo.TabType.ARTICLE));
                }

                groupRefreshLayout.autoRefresh(350, 300, 1.03f, false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before posting, so the READ event goes out once and not on every resume.
        if (fromNotice) {
            fromNotice = false;

            // 如果从通知中进入,则需要更新通知状态
            EventBus.getDefault().post(new PushEvent(pushInfo, PushEvent.PushAction.READ, PushEvent.PushKind.NOTICE));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void fetchGroupInfo() {
        // Network detail for the current user; the result arrives in onDetailLoaded or
        // onDetailFailed.
        presenter.loadGroupDetail(groupId, MiksApplication.getUserInfoBean().getOut_uid());
    }

    /**
     * Subscribe groups get a 70 dp toolbar, a zero-height status bar spacer, the bg_white drawable
     * kept for fading, the background lifted by 50 dp and the second header. Other groups get the
     * first header and a background scaled to twice its size.
     */
    private void applyGroupLayout() {
        if (groupInfo.getGroup_type() == AppConstants.GROUP_TYPE_SUBSCRIBE) {
            ViewGroup.LayoutParams toolbar = groupToolbar.getLayoutParams();
            toolbar.height = DensityUtils.dp2px(this, 70);
            groupToolbar.setLayoutParams(toolbar);

            ViewGroup.LayoutParams statusLayoutParams = statusBarView.getLayoutParams();
            // With zero height, statusBarView.getHeight() drops out of the offset and alpha
            // formulas for subscribe groups.
            statusLayoutParams.height = 0;
            statusBarView.setLayoutParams(statusLayoutParams);

            toolbarBackground = getResources().getDrawable(R.drawable.bg_white);
            groupTvName.setTextColor(getResources().getColor(R.color.text_color_black));
            if (!TextUtils.isEmpty(groupInfo.getGroup_desc())) {
                headGroupIntroduction2.setText(groupInfo.getGroup_desc());
            } else {
                headGroupIntroduction2.setText(getResources().getString(R.string.no_introduction));
            }
            //  背景不正常滚动
            if (groupInfo.getHead_img() != null && !TextUtils.isEmpty(groupInfo.getHead_img().getStorage_url()))
                ImageLoader.load(this, groupIvBackground, groupInfo.getHead_img().getStorage_url());

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            int dp50Margin = DensityUtils.dp2px(this, -50);
            layoutParams.setMargins(0, dp50Margin, 0, 0);
            groupIvBackground.setLayoutParams(layoutParams);

            articleHead.setVisibility(View.GONE);
            articleHead2.setVisibility(View.VISIBLE);

            // Posted so the position is read after the new layout pass.
            viewBackGroupDesc.post(new Runnable() {
                @Override
                public void run() {
                    int[] position = new int[2];
                    viewBackGroupDesc.getLocationOnScreen(position);
                    // Set only while still 0, so later binds keep the first measurement; a view
                    // top at 520 px with a 210 px toolbar and a zero-height status bar gives
                    // scrollRange 310.
                    if (scrollRange == 0) {
                        //这个必须延后获取,不然就不准确
                        scrollRange = position[1] - statusBarView.getHeight() - groupToolbar.getHeight();
                    }
                }
            });
        } else {

            //  背景不正常滚动
            articleHead.setVisibility(View.VISIBLE);
            articleHead2.setVisibility(View.GONE);
            groupIvBackground.setScaleX(2f);
            groupIvBackground.setScaleY(2f);

            if (groupInfo.getHead_img() != null && !TextUtils.isEmpty(groupInfo.getHead_img().getStorage_url())) {
                ImageLoader.loadWithPlaceholder(this, groupIvBackground, SizeConstants.imageSize, groupInfo.getHead_img().getStorage_url());
                ImageLoader.loadCover(this, headGroupCover, groupInfo.getHead_img().getStorage_url(), SizeConstants.imageSize);
            }

        }
    }

    /**
     * Safe to call more than once: each tab type is added only if absent and removed when its
     * condition no longer holds, so the cached and network details update one list. Featured is
     * inserted before article and file is appended, giving featured, article, file. Subscribe
     * groups get only the article tab.
     */
    private void setupTabs() {
        if (groupInfo == null) {
            return;
        }

        if (findTabIndex(TabInfo.TabType.ARTICLE) == -1) {
            TabInfo<GroupArticleItemParam> articlePage = new TabInfo<>();
            // In tabTitles, index 1 is the article title, 0 the featured title and 2 the file
            // title.
            articlePage.tag = tabTitles[1];
            GroupArticleItemParam param = new GroupArticleItemParam();
            param.feedType = AppConstants.FEED_TYPE_ARTICLE;
            param.groupId = groupId;
            articlePage.data = param;
            articlePage.type = TabInfo.TabType.ARTICLE;
            articlePage.selected = false;
            tabs.add(0, articlePage);
        }

        if (groupInfo.getGroup_type() != AppConstants.GROUP_TYPE_SUBSCRIBE) {

            if (findTabIndex(TabInfo.TabType.FEATURED) == -1) {
                // 如果是创建者或者精选文章数大于零，则显示精选
                if (groupInfo.getIs_creator() == AppConstants.ROLE_CREATOR || groupInfo.getChosen_count() > 0) {
                    TabInfo<GroupArticleItemParam> articlePage = new TabInfo<>();
                    articlePage.tag = tabTitles[0];
                    GroupArticleItemParam param = new GroupArticleItemParam();
                    param.feedType = AppConstants.FEED_TYPE_FEATURED;
                    param.groupId = groupId;
                    articlePage.data = param;
                    articlePage.type = TabInfo.TabType.FEATURED;
                    articlePage.selected = false;
                    tabs.add(0, articlePage);
                }
            } else {
                // 如果是创建者或者精选文章数大于零，则显示精选,否则删除
                if (groupInfo.getIs_creator() != AppConstants.ROLE_CREATOR && groupInfo.getChosen_count() <= 0) {
                    // Removing shifts later tabs left, so positions are always found again by type
                    // and never stored.
                    tabs.remove(findTabIndex(TabInfo.TabType.FEATURED));
                }

            }

            // 文件概念上和这两个不同,因为没有标签的
            if (findTabIndex(TabInfo.TabType.FILE) == -1) {
                // 如果是创建者或者文件数大于零，则显示文件
                if (groupInfo.getIs_creator() == AppConstants.ROLE_CREATOR || groupInfo.getFile_count() > 0) {
                    // A file tab carries only the group id as its data, not an item parameter.
                    TabInfo<String> articlePage = new TabInfo<>();
                    articlePage.tag = tabTitles[2];
                    articlePage.type = TabInfo.TabType.FILE;
                    articlePage.data = groupId;
                    articlePage.selected = false;
                    tabs.add(articlePage);
                }
            } else {
                // 如果是创建者或者文件数大于零，则显示文件,否则删除
                if (groupInfo.getIs_creator() != AppConstants.ROLE_CREATOR && groupInfo.getFile_count() <= 0) {
                    tabs.remove(findTabIndex(TabInfo.TabType.FILE));
                }
            }
        }

        // The adapter and the title strip are updated before a page is chosen, so indices refer to
        // the new order.
        pagerAdapter.setItems(tabs);
        setupTabIndicator();
        // Keeps the previously selected tab if its type survived; otherwise it falls back to
        // article, so a removed featured tab lands on article.
        if (currentTab == null || findTabIndex(currentTab.type) == -1) {
            // 默认点在近期
            viewPager.setCurrentItem(findTabIndex(TabInfo.TabType.ARTICLE), false);
            magicIndicator.onPageSelected(findTabIndex(TabInfo.TabType.ARTICLE));
        } else {
            viewPager.setCurrentItem(findTabIndex(currentTab.type));
            magicIndicator.onPageSelected(findTabIndex(currentTab.type));
        }

    }

    /**
     * Closes the join popup, then shows a specific message for result codes 690 and 701 and the
     * parsed generic error message for anything else, including an unparsable error.
     */
    @Override
    public void onJoinFailed(Throwable errors) {
        dismissPopup();
        ErrorResp errorResp = ErrorUtils.parseErrorResp(errors);
        if (errorResp != null && errorResp.getResult_code() == 690) {
            ToastUtils.showToast(this, groupInfo.getName() + getResources().getString(R.string.not_open_jurisdiction));
        } else if (errorResp != null && errorResp.getResult_code() == 701) {
            ToastUtils.showToast(this, getResources().getString(R.string.innovator_group_user_limit_hint));
        } else {
            ToastUtils.showToast(this, ErrorUtils.getErrorMessage(errors));
        }
    }

    public int showClipPopup() {
        int[] banner = new int[2];
        magicIndicator.getLocationOnScreen(banner);

        // Sum of the measured heights of the app bar, toolbar and status bar spacer; for example
        // 600 + 168 + 72 = 840 px.
        return appBar.getMeasuredHeight() + groupToolbar.getMeasuredHeight() + statusBarView.getMeasuredHeight();
    }

    /**
     * Binds the cached detail only when it has data; the network fetch runs either way, even with
     * no cache.
     */
    @Override
    public void onCachedDetailLoaded(GroupDetailResponse response) {
        if (response != null && response.getData() != null) {
            groupInfo = response.getData();
            bindGroupInfo();

            setupTabs();
        }
        fetchGroupInfo();
    }

    /**
     * Linear scan that returns the first tab of the given type, or -1; setupTabs keeps at most one
     * tab per type.
     */
    private int findTabIndex(TabInfo.TabType type) {
        for (int i = 0; i < tabs.size(); i++) {
            if (type == tabs.get(i).type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Marks the fragment at that position to load again on its next lazy init; a position with no
     * fragment is ignored.
     */
    private void refreshTabFragment(int position) {
        LazyLoadFragment lazyLoadFragment = pagerAdapter.getLazyFragment(position);
        if (lazyLoadFragment != null) {
            lazyLoadFragment.setLazyLoadPending(true);
        }

    }

    /**
     * Closes this page when the shown group is quit or archived; events for other groups and other
     * actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupEvent event) {
        if (event == null) return;
        if (!event.groupId.equals(groupId)) return;
        if (event.action == GroupEvent.GroupAction.QUIT) {
            finish();
        } else if (event.action == GroupEvent.GroupAction.ARCHIVE) {
            finish();
        }
    }

    @Override
    public void onDetailLoaded(GroupDetailResponse response) {
        // groupName and groupType feed the scroll listener and are set here, not from the cached
        // detail (a rename broadcast also updates groupName).
        if (response.getData() == null) {
            // A response without data ends the pull-to-refresh as failed and leaves the page as it
            // was.
            finishLoading(false, false);
            return;
        }
        groupInfo = response.getData();
        if (groupInfo != null) {
            groupName = groupInfo.getName();
            groupType = groupInfo.getGroup_type();

            // Only pages opened with the create entry type post the CREATE event, and only once.
            if (inType == ActionCode.IN_TYPE_CREATE && firstCreate) {
                firstCreate = false;
                EventBus.getDefault().post(new GroupEvent(groupInfo.getGroup_id(),
                        GroupEvent.GroupAction.CREATE).withGroupDetail(groupInfo));
            }
        }

        // Ends the pull-to-refresh as successful before rebinding the header and tabs.
        finishLoading(false, true);
        bindGroupInfo();
        setupTabs();
    }

    /**
     * refresh=true ends a load-more and false ends a pull-to-refresh; success sets how the header
     * finishes. Every call in this class passes false.
     */
    public void finishLoading(boolean refresh, boolean success) {
        if (refresh) {
            groupRefreshLayout.finishLoadMore(success);
        } else {
            groupRefreshLayout.finishRefresh(success);
        }
    }

    /**
     * Requires a non-null groupInfo. Subscribe groups animate the subscribe button and other
     * groups show or hide the publish button. Each branch returns early when its button is not
     * offered and otherwise acts only on a real state change.
     */
    public void setFabExpanded(boolean expanded) {
        if (groupInfo.getGroup_type() == AppConstants.GROUP_TYPE_SUBSCRIBE) {
            if (!subscribeVisible) {
                return;
            }
            if (expanded && !subMenuOpen) {
                FabAnimUtils.expand(fabSubscribe);
                subMenuOpen = true;
            } else if (!expanded && subMenuOpen) {
                FabAnimUtils.collapse(fabSubscribe, null);
                subMenuOpen = false;
            }
        } else {
            if (!canToggleFab) {
                return;
            }
            if (expanded && !fabShown) {
                fabButton.show();
                fabShown = true;
            } else if (!expanded && fabShown) {
                fabButton.hide();
                fabShown = false;
            }
        }
    }

    @Override
    public void onJoinSucceeded(TransformGroupResult result) {
        ToastUtils.showSuccessToast(this, getResources().getString(R.string.join_success), 0);
        dismissPopup();
        // Hides whichever join control this group type shows; clearing subscribeVisible stops
        // setFabExpanded from showing the subscribe button again.
        if (groupInfo.getGroup_type() == AppConstants.GROUP_TYPE_SUBSCRIBE) {
            fabSubscribe.setVisibility(View.GONE);
            subscribeVisible = false;

        } else {
            headGroupIn.setVisibility(View.GONE);
        }

        // The local copy is updated so the posted JOIN event and later binds show membership
        // without a reload.
        groupInfo.setJoin_status(AppConstants.JOIN_STATUS_JOINED);
        EventBus.getDefault().post(new GroupEvent(groupId, GroupEvent.GroupAction.JOIN).withGroupDetail(groupInfo));
        // Joining the HQ group sets the user's in_type to member in memory and in the stored user
        // row, then posts a PageRange event carrying EVENT_IN_TYPE_CHANGED.
        if (groupInfo.getGroup_type() == AppConstants.GROUP_TYPE_HQ) {
            MiksApplication.getUserInfoBean().setIn_type(AppConstants.IN_TYPE_MEMBER);
            UserEntity userEntity = UserDaoManager.getUsersByOutId(this, MiksApplication.getUserInfoBean().getOut_uid());
            // If no user row is stored, only the in-memory value changes.
            if (userEntity != null) {
                userEntity.setIn_type(AppConstants.IN_TYPE_MEMBER);
                UserDaoManager.insertOrReplaceUser(this, userEntity);
            }

            EventBus.getDefault().post(new PageRange(0, AppConstants.EVENT_IN_TYPE_CHANGED));
        }
    }

    @Override
    public void onDetailFailed(Throwable errors) {
        // Ends the pull-to-refresh as failed; the previously bound detail and tabs stay on screen.
        finishLoading(false, false);
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

}

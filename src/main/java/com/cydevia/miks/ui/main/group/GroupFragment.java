/*
 * Shows the user's groups in a pull-to-refresh RecyclerView that switches between a two-column
 * card grid and a one-column list, and lets a long press drag a group to a new place, reporting
 * each move to GroupListPresenter. On start, onActivityCreated asks for cached groups and the
 * organisations; onCachedGroupsLoaded then always asks for the network list, and onGroupsLoaded
 * replaces groupList with it. EventBus events add or remove single groups, turn pull-to-refresh
 * back on after a drag, and refresh the organisation title. The title opens a popup that changes
 * the current organisation. A Handler shows first-run guides after a delay, chosen by a per-user
 * step count kept in prefs.
 */
package com.cydevia.miks.ui.main.group;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.BubbleStyle;
import com.cpiz.android.bubbleview.BubbleTextView;
import com.cydevia.miks.R;
import com.cydevia.miks.api.dao.UserDaoManager;
import com.cydevia.miks.api.entity.UserEntity;
import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.api.model.OrgBean;
import com.cydevia.miks.api.response.OrganizationResponse;
import com.cydevia.miks.api.response.UserGroupResponse;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.RefreshListFragment;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.event.GroupEntry;
import com.cydevia.miks.event.GroupEvent;
import com.cydevia.miks.event.GroupEvent.GroupAction;
import com.cydevia.miks.event.GroupListRefreshEvent;
import com.cydevia.miks.event.OrgListEvent;
import com.cydevia.miks.presenter.GroupListPresenter;
import com.cydevia.miks.push.ActivityTracker;
import com.cydevia.miks.ui.create.ChooseGroupActivity;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.ui.search.SearchActivity;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.DensityUtils;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.PrefsUtil;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.util.UserSessionUtils;
import com.cydevia.miks.widget.dialog.ChooseCompanyPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupFragment extends RefreshListFragment implements GroupListPresenter.GroupListView, View.OnClickListener {

    private String tag = GroupFragment.class.getSimpleName();

    private GroupListPresenter presenter;
    private GroupAdapter adapter;
    /**
     * Shared with the adapter. Loads replace it with a new list and pass that to adapter.setData;
     * drags and group events change it in place. The click and drag listeners read this field on
     * each call, so they always see the current list.
     */
    private List<GroupDetailInfo> groupList;

    @BindView(R.id.circle_iv_add)
    ImageView circleIvAdd;
    @BindView(R.id.circle_iv_grid)
    ImageView circleIvGrid;
    @BindView(R.id.circle_rv_content)
    RecyclerView circleRvContent;

    /***
     * 布局样式
     * 卡片样式 viewMode = 1
     * 列表样式 viewMode = 2
     */

    private int viewMode = 1;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Also marks whether the long-press listener and drag helper are attached: setupViews sets it
     * to null for a new view, and setupRecyclerView attaches them only while it is null.
     */
    private ItemTouchHelper itemTouchHelper;
    @BindView(R.id.group_refreshLayout)
    public SmartRefreshLayout groupRefreshLayout;

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;

    @BindView(R.id.group_iv_back)
    ImageView groupIvBack;

    @BindView(R.id.group_rl_head)
    RelativeLayout groupRlHead;

    /**
     * Message 0 shows the invite guide on MainActivity; message 1 shows the create-group bubble.
     * Both are sent with a delay and cancelled when the page is hidden or destroyed.
     */
    private Handler handler;

    private ChooseCompanyPopupWindow companyPopup;
    private View anchorView;
    private List<OrgBean> orgList;

    @BindView(R.id.ll_content_name)
    LinearLayout llContentName;

    @BindView(R.id.group_search)
    View groupSearch;

    @BindView(R.id.rl_group_content)
    RelativeLayout rlGroupContent;


    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static GroupFragment newInstance() {
        GroupFragment fragment = new GroupFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isLoadOnCreate() {
        return true;
    }



    /**
     * Builds a new layout manager and adapter over the same groupList for the current viewMode.
     * Card mode fixes the width at 336dp with a two-column grid; list mode fills the parent with a
     * vertical list.
     */
    private void setupRecyclerView() {
        if (viewMode == 1) {
            //设置recyclerView的总高度
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) circleRvContent.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.width = DensityUtils.dp2px(getActivity(), 336.0F);
            params.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            circleRvContent.setLayoutParams(params);

            gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            circleRvContent.setLayoutManager(gridLayoutManager);

            adapter = new GroupAdapter(groupList, getActivity(), viewMode);

        } else {

            //设置recyclerView的总高度
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) circleRvContent.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

            linearLayoutManager = new LinearLayoutManager(getActivity());
            circleRvContent.setLayoutManager(linearLayoutManager);

            adapter = new GroupAdapter(groupList, getActivity(), viewMode);
        }

        adapter.setListener(new GroupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GroupDetailInfo entry, int position) {
                // Clears the unread mark locally and redraws only that row before the detail page
                // opens.
                if (groupList.get(position).getUn_read() == AppConstants.UN_READ_YES) {
                    groupList.get(position).setUn_read(AppConstants.UN_READ_NO);
                    adapter.notifyItemChanged(position);
                }
                Intent intent = new Intent(getActivity(), GroupDetailActivity.class);
                // The group_id extra is left out when the id is empty, so GroupDetailActivity then
                // gets no id.
                if (!TextUtils.isEmpty(entry.getGroup_id())) {
                    intent.putExtra("group_id", entry.getGroup_id());
                }
                startActivity(intent);
            }
        });

        circleRvContent.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The long-press listener and the drag helper stay attached to the RecyclerView across
        // card/list toggles, so they are added only once; they work on the current adapter and list.
        if (itemTouchHelper != null) {
            return;
        }

        //长按事件
        circleRvContent.addOnItemTouchListener(new SwipeItemClickListener(circleRvContent) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // Pull to refresh stays off for the whole drag. GroupItemTouchHelper.clearView
                // posts GroupListRefreshEvent when it ends, and the handler at the end of this
                // class turns it back on.
                groupRefreshLayout.setEnableRefresh(false);
                // The drag must be started here because
                // GroupItemTouchHelper.isLongPressDragEnabled returns false.
                itemTouchHelper.startDrag(vh);
            }
        });

        //拖拽Callback
        final GroupItemTouchHelper itemTouchHelperCallBack = new GroupItemTouchHelper();
        itemTouchHelperCallBack.setOnItemMoveListener(new GroupItemTouchHelper.OnItemMoveListener() {
            @Override
            public void onItemMove(int fromPosition, int toPosition) {
                // Swapping one step at a time shifts every item in between by one place. For
                // example, moving from 1 to 3 in [A,B,C,D] gives [A,C,B,D] and then [A,C,D,B], so
                // B lands at 3 and C and D move up.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(groupList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(groupList, i, i - 1);
                    }
                }
                adapter.notifyItemMoved(fromPosition, toPosition);

                // The moved group's neighbours are sent by id, with an empty string at either end.
                // With four groups and toPosition 0, front is "" and back is the id now at 1; with
                // toPosition 3, front is the id at 2 and back is "".
                String cir_front_level = "";
                String cir_back_level = "";
                if (toPosition == 0) {
                    cir_front_level = "";
                    cir_back_level = groupList.get(toPosition + 1).getGroup_id();
                } else if (toPosition == groupList.size() - 1) {
                    cir_front_level = groupList.get(toPosition - 1).getGroup_id();
                    cir_back_level = "";
                } else if (toPosition > 0 && toPosition < groupList.size() - 1) {
                    cir_front_level = groupList.get(toPosition - 1).getGroup_id();
                    cir_back_level = groupList.get(toPosition + 1).getGroup_id();
                }

                // ItemTouchHelper calls onMove for each step of a drag, so a long drag sends
                // several updates, one for each place the item passes.
                presenter.updateGroup(groupList.get(toPosition).getGroup_id(), MiksApplication.getUserInfoBean().getOut_uid(), cir_front_level, cir_back_level);
            }
        });

        itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallBack);
        itemTouchHelper.attachToRecyclerView(circleRvContent);
    }


    /**
     * Wires the header buttons, the refresh listener and the list. It runs from registerEventBus
     * each time a view is built. EventBus itself is registered in onActivityCreated.
     */
    private void setupViews() {

        //添加群聊
        circleIvAdd.setOnClickListener(this);
        //返回按钮
        groupIvBack.setOnClickListener(this);
        // The organisation popup covers the window; any view of the page gives it the window.
        anchorView = groupRlHead;
        tvCompanyName.setOnClickListener(this);

        groupSearch.setOnClickListener(this);

        //切换布局样式
        circleIvGrid.setOnClickListener(this);

        // Only pull-to-refresh is used. A refresh reloads the organisations and the first page of
        // groups with the same call that requestGroupList makes.
        groupRefreshLayout.setEnableLoadMore(false);
        groupRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                presenter.loadOrganization();
                presenter.loadGroups(0, 0, 0, 0, 1);
            }
        });

        // A new view gets its own long-press listener and drag helper.
        itemTouchHelper = null;
        setupRecyclerView();
    }

    /**
     * With nothing to show, the base class error view takes the page; if groups are already
     * listed, they stay on screen and the error only appears as a toast.
     */
    @Override
    public void onGroupsError(Throwable e) {
        groupRefreshLayout.finishRefresh(false);
        groupRefreshLayout.finishLoadMore(false);
        if (groupList.size() == 0) {
            handleLoadError(e);
        } else {
            hideEmpty();
            ToastUtils.showToast(getContext(), ErrorUtils.getErrorMessage(e));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        // Cached groups come first. Their callback then starts the network request, and the
        // organisation request runs alongside it.
        presenter.loadCachedGroups();
        presenter.loadOrganization();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ClickThrottle.isQuickTap guards each branch, so a second tap that comes too quickly is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_iv_add:     //群聊
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                trackEvent("Group_create_click", "OrgId", MiksApplication.getCurOrgId());
                Intent intent = new Intent(getActivity(), ChooseGroupActivity.class);
                startActivity(intent);

                break;
            case R.id.circle_iv_grid:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                // Toggles between the two modes and their icons. setupRecyclerView then builds a
                // new adapter, but it does not add the drag listeners again, because
                // itemTouchHelper is already set.
                if (viewMode == 1) {
                    viewMode = 2;
                    circleIvGrid.setImageResource(R.drawable.liebiao);
                } else if (viewMode == 2) {
                    viewMode = 1;
                    circleIvGrid.setImageResource(R.drawable.kapian);
                }
                setupRecyclerView();
                break;

            // Both the organisation name and the arrow icon open the organisation popup.
            case R.id.tv_company_name:
            case R.id.group_iv_back:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                showCompanyPopup();
                break;

            case R.id.group_search:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                Intent intenS = new Intent(getActivity(), SearchActivity.class);
                intenS.putExtra("overall", true);
                startActivity(intenS);

                break;

            default:
                break;
        }
    }

    /**
     * 加载视图
     */
    @Override
    public int getLayoutId() {

        return R.layout.fragment_group;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new GroupListPresenter(this);
        groupList = new ArrayList<>();
        orgList = new ArrayList<>();


        // Created in onCreate on the main thread, so the guide messages are handled there.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case 0:
                        // The invite guide is shown only when the activity that ActivityTracker
                        // reports is a MainActivity.
                        if (ActivityTracker.getInstance().getActivity() != null && ActivityTracker.getInstance().getActivity() instanceof MainActivity) {
                            MainActivity.instance.showInviteGuide();
                        }
                        break;
                    case 1:
                        showGuideBubble();
                        break;
                }
            }
        };
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops guide messages still waiting, so none reach the fragment after it is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Mirrors the last value given to onHiddenChanged and starts as true.
     */
    public boolean hidden = true;// 默认是隐藏的

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // When the page is shown, step count 0 leads to the invite guide (message 0) for users
        // whose in_type is the main-guide type, and to the bubble (message 1) for the rest. Step
        // count 1 leads to the bubble. Other counts show nothing. Each guide comes after 2000 ms,
        // and hiding the page cancels it.
        if (!hidden) {
            // 如果是最前端显示的是这个页面 ：
            if (PrefsUtil.getStepCount(MiksApplication.getInstance(), MiksApplication.getUserInfoBean().getOut_uid()) == 0) {
                if (MiksApplication.getUserInfoBean().getIn_type() == AppConstants.IN_TYPE_MAIN_GUIDE) {
                    handler.sendEmptyMessageDelayed(0, 2000);
                } else {
                    handler.sendEmptyMessageDelayed(1, 2000);
                }
            } else if (PrefsUtil.getStepCount(MiksApplication.getInstance(), MiksApplication.getUserInfoBean().getOut_uid()) == 1) {
                handler.sendEmptyMessageDelayed(1, 2000);
            }

        } else {
            handler.removeCallbacksAndMessages(null);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupEvent event) {
        // Events without a group id are ignored.
        if (event == null || TextUtils.isEmpty(event.groupId)) {
            return;
        }
        int index = findGroupIndex(event.groupId); // 列表中是否有groupId
        // A joined or created group is appended at the end, only if it is not already listed and
        // the event carries its details.
        if ((event.action == GroupAction.JOIN || event.action == GroupAction.CREATE) && index == -1) { // 加入群聊
            if (event.groupDetail != null) {
                groupList.add(event.groupDetail);
                adapter.setData(groupList);
                adapter.notifyItemInserted(groupList.size() - 1);
            }
        } else if ((event.action == GroupAction.QUIT || event.action == GroupAction.ARCHIVE) && index != -1) { // 退出或者归档群聊
            // Rows below the removed one must be redrawn because their positions change. For
            // example, removing index 2 from five groups leaves four, and rows 2 and 3 are
            // redrawn.
            groupList.remove(index);
            adapter.setData(groupList);
            adapter.notifyItemRemoved(index);
            adapter.notifyItemRangeChanged(index, groupList.size() - index);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    protected void registerEventBus() {
        // Overridden to build the views. No EventBus registration happens in this method.
        setupViews();
    }

    public void finishRefresh() {
        groupRefreshLayout.closeHeaderOrFooter();
    }

    public void requestGroupList(){
        presenter.loadGroups(0, 0, 0, 0, 1);
    }

    public void showCompanyPopup() {

        // A new popup is built on each open, as wide as the title row and holding the current
        // orgList.
        companyPopup = new ChooseCompanyPopupWindow(getActivity(), llContentName.getWidth(), orgList);
        companyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rotateBackIcon(0);
            }
        });


        companyPopup.setCompanySelectListener(new ChooseCompanyPopupWindow.CompanySelectListener() {
            @Override
            public void onCompanyPicked(int position) {

                // Picking the organisation that is already current does nothing. Otherwise the app
                // switches to the picked one, the title shows its name, and MainActivity rebuilds
                // its request headers.
                if (MiksApplication.getCurOrgId().equals(orgList.get(position).getOrg_id())) {
                    return;
                }
                MiksApplication.setCurrentOrg(orgList.get(position));
                tvCompanyName.setText(orgList.get(position).getName());

                MainActivity.instance.setupRequestHeaders();
            }

            @Override
            public void onTopLayoutClick() {

            }
        });

        // The arrow turns to 180 degrees while the popup is open; the dismiss listener above turns
        // it back to 0.
        rotateBackIcon(180);
        // The anchor only supplies the window the popup is shown in.
        companyPopup.showAtLocation(anchorView, Gravity.TOP, 0, 0);
    }


    /**
     * Points a bubble up at the add button. The step count becomes 2 when the bubble is shown and
     * 3 when it is dismissed, so the checks in onHiddenChanged no longer show it.
     */
    public void showGuideBubble() {
        View tipView = LayoutInflater.from(getActivity()).inflate(R.layout.simple_text_bubble, null);

        BubbleTextView bubbleTextView = (BubbleTextView) tipView.findViewById(R.id.bb1);
        bubbleTextView.setText(getResources().getString(R.string.guide_to_create_group));

        BubblePopupWindow tipPopup = new BubblePopupWindow(tipView, bubbleTextView);

        tipPopup.setCancelOnTouch(true);
        tipPopup.setCancelOnTouchOutside(true);
        tipPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PrefsUtil.saveStepCount(MiksApplication.getInstance(), MiksApplication.getUserInfoBean().getOut_uid(), 3);
            }
        });
        tipPopup.showArrowTo(circleIvAdd, BubbleStyle.ArrowDirection.Up);

        PrefsUtil.saveStepCount(MiksApplication.getInstance(), MiksApplication.getUserInfoBean().getOut_uid(), 2);
    }

    /**
     * Animates to an absolute angle over 200 ms, so repeated calls never add up beyond 0 or 180.
     */
    private void rotateBackIcon(float toDegrees) {
        ObjectAnimator backIconRotateAnimator = ObjectAnimator.ofFloat(groupIvBack, "rotation", toDegrees);
        backIconRotateAnimator.setDuration(200);
        backIconRotateAnimator.setInterpolator(new DecelerateInterpolator());
        backIconRotateAnimator.start();
    }

    @Override
    public void onGroupChanged(UserGroupResponse userGroupResponse) {

        groupRefreshLayout.finishLoadMore();

        if (userGroupResponse.getData() != null && userGroupResponse.getData().size() > 0) {
            groupList.addAll(userGroupResponse.getData());
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onGroupsLoaded(UserGroupResponse userGroupResponse) {
        MainActivity.instance.onGroupListLoaded();
        hideLoading();
        groupRefreshLayout.finishRefresh();

        if (userGroupResponse.getData() != null && userGroupResponse.getData().size() != 0) {
            hideEmpty();
            groupList = userGroupResponse.getData();
            adapter.setData(groupList);
            adapter.notifyDataSetChanged();
        } else {
            showError(getActivity().getResources().getString(R.string.empty_group), R.drawable.wuquanzi);
        }

    }

    @Override
    public void onCachedGroupsLoaded(UserGroupResponse userGroupResponse) {
        if (userGroupResponse != null && userGroupResponse.getData() != null && userGroupResponse.getData().size() > 0) {
            hideLoading();
            groupRefreshLayout.finishRefresh();
            groupList = userGroupResponse.getData();
            adapter.setData(groupList);
            adapter.notifyDataSetChanged();
        }
        requestGroupList();
    }


    @Override
    public void onOrganizationLoaded(OrganizationResponse organizationResponse) {
        orgList = organizationResponse.getData().getOrgs();
        // For example, with organisations [X, Y], Y becomes current; with none, the current
        // organisation becomes null.
        OrgBean curOrg = (orgList != null && orgList.size() != 0) ? orgList.get(orgList.size() - 1) : null;
        // The API is set up again only when the current organisation changes. Going from an
        // organisation to none passes an empty org id.
        if ((curOrg == null && MiksApplication.getCurrentOrg() != null) || (curOrg != null && !MiksApplication.getCurOrgId().equals(curOrg.getOrg_id()))) {
            UserSessionUtils.initApi(MiksApplication.getApi(), MiksApplication.getUserInfoBean().getSession_key(), curOrg == null ? "" : curOrg.getOrg_id());
        }
        MiksApplication.setCurrentOrg(curOrg);
        MiksApplication.getUserInfoBean().setOrg_list(orgList);

        UserEntity entity = UserDaoManager.getLoginUser(getActivity());
        if (entity != null) {
            entity.setOrg_list(orgList);
            entity.setCurrentOrg(curOrg);
            UserDaoManager.updateUser(getActivity(), entity); // 更新orgList
        }

        // Falls back to the main_group string when there is no organisation or it has no name.
        if (curOrg != null && !TextUtils.isEmpty(curOrg.getName())) {
            tvCompanyName.setText(curOrg.getName());
        } else {
            tvCompanyName.setText(getResources().getString(R.string.main_group));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrgListEvent event) {
        if (event == null) {
            return;
        }

        if ((MiksApplication.getCurrentOrg()!=null) && !TextUtils.isEmpty(MiksApplication.getCurrentOrg().getName())) {
            tvCompanyName.setText(MiksApplication.getCurrentOrg().getName());
        } else {
            tvCompanyName.setText(getResources().getString(R.string.main_group));
        }

    }

    // 列表中是否有groupId
    private int findGroupIndex(String groupId) {
        int index = -1;
        for (int i = 0; i < groupList.size(); i++) {
            if (groupId.equals(groupList.get(i).getGroup_id()))
                index = i;
        }
        return index;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupEntry event) {
        if (event == null)
            return;
        // After a group is created, the create-group bubble is shown after 1000 ms, whatever the
        // stored step count.
        if (event.source == GroupEntry.EntrySource.CREATE_GROUP && handler != null) { // 创建群组成功
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupListRefreshEvent event) {
        // Runs at the end of a drag; pull to refresh is turned back on only while the fragment is
        // visible.
        if (isVisible()) {
            groupRefreshLayout.setEnableRefresh(true);
        }
    }


}

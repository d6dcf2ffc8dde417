/*
 * Drives the profile tab: each refresh asks UserInfoPresenter for the user's details and a count,
 * and its UserInfoView callbacks fill the name, avatar and count line and stop the pull-to-refresh
 * spinner. The loaded name, avatar, email, image id, bind status and nick name are kept in fields
 * and passed as extras to the settings screens that taps open. Local broadcasts and EventBus
 * events update those same fields and views between refreshes. Setup follows lifecycle order:
 * onCreate builds the presenter and receiver, onCreateView binds views and registers with
 * EventBus, and onActivityCreated wires listeners and starts the first refresh.
 */
package com.cydevia.miks.ui.main.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.UserInfoBean;
import com.cydevia.miks.api.response.TokenResponse;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseFragment;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.constants.ActionKeys;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.event.ErrorInfo;
import com.cydevia.miks.event.OrgListEvent;
import com.cydevia.miks.plugin.ARoute.Router;
import com.cydevia.miks.presenter.UserInfoPresenter;
import com.cydevia.miks.ui.edit.AppSettingActivity;
import com.cydevia.miks.ui.edit.MemberListActivity;
import com.cydevia.miks.ui.edit.user.MineSettingActivity;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.statement.MiliActivity;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.LetterAvatarUtil;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.util.UserSessionUtils;
import com.cydevia.miks.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements View.OnClickListener, UserInfoPresenter.UserInfoView {
    private static final String TAG = "MineFragment";

    @BindView(R.id.mine_user)
    LinearLayout mineUserSetting;
    @BindView(R.id.mine_sys_setting)
    RelativeLayout sysSetting;
    @BindView(R.id.image_mine_head)
    RoundedImageView imageMineHead;
    @BindView(R.id.mine_user_info_name)
    TextView userInfoName;
    @BindView(R.id.mine_usre_info_token)
    TextView mineUserInfoToken;
    @BindView(R.id.mine_members)
    RelativeLayout mineMembers;
    @BindView(R.id.mine_refreshLayout)
    SmartRefreshLayout mine_refreshLayout;
    @BindView(R.id.ll_mili)
    LinearLayout llMili;
    @BindView(R.id.line_under_members)
    View lineUnderMembers;
    @BindView(R.id.mine_user_info)
    RelativeLayout mMineUserInfo;
    @BindView(R.id.mine_article)
    RelativeLayout mMineArticle;
    @BindView(R.id.mine_collect)
    RelativeLayout mMineCollect;
    @BindView(R.id.mine_report)
    RelativeLayout mMineReport;

    /**
     * These start empty, so settings screens opened before the first load receive empty strings
     * rather than null extras.
     */
    private String userName = "";
    private String nickName = "";
    private String avatarUrl = "";
    private String email = "";
    private String headImgId = "";
    /**
     * Filled from the user-info load or from an ErrorInfo event, and passed to AppSettingActivity
     * as bind_status.
     */
    private int bindStatus;
    /**
     * Set only when the count arrives during the current refresh; refreshData clears it, and
     * onRequestFailed reads it to decide whether to overwrite the count line with 0.
     */
    private boolean countLoaded;
    private UserInfoPresenter presenter;
    private BroadcastReceiver receiver;

    public MineFragment() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * On failure before the count has loaded in this refresh, the count line still shows, with the count as 0.
     */
    @Override
    public void onRequestFailed(Throwable e) {
        mine_refreshLayout.finishRefresh();
        if (countLoaded) {
            return;
        }
        mineUserInfoToken.setText(String.format(getResources().getString(R.string.setting_user_mili_count),
                0));
    }

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        // An empty Bundle is attached so getArguments returns a bundle rather than null.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new UserInfoPresenter(this);
        // Handles the local broadcasts for name and avatar changes, updating both the cached field
        // and the view so later taps pass the new values; the two checks are independent.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(ActionKeys.userSettingChangeName)) {
                    userName = intent.getStringExtra("new_name");
                    userInfoName.setText(userName);
                }
                if (action.equals(ActionKeys.userSettingChangeAvatar)) {
                    avatarUrl = intent.getStringExtra("avatar");
                    ImageLoader.loadAvatar(getContext(),imageMineHead,avatarUrl,SizeConstants.sizeA);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ActionKeys.userSettingChangeName);
        intentFilter.addAction(ActionKeys.userSettingChangeAvatar);
        // Registered with the activity's LocalBroadcastManager here and unregistered in onDestroy,
        // pairing the two ends of the fragment's lifetime.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,intentFilter);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this,view);
        // EventBus registration is tied to the view: it starts here after binding and ends in
        // onDestroyView, so subscribers only run while the bound views exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The members row starts from the in-type already held by MiksApplication, before any
        // network result arrives.
        updateMembersVisibility(MiksApplication.getUserInfoBean().getIn_type());
        initListeners();
        refreshData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reuses an ErrorInfo's code as the bind status and its message as the nick name for the
     * system-settings screen; a null event only shows the unknown-error toast and leaves both
     * fields unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorInfo event) {
        if (event == null) {
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.unknown_error));
            return;
        }
        bindStatus = event.code;
        nickName = event.message;
    }

    public void initListeners() {
        mineUserSetting.setOnClickListener(this);
        sysSetting.setOnClickListener(this);
        mineMembers.setOnClickListener(this);
        mMineArticle.setOnClickListener(this);
        mMineCollect.setOnClickListener(this);
        mMineReport.setOnClickListener(this);
        llMili.setOnClickListener(this);

        // Only pull-to-refresh is used: loading more is turned off, and each pull reruns
        // refreshData.
        mine_refreshLayout.setEnableLoadMore(false);
        mine_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });

    }

    public void refreshData() {
        // The flag is cleared before the two requests start, because either result may arrive
        // first.
        countLoaded = false;
        // Two separate requests: the user details come back through onUserInfoLoaded, the count
        // through onLoginSucceeded, and failures through onRequestFailed.
        presenter.fetchUserInfo();
        presenter.login(MiksApplication.getUserInfoBean().getOut_uid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrgListEvent event) {
        // A null event is ignored, so the members row keeps its current visibility.
        if (event == null) {
            return;
        }
        updateMembersVisibility(event.inType);
    }

    private void updateMembersVisibility(int inType) {
        //仅该类型展示成员部分
        if (inType == AppConstants.IN_TYPE_COMPANY || inType == AppConstants.IN_TYPE_ADMIN) {
            mineMembers.setVisibility(View.VISIBLE);
            lineUnderMembers.setVisibility(View.VISIBLE);
        } else {
            mineMembers.setVisibility(View.GONE);
            lineUnderMembers.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // This entry opens without the quick-tap guard that every other entry checks first.
            case R.id.ll_mili:
                intent = new Intent(getActivity(), MiliActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_user://个人信息设置
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                // The cached profile fields go out as extras, so they hold whatever the last load
                // or broadcast set.
                intent = new Intent(getContext(), MineSettingActivity.class);
                intent.putExtra("user_name", userName);
                intent.putExtra("user_avatar",avatarUrl);
                intent.putExtra("user_email",email);
                intent.putExtra("head_img_id",headImgId);
                startActivity(intent);
                break;
            case R.id.mine_sys_setting://系统设置
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                intent = new Intent(getContext(), AppSettingActivity.class);
                intent.putExtra("bind_status",bindStatus);
                intent.putExtra("nick_name",nickName);
                startActivity(intent);
                break;
            case R.id.mine_members:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                intent = new Intent(getContext(), MemberListActivity.class);
                intent.putExtra("type", ActionCode.MEMBER_LIST_MINE);
                trackEvent("memberlist_add_click", new String[0]);
                startActivity(intent);
                break;
            case R.id.mine_article:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                // Both this entry and the collect entry open the same user-detail route for the
                // current user; the collect entry differs only by its extra in_type flag.
                Router.navigateWithParams("/app/user/detail", new String[]{"user_id", MiksApplication.getUserInfoBean().getOut_uid()});
                break;
            case R.id.mine_collect:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                Router.getPostcard("/app/user/detail")
                        .withString("user_id", MiksApplication.getUserInfoBean().getOut_uid())
                        .withInt("in_type", ActionCode.USER_DETAIL_COLLECT)
                        .navigation();

                break;
            case R.id.mine_report:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                intent = new Intent(getActivity(), GroupDetailActivity.class);
                intent.putExtra("group_id", "6c4dd2fb25e9c6c3f5e1661b4a93f86be07ef21769468394ef2e4a45380e3f82");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean bean) {
        // The spinner is stopped before the null check so an empty result still ends the refresh;
        // because both callbacks stop it, it ends when the first of the two requests answers.
        mine_refreshLayout.finishRefresh();
        if (bean == null) {
            return;
        }
        userName = bean.getName();
        nickName = bean.getNick_name();
        avatarUrl = bean.getHead_img_url();
        email = bean.getEmail();
        headImgId = bean.getHead_img_id();
        bindStatus = bean.getBind_status();
        userInfoName.setText(bean.getName());

        // Avatar choice: a non-empty URL is loaded as an image; otherwise a letter avatar is drawn
        // from the first character of the name, so "anna" gives "A" at size 300; with both empty
        // the previous image stays.
        if (bean.getHead_img_url() != null && !bean.getHead_img_url().isEmpty()) {
            ImageLoader.loadAvatar(getContext(), imageMineHead, bean.getHead_img_url(), SizeConstants.sizeA);
        } else if (!bean.getName().isEmpty()) {
            imageMineHead.setImageBitmap(LetterAvatarUtil.createAvatar(getActivity(),
                    bean.getName().substring(0, 1).toUpperCase(), 300));
        }
        boolean inTypeChanged;
        // The loaded in-type is compared with the value MiksApplication returns before
        // updateUserInfo is called.
        inTypeChanged = !(bean.getIn_type() == MiksApplication.getUserInfoBean().getIn_type());
        UserSessionUtils.updateUserInfo(MiksApplication.getInstance(), bean);
        // Only a change posts OrgListEvent; this fragment receives it too, so its members row is
        // re-evaluated through onMessageEvent on the main thread.
        if (inTypeChanged) {
            EventBus.getDefault().post(new OrgListEvent(bean.getIn_type(), bean.getOrg_list()));
        }
    }

    @Override
    public void onLoginSucceeded(TokenResponse response) {
        mine_refreshLayout.finishRefresh();
        // With no data the count line is left as it is and countLoaded stays false, so a later
        // failure in the same refresh still writes 0.
        if (response.getData() == null) {
            return;
        }
        countLoaded = true;
        mineUserInfoToken.setText(String.format(getResources().getString(R.string.setting_user_mili_count),
                response.getData().getTotal_amount()));
    }
}

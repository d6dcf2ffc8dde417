/*
 * Runs the launch screen, where the user picks a server node and signs in by email or by WeChat
 * after accepting the agreement. onCreate takes the starting node from the intent or from the
 * first stored user and asks the presenter for the node list. showClipPopup then decides whether
 * that node is ready and applies it to the application. Node choices arrive as EventBus events
 * that update selectedNode, nodeReady and the label. WeChat replies arrive the same way and, when
 * this screen asked for them, lead to presenter.bindWx, whose callback saves the user, sets up the
 * API with the session key and opens MainActivity. The EventBus subscription and the local finish
 * receiver are registered in onCreate and removed in onDestroy.
 */
package com.cydevia.miks.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.dao.UserDaoManager;
import com.cydevia.miks.api.entity.UserEntity;
import com.cydevia.miks.api.model.NodeInfo;
import com.cydevia.miks.api.model.UserInfoBean;
import com.cydevia.miks.api.model.WxUserInfoBean;
import com.cydevia.miks.api.response.NodeListResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.constants.ActionKeys;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.event.NodeSelection;
import com.cydevia.miks.event.TextValue;
import com.cydevia.miks.event.WechatAuthEvent;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.network.RequestInterceptor;
import com.cydevia.miks.presenter.WxBindPresenter2;
import com.cydevia.miks.ui.article.WebViewActivity;
import com.cydevia.miks.ui.edit.node.DebugActivity;
import com.cydevia.miks.ui.edit.node.NodeActivity;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.util.UserSessionUtils;
import com.cydevia.miks.wechat.WeChatManager;

import java.util.List;

import okhttp3.Interceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements WxBindCallback so the presenter can report the node list and the result of binding a
 * WeChat code back to this screen.
 */
public class LaunchActivity extends BaseActivity implements View.OnClickListener, WxBindPresenter2.WxBindCallback {

    private static final String TAG = "LaunchActivity";

    @BindView(R.id.card_email_login)
    CardView cardEmailLogin;
    @BindView(R.id.iv_welcome)
    ImageView iv_welcome;
    @BindView(R.id.card_wechat_login)
    CardView cardWechatLogin;
    @BindView(R.id.login_ll_choose)
    LinearLayout loginLlChoose;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.iv_app_icon)
    ImageView ivAppIcon;
    @BindView(R.id.login_tv_current_mode)
    TextView loginTvCurrentMode;
    @BindView(R.id.iv_agreement_status)
    ImageView ivAgreementStatus;
    /**
     * Counts quick taps on the app icon; together with lastClickTime it opens the debug screen,
     * see the iv_app_icon case in onClick.
     */
    private int clickCount = 0;
    private long lastClickTime = 0;

    private BroadcastReceiver finishReceiver;//关闭当前activity
    /**
     * Gates both sign-in buttons; onCreate sets it to true and the agreement icon flips it.
     */
    private boolean agreed;
    /**
     * True when selectedNode has an API address; WeChat sign-in is refused while it is false.
     */
    private boolean nodeReady;
    /**
     * First user returned by UserDaoManager, or null when none is stored; only onCreate uses it,
     * to seed the node.
     */
    private UserEntity currentUser;
    /**
     * The int extra "type" of the launching intent, or -1 when absent; ActionCode.TYPE_WITH_NODE
     * means the node comes in the intent's "node" bundle.
     */
    private int launchType;
    private WxBindPresenter2 presenter;
    /**
     * Starts as an empty NodeInfo and is replaced by the intent node, the stored user's node, a
     * node list match or a NodeSelection event; it is handed to LoginActivity and saved after a
     * WeChat bind.
     */
    private NodeInfo selectedNode;
    /**
     * Set when this screen asks WeChat for a sign-in. The reply is posted to every subscriber,
     * and LoginActivity, opened on top of this screen, asks with the same type.
     */
    private boolean wxLoginRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lunch);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        registerFinishReceiver();
        initView();
        bindClickListeners();
        // Created before the branches below, because fetchNodeList is called on it.
        presenter = new WxBindPresenter2(this);
        selectedNode = new NodeInfo();
        launchType = getIntent().getIntExtra("type", -1);

        //如果有本地用户，则默认显示第一个用户的节点信息
        List<UserEntity> usersInfo = UserDaoManager.getAllUsers(this);
        if (usersInfo.size() > 0) {
            currentUser = usersInfo.get(0);
        }

        // With TYPE_WITH_NODE the node is taken from the intent and the node list is not fetched;
        // otherwise the last user's node is used, and onNodeListLoaded later swaps in the matching
        // list entry.
        if (launchType == ActionCode.TYPE_WITH_NODE) {
            if (getIntent().getBundleExtra("node").getParcelable("node") != null) {
                selectedNode = getIntent().getBundleExtra("node").getParcelable("node");
            }
        } else {    //获取最后登录用户的节点信息
            // A stored current node wins; otherwise the node fields are copied one by one from the
            // user record, and with no user the node stays empty so showClipPopup falls back to
            // the default API.
            if (currentUser != null && currentUser.getCurrentNode() != null) {
                selectedNode = currentUser.getCurrentNode();
            } else {
                if (currentUser != null) {
                    selectedNode.setId(currentUser.getNode_id());
                    selectedNode.setApi(currentUser.getApi());
                    selectedNode.setWeb(currentUser.getWeb());
                    selectedNode.setName(currentUser.getMiks_name());
                    selectedNode.setNode_address(currentUser.getNode_address());
                }
            }

            presenter.fetchNodeList();
        }

        // Starts accepted, so the sign-in buttons work until the agreement icon is tapped.
        agreed = true;
        // Must run after selectedNode is settled above, because it decides nodeReady from that
        // node.
        showClipPopup();
    }

    /**
     * Makes the node the application's current one, then sets up the API from
     * MiksApplication.getApi() with an empty session key and org id; onWxBound later calls initApi
     * again with the real session key.
     */
    private void applyNode(NodeInfo selection) {
        MiksApplication.setCurrentNode(selection);
        UserSessionUtils.initApi(MiksApplication.getApi(), "", "");
    }

    private void initView() {
        tvUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvUserAgreement.setHighlightColor(getResources().getColor(R.color.white));
        String userAgreement = getString(R.string.user_agreement);
        String privacyPolicy = getString(R.string.privacy_policy);
        String and = getString(R.string.launch_agreement_and);

        // The text is userAgreement, then and, then privacyPolicy; for example, lengths 4, 1 and 4
        // give spans 0–4 and 5–9, so the joining word at 4–5 is not clickable.
        SpannableString spannableString = new SpannableString(userAgreement + and + privacyPolicy);
        ClickableSpan userAgreementClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the agreement page in WebViewActivity, passing its address as link_url.
                Intent intent = new Intent(LaunchActivity.this, WebViewActivity.class);
                intent.putExtra("link_url", AppConstants.USER_AGREEMENT_URL);
                startActivity(intent);
            }

            // Draws the link in the theme colour without an underline; the privacy span below does
            // the same.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_theme)); // 设置字体颜色
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(userAgreementClickSpan, 0, userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan privacyPolicyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LaunchActivity.this, WebViewActivity.class);
                intent.putExtra("link_url", AppConstants.PRIVACY_POLICY_URL);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_theme)); // 设置字体颜色
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(privacyPolicyClickSpan, userAgreement.length() + and.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvUserAgreement.setText(spannableString);
    }

    private void registerFinishReceiver() {//注册广播通知退出登录页
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Closes this screen once appIntoMainSuccess is broadcast locally.
                if (intent.getAction().equals(ActionKeys.appIntoMainSuccess)) {
                    finish();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ActionKeys.appIntoMainSuccess);
        // Registered with LocalBroadcastManager, so only broadcasts sent through it inside this
        // app reach the receiver; onDestroy removes it.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both registrations made in onCreate are undone here, so the destroyed screen receives no
        // more events.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
    }

    /**
     * Runs on the main thread, so toasts and the popup can be shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WechatAuthEvent event) {
        // A null event shows the error toast even when this screen did not ask, because this check
        // comes before the wxLoginRequested check.
        if (event == null) {
            ToastUtils.showToast(this, getString(R.string.wechat_authorize_error));
            return;
        }
        // A reply to LoginActivity's request is left to LoginActivity.
        if (!wxLoginRequested) return;
        // Cleared before handling, so each request is handled at most once and a later reply needs
        // a new tap.
        wxLoginRequested = false;
        switch (event.errCode) {
            case -3: { // 发送失败
                ToastUtils.showToast(this, getString(R.string.wechat_authorize_error));
                break;
            }

            case -5: { // 不支持
                ToastUtils.showToast(this, getString(R.string.wechat_authorize_error));
                break;
            }

            case -4: { // 用户拒绝授权
                ToastUtils.showToast(this, getString(R.string.refuse_third_login));
                break;
            }

            case -2: { // 用户取消
                ToastUtils.showToast(this, getString(R.string.cancel_third_login));
                break;
            }

            case 0: { // 授权成功
                // Only type 2 binds the code; type 1 and any other type do nothing here.
                switch (event.type) {
                    case 1: {
                        break;
                    }
                    case 2: {
                        // The popup stays up until onWxBound or onWxBindError dismisses it.
                        showPopup();

                        // The code from WeChat goes to the presenter, which answers through
                        // onWxBound or onWxBindError.
                        presenter.bindWx(event.code);

                        break;
                    }
                }

                break;
            }

            default: {
                ToastUtils.showToast(this, getString(R.string.wechat_authorize_error));
                break;
            }
        }
    }

    /**
     * With user info present, stores the user and selectedNode, picks the org, rebuilds the API
     * with the session key and opens MainActivity; otherwise it shows an unknown error and stays
     * on this screen.
     */
    @Override
    public void onWxBound(Resp<WxUserInfoBean> bean) {
        dismissPopup();

        if (bean.getData() != null && bean.getData().getUser_info() != null) {
            UserInfoBean userInfoBean = bean.getData().getUser_info();
            UserSessionUtils.saveLoginUser(this, userInfoBean);

            //save node info here
            UserSessionUtils.updateNodeInfo(LaunchActivity.this, selectedNode);

            String orgId = "";
            // The last org in the list becomes the current org; for orgs [A, B], B is chosen. With
            // a null or empty list orgId stays empty and no org is set.
            if (userInfoBean.getOrg_list() != null && userInfoBean.getOrg_list().size() > 0) {
                orgId = userInfoBean.getOrg_list().get(userInfoBean.getOrg_list().size() - 1).getOrg_id();
                MiksApplication.setCurrentOrg(userInfoBean.getOrg_list().get(userInfoBean.getOrg_list().size() - 1));
            }

            // The session key is read from MiksApplication's user info after saveLoginUser above
            // has run.
            UserSessionUtils.initApi(MiksApplication.getApi(), MiksApplication.getUserInfoBean().getSession_key(), orgId);

            Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
            startActivity(intent);

            ToastUtils.showSuccessToast(this, getResources().getString(R.string.login_success), 0);
            trackEvent("login_succeed_toast");

            // Finishing removes the launch screen from the back stack, so going back from
            // MainActivity does not return here.
            finish();
        } else {
            ToastUtils.showToast(this, getString(R.string.unknown_error));
        }
    }

    @Override
    public void onWxBindError(Throwable e) {
        dismissPopup();
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(e));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextValue textValue) {
        // A null or empty text leaves the node unchanged.
        if (textValue == null || TextUtils.isEmpty(textValue.text)) return;
        //切换api标签
        selectedNode.setApi(textValue.text);
        // The new address is first applied to the application, then ApiClient's alternate client
        // is set up for it with a RequestInterceptor.
        applyNode(selectedNode);

        ApiClient.initAlternate(textValue.text, new Interceptor[]{
                new RequestInterceptor(),
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NodeSelection nodeSelection) {
        // A missing node or API address marks the node as not ready, which blocks WeChat sign-in,
        // and leaves selectedNode and the label as they were.
        if (nodeSelection == null || nodeSelection.node == null || TextUtils.isEmpty(nodeSelection.node.getApi())) {
            nodeReady = false;
        } else {
            selectedNode = nodeSelection.node;
            nodeReady = true;
            loginTvCurrentMode.setText(selectedNode.getName());
            // Only index 1 applies the node at once; other indexes just record it, and it is
            // passed on when the user signs in.
            if (nodeSelection.index == 1)
                applyNode(selectedNode);
        }
    }

    /**
     * Decides nodeReady for selectedNode and shows its name. Outside TYPE_WITH_NODE, a node with
     * no API gets MiksApplication.getApi() and the system node name and is always ready; with
     * TYPE_WITH_NODE it is ready only if it brought an API.
     */
    public void showClipPopup() {
        if (launchType == ActionCode.TYPE_WITH_NODE) {
            if (!TextUtils.isEmpty(selectedNode.getApi())) {
                nodeReady = true;
            } else {
                nodeReady = false;
            }
        } else {
            if (TextUtils.isEmpty(selectedNode.getApi())) {
                selectedNode.setApi(MiksApplication.getApi());
                selectedNode.setName(getResources().getString(R.string.setting_sys_setting_node_name));
            }
            nodeReady = true;
        }

        // Only a ready node is applied, so an intent node without an API leaves the application's
        // node untouched.
        if (nodeReady)
            applyNode(selectedNode);

        if (!TextUtils.isEmpty(selectedNode.getName())) {
            loginTvCurrentMode.setText(selectedNode.getName());
        } else {
            loginTvCurrentMode.setText(getResources().getString(R.string.unknown_node));
        }
    }

    /**
     * 添加所有点击事件
     */
    public void bindClickListeners() {
        cardEmailLogin.setOnClickListener(this);
        cardWechatLogin.setOnClickListener(this);
        loginLlChoose.setOnClickListener(this);
        ivAppIcon.setOnClickListener(this);
        ivAgreementStatus.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_agreement_status:
                // Repeat taps that ClickThrottle judges quick are ignored, so one double tap does
                // not flip the agreement twice.
                if (ClickThrottle.isQuickTap()) return;
                agreed = !agreed;
                if (agreed) {
                    ivAgreementStatus.setImageResource(R.drawable.agree);
                } else {
                    ivAgreementStatus.setImageResource(R.drawable.disagree);
                }
                break;
            // Opens DebugActivity after six taps, each within 300 ms of the one before: the first
            // tap after a pause resets clickCount to 0 and each quick tap adds one, so the sixth
            // tap reaches 5.
            case R.id.iv_app_icon:
                if (System.currentTimeMillis() - lastClickTime <= 300) {
                    clickCount++;
                } else {
                    clickCount = 0;
                }
                lastClickTime = System.currentTimeMillis();
                if (clickCount >= 5) {
                    clickCount = 0;
                    Intent intent = new Intent(LaunchActivity.this, DebugActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.login_ll_choose://选择登录方式
                if (ClickThrottle.isQuickTap()) return;
                Intent intent2 = new Intent(LaunchActivity.this, NodeActivity.class);
                // Started for a result, with TYPE_CHOOSE_NODE as both the type extra and the
                // request code, and with from set to 1.
                intent2.putExtra("type", ActionCode.TYPE_CHOOSE_NODE);
                intent2.putExtra("from", 1);
                startActivityForResult(intent2, ActionCode.TYPE_CHOOSE_NODE);
                break;
            case R.id.card_email_login://邮箱登录
                if (ClickThrottle.isQuickTap()) return;

                // Email sign-in needs only the agreement, not a ready node; the node goes to
                // LoginActivity in a bundle under "node", the same shape onCreate reads for
                // TYPE_WITH_NODE.
                if (!agreed) {
                    ToastUtils.showToast(this, getString(R.string.user_agreement_agree_hint));
                    return;
                }
                // A WeChat sign-in asked here and left unanswered is over: LoginActivity asks its own.
                wxLoginRequested = false;

                Intent intent = new Intent(LaunchActivity.this, LoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("node", selectedNode);
                intent.putExtra("node", bundle);
                startActivity(intent);
                break;
            case R.id.card_wechat_login://微信登录
                if (ClickThrottle.isQuickTap()) return;
                if (!agreed) {
                    ToastUtils.showToast(this, getString(R.string.user_agreement_agree_hint));
                    return;
                }
                // WeChat sign-in also needs a ready node, because the bind result is saved against
                // selectedNode.
                if (!nodeReady) {
                    ToastUtils.showToast(this, getResources().getString(R.string.please_choose_node));
                    return;
                }

                // Set before WeChat is called, so the reply handler accepts the answer.
                wxLoginRequested = true;
                WeChatManager.login(this, 2);
                break;
            default:
                break;
        }
    }



    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void onNodeListLoaded(NodeListResponse bean) {
        // Stores the whole list in the application, then replaces selectedNode with the entry
        // whose API matches; if several match, the last one wins, and with no match the node is
        // kept.
        List<NodeInfo> results = bean.getData().getDatas();
        MiksApplication.setNodeInfoList(results);
        for (int i = 0; i < results.size();i++){
            if (results.get(i).getApi().equals(selectedNode.getApi())){
                selectedNode = results.get(i);
            }
        }
        // Refreshes the label, falling back to the unknown node text when the name is empty.
        if (!TextUtils.isEmpty(selectedNode.getName())) {
            loginTvCurrentMode.setText(selectedNode.getName());
        } else {
            loginTvCurrentMode.setText(getResources().getString(R.string.unknown_node));
        }
    }

    @Override
    public void onNodeListError(Throwable e) {

    }
}

/*
 * Login screen that signs a user in by email and password or through WeChat against a chosen
 * server node, then stores the session and opens MainActivity. Text watchers mirror the typed
 * email and password into fields, and a valid email makes LoginPresenter look up the matching user
 * so the greeting and avatar can be filled. The node comes from the launching intent or from
 * EventBus events and sets nodeSelected, which both login paths require. LoginPresenter answers
 * through the LoginCallback methods, where success saves the user, node and organisation,
 * re-initialises the API with the session key and finishes the screen.
 */
package com.cydevia.miks.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.dao.UserDaoManager;
import com.cydevia.miks.api.entity.UserEntity;
import com.cydevia.miks.api.model.ErrorResp;
import com.cydevia.miks.api.model.NodeInfo;
import com.cydevia.miks.api.model.UserInfoBean;
import com.cydevia.miks.api.model.WxUserInfoBean;
import com.cydevia.miks.api.response.EmailCheckResponse;
import com.cydevia.miks.api.response.LoginResponse;
import com.cydevia.miks.api.response.NodeListResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.base.SimpleTextWatcher;
import com.cydevia.miks.network.RequestInterceptor;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.event.NodeSelection;
import com.cydevia.miks.event.WechatAuthEvent;
import com.cydevia.miks.event.TextValue;
import com.cydevia.miks.presenter.LoginPresenter;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.wechat.WeChatManager;
import com.cydevia.miks.ui.article.WebViewActivity;
import com.cydevia.miks.ui.edit.node.DebugActivity;
import com.cydevia.miks.ui.edit.node.NodeActivity;
import com.cydevia.miks.ui.edit.user.RetrievePswActivity;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.util.EmailValidator;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ImageLoader;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.CodecUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.util.UserSessionUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import okhttp3.Interceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginPresenter.LoginCallback {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.login_tv_current_mode)
    TextView loginTvCurrentMode;
    @BindView(R.id.login_ll_choose)
    LinearLayout loginLlChoose;
    @BindView(R.id.iv_avater)
    RoundedImageView ivAvater;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ll_user_message)
    LinearLayout llUserMessage;
    @BindView(R.id.login_edit_email)
    EditText loginEditEmail;
    @BindView(R.id.login_edit_password)
    EditText loginEditPassword;
    @BindView(R.id.login_card_login)
    CardView loginCardLogin;
    @BindView(R.id.login_tv_forget)
    TextView loginTvForget;
    @BindView(R.id.login_tv_register)
    TextView loginTvRegister;
    @BindView(R.id.ll_user_agreement)
    LinearLayout llUserAgreement;
    @BindView(R.id.iv_weixin_login)
    ImageView ivWeixinLogin;
    @BindView(R.id.tv_hint_thrid_login)
    TextView tvHintThridLogin;
    private String logTag = "LoginActivity";
    /**
     * Trimmed copy of the email field, kept current by the text watcher; login, onRestart and node
     * selection read this value instead of the view.
     */
    private String email = "";
    /**
     * Trimmed copy of the password field, still unencoded; stays empty until the user types.
     */
    private String password = "";
    /**
     * Counts rapid taps on the avatar or greeting and resets when more than 300 ms pass between
     * taps, as traced in onClick.
     */
    private int clickCount = 0;
    private long lastClickTime = 0L;
    private LoginPresenter loginPresenter;
    /**
     * True only once a node with a non-empty API address is known; the login and WeChat buttons
     * stop with a toast while it is false.
     */
    private boolean nodeSelected;
    /**
     * Node used for login; it starts empty in onCreate, may be replaced by the intent's node or by
     * NodeSelection events, and is passed on to the registration and email-check screens.
     */
    private NodeInfo nodeInfo;
    /**
     * First stored user from UserDaoManager, used only to pre-fill the email field; null when
     * nothing is stored.
     */
    private UserEntity userEntity;

    /**
     * Pre-fills the email from the stored user and sets nodeSelected and the node label from
     * nodeInfo, which must already be non-null because it is dereferenced directly. A node with an
     * address but no name still counts as selected and shows the unknown-node label.
     */
    private void showClipPopup() {
        loginEditEmail.requestFocus();
        if (userEntity != null && !TextUtils.isEmpty(userEntity.getEmail()))
            loginEditEmail.setText(userEntity.getEmail());
        if (TextUtils.isEmpty(nodeInfo.getApi())) {
            nodeSelected = false;
            loginTvCurrentMode.setText(getString(R.string.unknown_node));
        } else {
            nodeSelected = true;
            if (!TextUtils.isEmpty(nodeInfo.getName()))
                loginTvCurrentMode.setText(nodeInfo.getName());
            else
                loginTvCurrentMode.setText(getString(R.string.unknown_node));
        }
    }

    private void bindListeners() {
        // The password watcher only mirrors the trimmed text and recolours the button.
        loginEditPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onAfterTextChanged(Editable s) {
                password = loginEditPassword.getText().toString().trim();
                updateLoginButtonColor();
            }
        });
        loginEditEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field keeps the trimmed text, but the validation and checkEmail below
                // receive the untrimmed editable contents.
                email = loginEditEmail.getText().toString().trim();
                updateLoginButtonColor();
                // A valid address asks LoginPresenter to look up the user, answered in
                // onEmailChecked or onEmailCheckError; anything else hides the avatar and restores
                // the plain email-login label.
                if (EmailValidator.isValid(s.toString()))
                    loginPresenter.checkEmail(s.toString());
                else {
                    ivAvater.setVisibility(View.INVISIBLE);
                    tvUserName.setText(getString(R.string.email_login));
                }
            }
        });
        btnBack.setOnClickListener(this);
        loginTvRegister.setOnClickListener(this);
        loginCardLogin.setOnClickListener(this);
        loginTvForget.setOnClickListener(this);
        loginLlChoose.setOnClickListener(this);
        ivAvater.setOnClickListener(this);
        tvUserName.setOnClickListener(this);
        ivWeixinLogin.setOnClickListener(this);
        llUserAgreement.setOnClickListener(this);
    }

    /**
     * Only recolours the button: grey while either field is empty, theme colour otherwise. The
     * button stays clickable, so onClick repeats the emptiness checks.
     */
    private void updateLoginButtonColor() {
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password))
            loginCardLogin.setCardBackgroundColor(getResources().getColor(R.color.colorE5E5E5));
        else
            loginCardLogin.setCardBackgroundColor(getResources().getColor(R.color.color_theme));
    }

    @Override
    public void onLoginError(Throwable error) {
        // Closes the popup opened when login started, then tries to parse the error body into an
        // ErrorResp.
        dismissPopup();
        ErrorResp errorResp = ErrorUtils.parseErrorResp(error);
        // When the body cannot be parsed, a generic message from ErrorUtils is shown instead.
        if (errorResp != null) {
            // Result code 699 is the one case that does not toast: it hands the email, the trimmed
            // unencoded password and the node to EmailCheckActivity with type EMAIL_CHECK and
            // closes this screen. Any other code shows the zh text of error_message.
            if (errorResp.getResult_code() != 699)
                ToastUtils.showToast(this, errorResp.getError_message().getZh());
            else {
                Intent intent = new Intent(this, EmailCheckActivity.class);
                intent.putExtra("email", email);
                intent.putExtra("pass_word", password);
                Bundle bundle = new Bundle();
                bundle.putParcelable("node", nodeInfo);
                intent.putExtra("node", bundle);
                intent.putExtra("type", ActionCode.EMAIL_CHECK);
                startActivity(intent);
                this.finish();
            }
        } else
            ToastUtils.showToast(this, ErrorUtils.getErrorMessage(error));
    }

    @Override
    public void onEmailCheckError(Throwable error) {
        // A failed lookup resets the greeting area the same way an invalid address does.
        ivAvater.setVisibility(View.INVISIBLE);
        tvUserName.setText(getString(R.string.email_login));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_user_name:
            case R.id.iv_avater:
                // five quick taps open the debug screen
                if (System.currentTimeMillis() - lastClickTime > 300)
                    clickCount = 0;
                else
                    clickCount++;
                // The time is stored after the comparison, so each gap is measured from the
                // previous tap.
                lastClickTime = System.currentTimeMillis();
                // Example: after a pause the first tap leaves clickCount at 0, so six taps each
                // within 300 ms of the one before raise it to 5 and open DebugActivity, after
                // which counting restarts.
                if (clickCount >= 5) {
                    clickCount = 0;
                    startActivity(new Intent(this, DebugActivity.class));
                }
                break;
            case R.id.iv_weixin_login:
                // Ignores the tap when ClickThrottle reports it came too soon after an earlier
                // one.
                if (ClickThrottle.isQuickTap())
                    return;
                else {
                    if (!nodeSelected) {
                        ToastUtils.showToast(this, getResources().getString(R.string.please_choose_node));
                        return;
                    }
                    // The 2 passed here is matched in onMessageEvent(WechatAuthEvent), which
                    // continues login only for events whose type is 2.
                    WeChatManager.login(this, 2);
                }
                break;
            case R.id.ll_user_agreement:
                Intent i = new Intent(this, WebViewActivity.class);
                i.putExtra("link_url", AppConstants.USER_AGREEMENT_URL);
                startActivity(i);
                break;
            case R.id.login_card_login:
                if (ClickThrottle.isQuickTap())
                    return;
                if (!nodeSelected) {
                    ToastUtils.showToast(this, getResources().getString(R.string.please_choose_node));
                    return;
                }
                // Both values are already trimmed, so input made only of whitespace counts as
                // empty.
                if (email.isEmpty()) {
                    ToastUtils.showToast(this, getResources().getString(R.string.please_input_email));
                    return;
                }
                if (password.isEmpty()) {
                    ToastUtils.showToast(this, getResources().getString(R.string.please_input_password));
                    return;
                }
                // The trimmed password goes through encodeIfNotEmpty three times, each call taking
                // the previous output, and only that result is sent; the plain value stays in
                // password.
                String codePassword = CodecUtils.encodeIfNotEmpty(CodecUtils.encodeIfNotEmpty(CodecUtils.encodeIfNotEmpty(password)));
                loginPresenter.login(email, codePassword);
                // The popup is dismissed again in onLoggedIn or onLoginError.
                showPopup();
                trackEvent("login_uv", new String[0]);
                break;
            case R.id.login_ll_choose:
                if (ClickThrottle.isQuickTap())
                    return;
                Intent intent = new Intent(this, NodeActivity.class);
                intent.putExtra("type", ActionCode.NODE_SELECT);
                intent.putExtra("from", 2);
                // This class overrides no onActivityResult; node changes reach it through the
                // NodeSelection and TextValue subscribers.
                startActivityForResult(intent, ActionCode.NODE_SELECT);
                break;
            case R.id.login_tv_forget:
                if (ClickThrottle.isQuickTap())
                    return;
                startActivity(new Intent(this, RetrievePswActivity.class));
                break;
            case R.id.login_tv_register:
                if (ClickThrottle.isQuickTap())
                    return;
                Intent intent2 = new Intent(this, RegisterActivity.class);
                // The node is wrapped in a Bundle under "node", the same shape onCreate reads back
                // from its own intent.
                Bundle bundle = new Bundle();
                bundle.putParcelable("node", nodeInfo);
                intent2.putExtra("node", bundle);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Registered before any event can arrive and balanced by unregister in onDestroy.
        EventBus.getDefault().register(this);
        loginPresenter = new LoginPresenter(this);
        nodeInfo = new NodeInfo();
        // Only the first stored user is used, and an empty list leaves userEntity null.
        List<UserEntity> allUsers = UserDaoManager.getAllUsers(this);
        if (allUsers.size() > 0)
            userEntity = allUsers.get(0);
        // The launching intent must carry a "node" bundle, because getBundleExtra is dereferenced
        // without a check; a parcelable inside it replaces the empty NodeInfo.
        if (getIntent().getBundleExtra("node").getParcelable("node") != null)
            nodeInfo = getIntent().getBundleExtra("node").getParcelable("node");
        // Listeners are bound before showClipPopup, so pre-filling the email fires the watcher,
        // which fills email and may start a lookup.
        bindListeners();
        showClipPopup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the WeChat authorisation result. Codes -4 and -2 only toast, 0 continues login with
     * the returned code when the type is 2, and every other code shows the authorisation error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WechatAuthEvent event) {
        if (event == null) {
            ToastUtils.showToast(this, getString(R.string.wechat_authorize_error));
            return;
        }
        switch (event.errCode) {
            case -4:
                ToastUtils.showToast(this, getString(R.string.refuse_third_login));
                break;
            case -2:
                ToastUtils.showToast(this, getString(R.string.cancel_third_login));
                break;
            case 0:
                // Successful events of any other type are dropped silently, before any popup is
                // shown.
                if (event.type != 2)
                    return;
                showPopup();
                loginPresenter.wxLogin(event.code);
                break;
            default:
                ToastUtils.showToast(this, getString(R.string.wechat_authorize_error));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another screen repeats the email lookup so the greeting matches the
        // current address and node.
        if (EmailValidator.isValid(email))
            loginPresenter.checkEmail(email);
        else {
            ivAvater.setVisibility(View.INVISIBLE);
            tvUserName.setText(getString(R.string.email_login));
        }
    }

    /**
     * Makes the node application-wide and re-initialises the API with an empty session key and org
     * id, because no user is logged in at this point.
     */
    private void applyNode(NodeInfo nodeInfo) {
        MiksApplication.setCurrentNode(nodeInfo);
        UserSessionUtils.initApi(MiksApplication.getApi(), "", "");
    }

    @Override
    public void onNodeListError(Throwable error) {
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(error));
    }

    @Override
    public void onLoggedIn(LoginResponse loginResponse) {
        dismissPopup();
        // Missing data closes the popup and toasts without saving anything.
        if (loginResponse.getData() == null) {
            ToastUtils.showToast(this, getString(R.string.unknown_error));
            return;
        }
        UserInfoBean userInfoBean = loginResponse.getData();
        // User and node are saved first; the API is then re-initialised with the session key read
        // back from MiksApplication's user info and the chosen org id.
        UserSessionUtils.saveLoginUser(this, userInfoBean);
        UserSessionUtils.updateNodeInfo(this, nodeInfo);
        String orgId = "";
        // The last organisation in org_list becomes current. For example, with three orgs the one
        // at index 2 is used, while a null or empty list leaves orgId as "".
        if (userInfoBean.getOrg_list() != null && userInfoBean.getOrg_list().size() > 0) {
            orgId = userInfoBean.getOrg_list().get(userInfoBean.getOrg_list().size() - 1).getOrg_id();
            MiksApplication.setCurrentOrg(userInfoBean.getOrg_list().get(userInfoBean.getOrg_list().size() - 1));
        }
        UserSessionUtils.initApi(MiksApplication.getApi(), MiksApplication.getUserInfoBean().getSession_key(), orgId);
        ToastUtils.showSuccessToast(this, getResources().getString(R.string.login_success), 0);
        trackEvent("login_succeed_toast", new String[0]);
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextValue event) {
        if (event == null || TextUtils.isEmpty(event.text))
            return;
        loginCardLogin.setClickable(true);
        nodeInfo.setApi(event.text);
        nodeSelected = true;
        applyNode(nodeInfo);
        ApiClient.initAlternate(event.text, new Interceptor[]{new RequestInterceptor()});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NodeSelection event) {
        // A node without an API address clears nodeSelected and leaves nodeInfo unchanged.
        // Otherwise it becomes current and its name is shown, and only events with index 2 also
        // apply it globally and repeat the email lookup.
        if (event == null || event.node == null || TextUtils.isEmpty(event.node.getApi())) {
            nodeSelected = false;
            return;
        }
        nodeInfo = event.node;
        nodeSelected = true;
        this.loginTvCurrentMode.setText(nodeInfo.getName());
        if (event.index == 2) {
            this.applyNode(nodeInfo);
            if (EmailValidator.isValid(email))
                loginPresenter.checkEmail(email);
            else {
                ivAvater.setVisibility(View.INVISIBLE);
                tvUserName.setText(getString(R.string.email_login));
            }
        }
    }

    @Override
    public void onWxLoggedIn(Resp<WxUserInfoBean> wxUserInfoBeanResp) {
        dismissPopup();
        // Follows the same save and API sequence as onLoggedIn, but the user sits under
        // data.user_info and MainActivity starts before the success toast.
        if (wxUserInfoBeanResp.getData() == null || wxUserInfoBeanResp.getData().getUser_info() == null) {
            ToastUtils.showToast(this, getString(R.string.wechat_authorize_error));
            return;
        }
        UserInfoBean userInfoBean = wxUserInfoBeanResp.getData().getUser_info();
        UserSessionUtils.saveLoginUser(this, userInfoBean);
        UserSessionUtils.updateNodeInfo(this, nodeInfo);
        String orgId = "";
        if (userInfoBean.getOrg_list() != null && userInfoBean.getOrg_list().size() > 0) {
            orgId = userInfoBean.getOrg_list().get(userInfoBean.getOrg_list().size() - 1).getOrg_id();
            MiksApplication.setCurrentOrg(userInfoBean.getOrg_list().get(userInfoBean.getOrg_list().size() - 1));
        }
        UserSessionUtils.initApi(MiksApplication.getApi(), MiksApplication.getUserInfoBean().getSession_key(), orgId);
        startActivity(new Intent(this, MainActivity.class));
        ToastUtils.showSuccessToast(this, getResources().getString(R.string.login_success), 0);
        trackEvent("login_succeed_toast", new String[0]);
        finish();
    }

    @Override
    public void onWxLoginError(Throwable error) {
        dismissPopup();
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(error));
    }

    @Override
    public void onCodeSent(Resp<String> response) {

    }

    @Override
    public void onCodeSendError(Throwable error) {

    }

    @Override
    public void onNodeListLoaded(NodeListResponse response) {

    }

    @Override
    public void onEmailChecked(EmailCheckResponse emailCheckResponse) {
        // getData() is used without a null check. The greeting is the hello string, a comma and
        // the user's name.
        tvUserName.setText(getResources().getString(R.string.hello) + ", " + emailCheckResponse.getData().getName());
        // The avatar is shown only when head_img has a non-empty storage_url, loaded at
        // AVATAR_SIZE; otherwise it stays hidden.
        if (emailCheckResponse.getData().getHead_img() != null && !TextUtils.isEmpty(emailCheckResponse.getData().getHead_img().getStorage_url())) {
            ImageLoader.load(this, ivAvater, emailCheckResponse.getData().getHead_img().getStorage_url(), SizeConstants.AVATAR_SIZE);
            ivAvater.setVisibility(View.VISIBLE);
        } else
            ivAvater.setVisibility(View.INVISIBLE);
    }
}

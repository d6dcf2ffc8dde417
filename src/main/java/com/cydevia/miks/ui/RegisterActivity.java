/*
 * Registration screen that collects an email and password, lets the user pick a node, and sends
 * the credentials through RegisterPresenter, which reports back via onRegisterError or
 * onRegisterSuccess. The node comes from the launching intent and is replaced when a NodeSelection
 * event arrives on the EventBus. It becomes the application's current node, with a freshly
 * initialised API session, only when its API value is non-empty. Text watchers keep the email and
 * password fields in step with the inputs and recolour the register card. The click handler checks
 * throttle, node, email and password in that order before submitting, and on success hands the
 * node on to EmailCheckActivity.
 */
package com.cydevia.miks.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.NodeInfo;
import com.cydevia.miks.api.model.RegisterBean;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.base.SimpleTextWatcher;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.event.NodeSelection;
import com.cydevia.miks.presenter.RegisterPresenter;
import com.cydevia.miks.ui.article.WebViewActivity;
import com.cydevia.miks.ui.edit.node.NodeActivity;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.CodecUtils;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.util.UserSessionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, RegisterPresenter.RegisterView {
    @BindView(R.id.register_tv_current_mode)
    TextView registerTvCurrentMode;
    @BindView(R.id.register_ll_choose)
    LinearLayout registerLlChoose;
    @BindView(R.id.btn_back)
    ImageView registerIvBack;
    @BindView(R.id.register_edit_email)
    EditText registerEditEmail;
    @BindView(R.id.register_edit_password)
    EditText registerEditPassword;
    @BindView(R.id.register_card_register)
    CardView registerCardRegister;
    @BindView(R.id.tv_register_agreement_hint)
    TextView tvRegisterAgreementHint;

    private RegisterPresenter presenter;
    private String TAG = RegisterActivity.class.getSimpleName();
    /**
     * Trimmed copies of the inputs, refreshed by the text watchers; they start empty so the checks
     * in onClick work before anything is typed.
     */
    private String email = "";
    private String password = "";
    private NodeInfo node;
    /**
     * True only when node is non-null with a non-empty API value; it gates registration in onClick
     * and is recomputed on each NodeSelection event.
     */
    private boolean hasValidNode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives NodeSelection
        // events for as long as this screen exists.
        EventBus.getDefault().register(this);
        presenter = new RegisterPresenter(this);
        // The node sits in a Bundle stored under the extra "node", the same layout
        // onRegisterSuccess builds for EmailCheckActivity.
        Bundle bundle = getIntent().getBundleExtra("node");
        node = bundle.getParcelable("node");
        hasValidNode = node != null && !TextUtils.isEmpty(node.getApi());
        // The application's node and API session are switched only for a usable node; otherwise
        // the previous current node stays in place.
        if (hasValidNode) {
            MiksApplication.setCurrentNode(node);
            UserSessionUtils.initApi(MiksApplication.getApi(), "", "");
        }
        initView();
        showClipPopup();
    }

    private void initView() {
        if (hasValidNode && !TextUtils.isEmpty(node.getName())) {
            registerTvCurrentMode.setText(node.getName());
        } else {
            registerTvCurrentMode.setText(getString(R.string.unknown_node));
        }
        // LinkMovementMethod is what lets the ClickableSpans below respond to taps, and the
        // highlight colour is set to white for the pressed state.
        tvRegisterAgreementHint.setMovementMethod(LinkMovementMethod.getInstance());
        tvRegisterAgreementHint.setHighlightColor(getResources().getColor(R.color.white));
        SpannableString registerHintSpan;
        String agreementText = getString(R.string.user_agreement);
        String policyText = getString(R.string.privacy_policy);
        String registerHint = String.format(getString(R.string.register_user_agreement_hint), agreementText, policyText);
        // Span bounds come from finding each inserted text in the formatted hint: if the agreement
        // text started at index 8 and were 6 characters long, its span would cover 8 up to 14, end
        // exclusive.
        int agreementStartIndex = registerHint.indexOf(agreementText);
        int policyStartIndex = registerHint.indexOf(policyText);
        int agreementEndIndex = agreementStartIndex + agreementText.length();
        int policyEndIndex = policyStartIndex + policyText.length();
        registerHintSpan = new SpannableString(registerHint);
        // Tapping the agreement text opens WebViewActivity with the agreement URL, and
        // updateDrawState paints it in the theme colour without an underline.
        registerHintSpan.setSpan(new ClickableSpan() {


            @Override
            public void onClick(@NonNull View widget) {
                Intent intent2 = new Intent(RegisterActivity.this, WebViewActivity.class);
                intent2.putExtra("link_url", AppConstants.USER_AGREEMENT_URL);
                startActivity(intent2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_theme));
                ds.setUnderlineText(false);
            }
        }, agreementStartIndex, agreementEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same styling as the agreement link, but this one opens the privacy policy URL.
        registerHintSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent2 = new Intent(RegisterActivity.this, WebViewActivity.class);
                intent2.putExtra("link_url", AppConstants.PRIVACY_POLICY_URL);
                startActivity(intent2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_theme));
                ds.setUnderlineText(false);
            }
        }, policyStartIndex, policyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvRegisterAgreementHint.setText(registerHintSpan);
    }

    //设置点击事件
    private void showClipPopup() {
        // Despite the method name, no popup is shown: this wires the back button, node chooser and
        // register card to onClick and attaches the input watchers.
        registerIvBack.setOnClickListener(this);
        registerLlChoose.setOnClickListener(this);
        registerCardRegister.setOnClickListener(this);
        registerEditEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means whitespace-only input counts as empty, both for the button colour
                // and for the checks in onClick.
                email = registerEditEmail.getText().toString().trim();
                updateRegisterButtonColor();
            }

        });
        registerEditPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onAfterTextChanged(Editable s) {
                password = registerEditPassword.getText().toString().trim();
                updateRegisterButtonColor();
            }
        });
        registerEditEmail.requestFocus();
    }


    /**
     * The colour is only a hint: the card stays clickable when grey, and onClick repeats the
     * emptiness checks with a toast.
     */
    private void updateRegisterButtonColor() {
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
            registerCardRegister.setCardBackgroundColor(getResources().getColor(R.color.color_theme));
        } else {
            registerCardRegister.setCardBackgroundColor(getResources().getColor(R.color.colorE5E5E5));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                RegisterActivity.this.finish();
                break;
            case R.id.register_card_register:
                // When isQuickTap reports a quick tap, the click is ignored before any validation
                // or request.
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                // The node is checked first, so a missing or API-less node is reported even when
                // both fields are filled.
                if (!hasValidNode) {
                    ToastUtils.showToast(this, getString(R.string.register_select_again));
                    return;
                }


                if (email.isEmpty()) {
                    ToastUtils.showToast(RegisterActivity.this, getString(R.string.please_input_email));
                    return;
                }
                if (password.isEmpty()) {
                    ToastUtils.showToast(RegisterActivity.this, getString(R.string.please_input_password));
                    return;
                }

                // The password goes through encodeIfNotEmpty three times, each pass taking the
                // previous output; only this result is sent, while the trimmed plain password
                // stays in the field for onRegisterSuccess.
                String encodePwd = CodecUtils.encodeIfNotEmpty(password);
                encodePwd = CodecUtils.encodeIfNotEmpty(encodePwd);
                encodePwd = CodecUtils.encodeIfNotEmpty(encodePwd);
                presenter.register(email, encodePwd, "");
                trackEvent("register_click");
                break;
            case R.id.register_ll_choose:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                Intent intent = new Intent(RegisterActivity.this, NodeActivity.class);
                // NodeActivity gets REQUEST_NODE both as its type extra and as the request code,
                // with from set to 3; the chosen node is picked up in onMessageEvent.
                intent.putExtra("type", ActionCode.REQUEST_NODE);
                intent.putExtra("from", 3);
                startActivityForResult(intent, ActionCode.REQUEST_NODE);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it updates the node label. An event without a node or API
     * value only clears hasValidNode and leaves node and the label as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NodeSelection nodeSelection) {
        if (nodeSelection == null || nodeSelection.node == null || TextUtils.isEmpty(nodeSelection.node.getApi())) {
            hasValidNode = false;
            return;
        }
        node = nodeSelection.node;
        hasValidNode = true;
        registerTvCurrentMode.setText(node.getName());
        // Only an index of 3, the same number passed as from when opening NodeActivity, switches
        // the application's current node and API session; other events update just this screen's
        // node and label.
        if (nodeSelection.index == 3) {
            MiksApplication.setCurrentNode(node);
            UserSessionUtils.initApi(MiksApplication.getApi(), "", "");
        }
    }

    @Override
    public void onRegisterError(Throwable be) {
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(be));
    }

    @Override
    public void onRegisterSuccess(Resp<RegisterBean> responseBeans) {
        // A success toast is shown, then the screen hands over to EmailCheckActivity and finishes,
        // so back does not return to the form.
        ToastUtils.showSuccessToast(this, getString(R.string.register_success), 0);
        trackEvent("login_succeed_link");
        Intent intent = new Intent(RegisterActivity.this, EmailCheckActivity.class);
        // EmailCheckActivity receives the plain trimmed password, not the encoded form sent to the
        // server, and the node nested in a Bundle under "node", as onCreate here expects.
        intent.putExtra("email", email);
        intent.putExtra("pass_word", password);
        Bundle bundle = new Bundle();
        bundle.putParcelable("node", node);
        intent.putExtra("node", bundle);
        intent.putExtra("type", ActionCode.TYPE_REGISTER);
        startActivity(intent);
        finish();
    }
}

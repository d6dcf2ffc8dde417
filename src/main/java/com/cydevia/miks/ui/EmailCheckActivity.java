/*
 * Keeps retrying login for an email account while showing a resend countdown, and moves to the
 * main screen once login succeeds. onCreate reads the email, password, type and node from the
 * intent, then starts a background task that logs in every five seconds until a reply carries user
 * data. Meanwhile a main-thread Handler runs a 60-second countdown on a text view that then
 * becomes a resend link, and tapping the link asks LoginPresenter to send the code again. onStop
 * and onRestart pause and resume both the polling and the countdown, and onLoggedIn saves the
 * session, opens MainActivity and stops both timers.
 */
package com.cydevia.miks.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.NodeInfo;
import com.cydevia.miks.api.model.OrgBean;
import com.cydevia.miks.api.model.UserInfoBean;
import com.cydevia.miks.api.model.WxUserInfoBean;
import com.cydevia.miks.api.response.EmailCheckResponse;
import com.cydevia.miks.api.response.LoginResponse;
import com.cydevia.miks.api.response.NodeListResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.presenter.LoginPresenter;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.CodecUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.UserSessionUtils;

import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EmailCheckActivity extends BaseActivity implements View.OnClickListener, LoginPresenter.LoginCallback {

  private static final String TAG = EmailCheckActivity.class.getSimpleName();

  @BindView(R.id.btn_back)
  ImageView btnBack;

  @BindView(R.id.card_into_email)
  CardView cardIntoEmail;

  @BindView(R.id.tv_time_limit)
  TextView tvTimeLimit;

  private Handler timerHandler;

  private LoginPresenter presenter;

  private String email;

  private int type;

  private String password;

  /**
   * Volatile because the scheduler thread reads it while lifecycle methods on the main thread
   * write it; true between onStop and onRestart.
   */
  private volatile boolean stopped = false;

  private NodeInfo nodeInfo;

  /**
   * Becomes true on a tick that leaves time remaining and false when the count reaches zero;
   * onStop and onRestart use it to pause and resume the ticks.
   */
  private boolean counting;
  private int countdown;
  private ScheduledThreadPoolExecutor scheduler;
  /**
   * Reused builder for the countdown or resend text; each tick clears it before a show method
   * appends, so the two texts never mix.
   */
  SpannableStringBuilder timeText;

  private void initView() {
    cardIntoEmail.setVisibility(View.GONE);
    btnBack.setOnClickListener(this);
    tvTimeLimit.setOnClickListener(this);
    // A resend entry shows the link at once; any other type starts at 60 and schedules the first
    // tick a second later, which shows 59.
    if (type == ActionCode.CODE_RESEND) {
      showClipPopup();
    } else {
      // The link is disabled while counting so a tap cannot send another code.
      tvTimeLimit.setClickable(false);
      tvTimeLimit.setFocusable(false);
      countdown = 60;
      showCountdown();
      timerHandler.sendEmptyMessageDelayed(0, 1000);
    }
  }

  private void initHandler() {
    // Created on the main thread in onCreate, so ticks and UI updates run there; every message is
    // handled alike, whatever its what value.
    timerHandler = new Handler() {
      @Override
      public void handleMessage(@NonNull Message msg) {
        // Decrement first: from 1 the next tick reaches 0 and shows the resend link instead of a
        // 0.
        countdown--;

        if (timeText == null) {
          timeText = new SpannableStringBuilder();
        }
        timeText.clear();

        if (countdown <= 0) {
          showClipPopup();

          // Clearing queued messages ends the count; nothing schedules another tick until a new
          // code is sent.
          timerHandler.removeCallbacksAndMessages(null);
          counting = false;
        } else {
          showCountdown();
          timerHandler.sendEmptyMessageDelayed(0, 1000);
          counting = true;
        }
      }
    };
  }

  private void showCountdown() {
    tvTimeLimit.setClickable(false);
    tvTimeLimit.setFocusable(false);
    timeText.append("" + countdown).append(getString(R.string.resend_email_time_limit_prefix));

    // Only the number is colored: for 59 the span covers indexes 0 to 2 and leaves the suffix in
    // the default color.
    timeText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_theme)), 0, ("" + countdown).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvTimeLimit.setText(timeText);
  }

  private void showClipPopup() {
    tvTimeLimit.setClickable(true);
    tvTimeLimit.setFocusable(true);

    timeText.append(getString(R.string.resend_email));
    // The whole resend text takes the theme color, unlike the countdown where only the digits do.
    timeText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_theme)), 0, timeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvTimeLimit.setText(timeText);
  }

  @Override
  public void onCodeSendError(Throwable throwable) {
    // Re-enabling the link lets the user retry, since no countdown was started for the failed
    // send.
    tvTimeLimit.setClickable(true);
    tvTimeLimit.setFocusable(true);
    dismissPopup();
    ToastUtils.showToast(this, ErrorUtils.getErrorMessage(throwable));
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_back: {
        // Stopping the poll before finishing means no further login attempts are scheduled.
        scheduler.shutdownNow();
        if(timerHandler != null){
          timerHandler.removeCallbacksAndMessages(null);
        }
        finish();
        break;
      }
      case R.id.tv_time_limit: {
        // Rapid repeat taps are ignored; otherwise the link is disabled and the loading popup
        // stays up until onCodeSent or onCodeSendError.
        if (ClickThrottle.isQuickTap()) {
          break;
        }
        tvTimeLimit.setClickable(false);
        tvTimeLimit.setFocusable(false);
        showPopup();
        presenter.sendVerificationCode(email);
        break;
      }
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_email_check);
    ButterKnife.bind(this);

    email = getIntent().getStringExtra("email");
    password = getIntent().getStringExtra("pass_word");
    type = getIntent().getIntExtra("type", 1);
    Bundle bundle = getIntent().getBundleExtra("node");
    // getBundleExtra returns null when the extra is absent, so callers must pass a node bundle for
    // this line to succeed.
    nodeInfo = bundle.getParcelable("node");

    // Built before initView, whose first showCountdown or showClipPopup appends to it.
    timeText = new SpannableStringBuilder();

    presenter = new LoginPresenter(this);

    // One thread runs the poll; the first attempt comes five seconds after creation, then one
    // every five seconds.
    scheduler = new ScheduledThreadPoolExecutor(1);
    scheduler.scheduleAtFixedRate(new Runnable() {
      @Override
      public void run() {
        if (stopped) {
          return;
        }
        // The login screen sends the password encoded three times; the poll sends it the same way.
        presenter.login(email, CodecUtils.encodeIfNotEmpty(CodecUtils.encodeIfNotEmpty(CodecUtils.encodeIfNotEmpty(password))));
      }
    }, 5, 5, TimeUnit.SECONDS);

    // initHandler must precede initView, which schedules the first tick on timerHandler.
    initHandler();
    initView();
  }

  @Override
  public void onEmailChecked(EmailCheckResponse emailCheckResponse) {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Both timers are stopped so neither a poll nor a tick reaches the destroyed screen.
    scheduler.shutdownNow();
    timerHandler.removeCallbacksAndMessages(null);
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    stopped = false;
    // Only a running countdown is resumed; the next tick comes a second later and continues from
    // the saved value.
    if (counting && timerHandler != null) {
      timerHandler.sendEmptyMessageDelayed(0, 1000);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // The scheduler keeps firing while stopped, but each run returns at once.
    stopped = true;
    if (counting && timerHandler != null) {
      timerHandler.removeCallbacksAndMessages(null);
    }
  }

  @Override
  public void onCodeSent(Resp<String> response) {
    dismissPopup();

    countdown = 60;
    // Counting restarts from 60; because the handler decrements before showing, the first value
    // shown is 59.
    timerHandler.sendEmptyMessageDelayed(1, 1000);
  }

  @Override
  public void onLoggedIn(LoginResponse response) {
    // A reply without data keeps the poll going.
    if (response.getData() == null) {
      return;
    }
    // Login succeeded: polling and the countdown stop before the screen changes.
    scheduler.shutdownNow();
    if(timerHandler != null){
      timerHandler.removeCallbacksAndMessages(null);
    }

    UserInfoBean user = response.getData();
    UserSessionUtils.saveLoginUser(this, user);
    UserSessionUtils.updateNodeInfo(this, nodeInfo);
    List<OrgBean> orgBeans = user.getOrg_list();
    String orgId = "";
    // The last organization in the list becomes current; with none, the API is set up with an
    // empty org id.
    if (orgBeans != null && orgBeans.size() > 0) {
      orgId = orgBeans.get(orgBeans.size() - 1).getOrg_id();
      MiksApplication.setCurrentOrg(orgBeans.get(orgBeans.size() - 1));
    }
    // The session key is read back from MiksApplication's user rather than from the response.
    UserSessionUtils.initApi(MiksApplication.getApi(), MiksApplication.getUserInfoBean().getSession_key(), orgId);
    Intent intent = new Intent(this, MainActivity.class);
    startActivity(intent);
    ToastUtils.showSuccessToast(this, getResources().getString(R.string.login_success), 0);
    trackEvent("login_succeed_toast");
    finish();
  }

  @Override
  public void onEmailCheckError(Throwable e) {

  }

  @Override
  public void onNodeListLoaded(NodeListResponse response) {

  }

  @Override
  public void onNodeListError(Throwable e) {

  }

  @Override
  public void onWxLoggedIn(Resp<WxUserInfoBean> response) {

  }

  @Override
  public void onWxLoginError(Throwable throwable) {

  }

  /**
   * Left empty, so a failed attempt leaves the poll to try again five seconds later.
   */
  @Override
  public void onLoginError(Throwable e) {

  }
}

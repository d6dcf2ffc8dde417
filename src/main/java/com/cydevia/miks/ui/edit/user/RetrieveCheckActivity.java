/*
 * Sends a password-reset request for the address passed in the "email" extra as soon as the screen
 * opens, then runs a 60-second resend countdown on tvTimeLimit once RetrievePresenter reports
 * success through showRetrieveResult. countdownHandler drives the countdown by posting itself one
 * delayed message per second, each of which decrements countdownSeconds and redraws the text.
 * While time remains the text shows the seconds left and cannot be tapped. At zero it becomes a
 * tappable resend link that calls the presenter again, and a new success restarts the cycle.
 * onStop and onRestart use isCountingDown to pause and resume the pending tick, and onDestroy
 * drops it.
 */
package com.cydevia.miks.ui.edit.user;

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
import com.cydevia.miks.api.response.RetrievePswResponse;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.presenter.RetrievePresenter;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.EmailAppIntents;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;

/**
 * 重设密码发送的邮箱
 */
public class RetrieveCheckActivity extends BaseActivity implements View.OnClickListener, RetrievePresenter.RetrieveView {


    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.card_into_email)
    CardView cardIntoEmail;
    @BindView(R.id.tv_time_limit)
    TextView tvTimeLimit;

    /**
     * Created in onCreate by showClipPopup before the first request is sent, so showRetrieveResult
     * and the lifecycle methods can use it.
     */
    private Handler countdownHandler;
    /**
     * Set to 60 on success and decremented before each redraw, so the first tick, one second
     * later, shows 59 and the sixtieth tick reaches 0.
     */
    private int countdownSeconds;
    /**
     * True while a tick is pending; onStop and onRestart read it to decide whether to pause or
     * resume.
     */
    private boolean isCountingDown;
    private RetrievePresenter emailPresenter;
    /**
     * Taken from the "email" extra and passed unchanged to every request; getStringExtra gives
     * null when the extra is absent.
     */
    private String email;
    /**
     * Reused on every tick and cleared before it is refilled, so only one text object is
     * allocated.
     */
    SpannableStringBuilder countdownText;

    //初始化view
    private void initView() {
        btnBack.setOnClickListener(this);
        cardIntoEmail.setOnClickListener(this);
        // setOnClickListener marks a view clickable, so the two calls below must come after it to
        // keep the resend text untappable until the countdown ends.
        tvTimeLimit.setOnClickListener(this);
        //发送倒计时，先不可点击
        tvTimeLimit.setClickable(false);
        tvTimeLimit.setFocusable(false);
    }


    //重新发送的倒计时
    private void showClipPopup() {
        // Each message is one tick; the handler is built without an explicit Looper, so it runs on
        // the thread that calls this method, which is the main thread in onCreate.
        countdownHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                countdownSeconds--;
                if (countdownText == null) {
                    countdownText = new SpannableStringBuilder();
                }
                countdownText.clear();
                // The tick that takes the count from 1 to 0 lands here. It colours the whole
                // resend text, enables taps and stops scheduling.
                if (countdownSeconds <= 0) {
                    //可以重新发送
                    tvTimeLimit.setClickable(true);
                    tvTimeLimit.setFocusable(true);
                    countdownText.append(getString(R.string.resend_email));
                    countdownText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_theme)), 0, countdownText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvTimeLimit.setText(countdownText);
                    // Clears anything still queued so no further tick runs after the countdown
                    // ends.
                    countdownHandler.removeCallbacksAndMessages(null);
                    isCountingDown = false;
                } else {
                    //不可以重新发送
                    tvTimeLimit.setClickable(false);
                    tvTimeLimit.setFocusable(false);
                    // With 42 seconds left the text is "42" followed by the prefix string.
                    countdownText.append("" + countdownSeconds).append(getString(R.string.resend_email_time_limit_prefix));
                    // The span covers only the digits, e.g. characters 0 to 2 for "42".
                    countdownText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_theme)), 0, ("" + countdownSeconds).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvTimeLimit.setText(countdownText);
                    // The chain continues only through this branch; each tick schedules the next.
                    countdownHandler.sendEmptyMessageDelayed(0, 1000L);
                    isCountingDown = true;
                }
            }
        };
    }


    /**
     * 显示错误信息
     *
     * @param error 错误信息
     */
    @Override
    public void showError(Throwable error) {
        //toast错误信息
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(error));
        // A failed send re-enables the resend link so the user can retry; the countdown state is
        // left as it was.
        tvTimeLimit.setClickable(true);
        tvTimeLimit.setFocusable(true);
        tvTimeLimit.setText(getResources().getString(R.string.resend_email));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_back) {
            finish();
        } else if (i == R.id.card_into_email) {
            // Repeated taps within the throttle window are ignored.
            if (ClickThrottle.isQuickTap())
                return;
            //打开邮箱
            Intent intent = EmailAppIntents.getEmailAppIntent(this);
            // A null intent means no email app was found, so a toast is shown instead.
            if (intent == null) {
                ToastUtils.showToast(this, getResources().getString(R.string.no_installed_email_app));
            } else {
                startActivity(intent);
            }

        } else if (i == R.id.tv_time_limit) {
            // The countdown restarts only when the presenter later calls showRetrieveResult; on
            // failure, showError restores the link.
            if (ClickThrottle.isQuickTap())
                return;
            //重发请求
            emailPresenter.retrievePassword(email);



        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_check);
        ButterKnife.bind(this);
        initView();
        // Must run before the request below, because showRetrieveResult posts to countdownHandler.
        showClipPopup();
        email = getIntent().getStringExtra("email");
        emailPresenter = new RetrievePresenter(this);
        // Sends the request on entry; its success starts the first countdown.
        emailPresenter.retrievePassword(email);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending tick so the handler no longer updates views after the activity is
        // destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Removing first keeps exactly one tick pending. The count resumes from its stored value,
        // so time spent stopped is not counted.
        if (isCountingDown) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler.sendEmptyMessageDelayed(0, 1000L);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the pending tick is removed; isCountingDown stays true so onRestart can resume.
        if (isCountingDown) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void showRetrieveResult(RetrievePswResponse response) {
        // Cancels any running countdown first; otherwise two chains would both decrement and the
        // countdown would run twice as fast.
        if (countdownHandler != null)
            countdownHandler.removeCallbacksAndMessages(null);
        // isCountingDown becomes true as soon as the countdown is scheduled.
        countdownSeconds = 60;
        isCountingDown = true;
        // The first tick arrives one second after success and shows 59.
        countdownHandler.sendEmptyMessageDelayed(0, 1000);
    }


}

/*
 * Shows an award card that scales in shortly after the screen appears and scales out when the
 * confirm button is tapped, then closes the screen. onCreate binds the views, inflates both
 * animator sets and prepares a Handler and a Runnable. onResume posts that Runnable, and after 500
 * ms it reveals the card and starts the scale-in. A tap on the confirm button runs the scale-out,
 * and the listener on its end finishes the activity. The result RESULT_AWARD is returned only when
 * the static flag resultPending was set by startForResult, and that flag is shared by every
 * instance of this class.
 */
package com.cydevia.miks.ui.statement;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.constants.ActionCode;
import com.gyf.immersionbar.ImmersionBar;

public class AwardActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = AwardActivity.class.getSimpleName();

    @BindView(R.id.iv_award)
    ImageView ivAward;
    @BindView(R.id.tv_btn_sure)
    TextView tvBtnSure;
    @BindView(R.id.rl_award)
    RelativeLayout rlAward;
    @BindView(R.id.rl_award_card)
    RelativeLayout rlAwardCard;

    /**
     * Both sets are inflated in initAnimators during onCreate, so they exist before onResume or
     * any click can play them.
     */
    private AnimatorSet scaleOutSet;
    private AnimatorSet scaleInSet;

    private Handler handler;

    private Runnable showCardTask;

    /**
     * The set is retargeted on each call, and the end listener added in initAnimators finishes the
     * activity once the shrink completes.
     */
    private void playScaleOut() {
        scaleOutSet.setTarget(rlAwardCard);
        scaleOutSet.start();
    }

    private void initAnimators() {
        scaleOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.anim_scale_out);
        scaleInSet = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.anim_scale_in);

        scaleOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // An empty Intent goes back with RESULT_AWARD only if the activity was opened
                // through startForResult; after a plain start the caller gets no result code.
                if (resultPending) {
                    setResult(ActionCode.RESULT_AWARD, new Intent());
                }
                finish();
            }
        });

        scaleInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    private void initCameraDistance() {
        // The distance is scaled by screen density so the 3D perspective looks the same on all
        // screens; for example, density 2.0 gives 32000.
        float distance = getResources().getDisplayMetrics().density * 16000;
        rlAwardCard.setCameraDistance(distance);
    }

    /**
     * The card is made visible before the scale-in starts, so the animation plays on a shown view.
     */
    private void showCard() {
        rlAwardCard.setVisibility(View.VISIBLE);
        scaleInSet.setTarget(rlAwardCard);
        scaleInSet.start();
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is overridden right after super.finish so that both the back path and the
        // scale-out path close with the same exit animation.
        overridePendingTransition(R.anim.activity_silent, R.anim.activity_disappear_suddenly);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 设置延时
        handler.postDelayed(showCardTask, 500);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_sure:
                playScaleOut();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award);
        ImmersionBar.hideStatusBar(getWindow());
        ButterKnife.bind(this);

        tvBtnSure.setOnClickListener(this);

        initAnimators();

        // The handler and the task must exist before onResume posts the task, and the lifecycle
        // calls onCreate first.
        handler = new Handler();
        showCardTask = new Runnable() {
            @Override
            public void run() {
                showCard();
            }
        };
    }

    @Override
    protected void onDestroy() {
        // The pending task is removed so that showCard does not run against the card view after
        // the activity is gone.
        handler.removeCallbacks(showCardTask);
        super.onDestroy();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * This leaves resultPending unchanged, so the caller receives RESULT_AWARD only if
     * startForResult set the flag before.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AwardActivity.class));
        activity.overridePendingTransition(R.anim.activity_burst_into, R.anim.activity_silent);
    }

    /**
     * The flag is static, so a value set by one launch stays in place for any later AwardActivity
     * instance.
     */
    private static boolean resultPending = false;

    public static void startForResult(Activity activity, int request) {
        // The flag is set before the launch, so the new instance sees it when its scale-out ends.
        resultPending = true;
        activity.startActivityForResult(new Intent(activity, AwardActivity.class), request);
        activity.overridePendingTransition(R.anim.activity_burst_into, R.anim.activity_silent);
    }
}

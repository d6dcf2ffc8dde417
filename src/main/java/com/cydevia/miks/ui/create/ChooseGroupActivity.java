/*
 * Shows two group-creation choices and decides, from the user's in_type and existing group count,
 * whether each one may be opened. onCreate reads in_type from the application's user info; for any
 * in_type other than IN_TYPE_FREE it asks CreateGroupPresenter for base info. The base-info
 * callbacks overwrite inType and groupCount, set the loaded flag and dim rows to 0.5 alpha.
 * onClick applies the same rules again, ignoring taps until loaded is true and showing a toast
 * instead of navigating when a row is blocked. Allowed taps start CreateGroupActivity with
 * company_type and in_type extras, and a GroupEvent CREATE on the EventBus finishes this screen.
 */
package com.cydevia.miks.ui.create;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.UserGroupBaseInfo;
import com.cydevia.miks.api.response.CreateGroupResponse;
import com.cydevia.miks.api.response.ImageUploadResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.event.GroupEvent;
import com.cydevia.miks.presenter.CreateGroupPresenter;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseGroupActivity extends BaseActivity implements View.OnClickListener, CreateGroupPresenter.CreateGroupView {
    private static final String TAG = "ChooseGroupActivity";
    private CreateGroupPresenter presenter;

    @BindView(R.id.publish_back)
    TextView publishBack;
    @BindView(R.id.tv_personal_count_hint)
    TextView tvPersonalCountHint;
    @BindView(R.id.rl_create_personal)
    RelativeLayout rlCreatePersonal;
    @BindView(R.id.rl_create_subscribe)
    RelativeLayout rlCreateSubscribe;
    @BindView(R.id.btn_back)
    ImageView btnBack;

    /**
     * Starts as the user-info value read in onCreate and is replaced by the server value in
     * onBaseInfoLoaded; onClick compares it with IN_TYPE_COMPANY and forwards it as the in_type
     * extra.
     */
    private int inType;
    /**
     * Count of existing groups from base info; it stays 0 on the IN_TYPE_FREE path because no base
     * info is requested there. With IN_TYPE_COMPANY, a count of 3 or more blocks the personal row:
     * 3 blocks it while 2 allows it.
     */
    private int groupCount;
    /**
     * Gate for both create rows. It is true at once for IN_TYPE_FREE and otherwise only after
     * onBaseInfoLoaded; an error sets it back to false, so taps stay ignored until a later
     * successful load.
     */
    private boolean loaded;

    private void initView() {
        publishBack.setOnClickListener(this);
        rlCreatePersonal.setOnClickListener(this);
        rlCreateSubscribe.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        // Only the free case is made fully opaque here; other in_types keep their current alpha
        // until a base-info callback decides.
        if (inType == AppConstants.IN_TYPE_FREE) {
            rlCreateSubscribe.setAlpha(1f);
            rlCreatePersonal.setAlpha(1f);
        }
    }

    @Override
    public void onGroupCreated(CreateGroupResponse createGroupResponse) {

    }

    @Override
    public void onCreateError(Throwable throwable) {

    }

    @Override
    public void onBaseInfoLoaded(Resp<UserGroupBaseInfo> responseBody) {
        // Set before the null check, so a response with no data still unlocks taps, which then use
        // the inType read in onCreate and the previous groupCount.
        loaded = true;
        UserGroupBaseInfo groupBaseInfo = responseBody.getData();
        if (groupBaseInfo == null) {
            ToastUtils.showToast(this, getString(R.string.unknown_error));
            return;
        }
        inType = groupBaseInfo.getIn_type();
        groupCount = groupBaseInfo.getGroup_count();
        // Company users always get a dimmed subscribe row, and a usable personal row only below
        // three groups; the hint is shown exactly when that limit is hit, so groupCount 3 gives
        // alpha 0.5 plus a visible hint.
        if (inType == AppConstants.IN_TYPE_COMPANY) {
            rlCreateSubscribe.setAlpha(0.5f);
            if (groupCount >= 3) {
                rlCreatePersonal.setAlpha(0.5f);
                tvPersonalCountHint.setVisibility(View.VISIBLE);
            } else {
                rlCreatePersonal.setAlpha(1f);
                tvPersonalCountHint.setVisibility(View.INVISIBLE);
            }
        } else if (inType == AppConstants.IN_TYPE_FREE) {
            tvPersonalCountHint.setVisibility(View.INVISIBLE);
            rlCreatePersonal.setAlpha(1f);
            rlCreateSubscribe.setAlpha(1f);
        } else {
            rlCreatePersonal.setAlpha(0.5f);
            rlCreateSubscribe.setAlpha(0.5f);
        }
    }

    @Override
    public void onBaseInfoError(Throwable throwable) {
        // Failure resets the gate and dims both rows, keeping the hint hidden because the count is
        // unknown.
        loaded = false;
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(throwable));
        tvPersonalCountHint.setVisibility(View.INVISIBLE);
        rlCreatePersonal.setAlpha(0.5f);
        rlCreateSubscribe.setAlpha(0.5f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.publish_back:
                finish();
                break;
            case R.id.rl_create_personal:
                // The throttle check comes first, so a tap it rejects does nothing further, not
                // even the loaded check.
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (!loaded) {
                    return;
                }
                // Same rule that dims this row in onBaseInfoLoaded; keep the two in step if the
                // limit of 3 changes.
                if (inType == AppConstants.IN_TYPE_COMPANY && groupCount >= 3) {
                    ToastUtils.showToast(this, getString(R.string.personal_group_count_limit_toast));
                    return;
                }
                Intent personalIntent = new Intent(this, CreateGroupActivity.class);
                // Extra keys are plain strings, so renaming one here needs the same change
                // wherever CreateGroupActivity reads it.
                personalIntent.putExtra("company_type", AppConstants.COMPANY_TYPE_PERSONAL);
                personalIntent.putExtra("in_type", inType);
                startActivity(personalIntent);
                break;
            case R.id.rl_create_subscribe:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (!loaded) {
                    return;
                }
                // Company users are refused the subscribe row whatever their group count.
                if (inType == AppConstants.IN_TYPE_COMPANY) {
                    ToastUtils.showToast(this, getString(R.string.company_group_limit_hint));
                    return;
                }
                Intent subscribeIntent = new Intent(this, CreateGroupActivity.class);
                subscribeIntent.putExtra("company_type", AppConstants.COMPANY_TYPE_SUBSCRIBE);
                subscribeIntent.putExtra("in_type", inType);
                startActivity(subscribeIntent);
                break;
        }
    }

    /**
     * Shows the inherited popup while base info is not yet loaded and dismisses it once loaded is
     * true; the rows are not touched.
     */
    public void showClipPopup() {
        if (loaded) {
            dismissPopup();
        } else {
            showPopup();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_group);
        ImmersionBar.with(this).statusBarColor(R.color.color_white_primary)
                .statusBarDarkFont(true).init();
        // Binding must come before initView, which sets listeners on the bound views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events reach this screen for its whole
        // lifetime.
        EventBus.getDefault().register(this);
        presenter = new CreateGroupPresenter(this);
        // initView reads inType, so it has to be set before that call.
        inType = MiksApplication.getUserInfoBean().getIn_type();
        initView();
        // Free users need no server check, so loading is skipped and taps are unlocked at once.
        if (inType != AppConstants.IN_TYPE_FREE) {
            presenter.loadGroupBaseInfo();
        } else {
            loaded = true;
        }
    }

    /**
     * 收到群组创建事件后关闭页面
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupEvent event) {
        // Only a CREATE action carrying a non-empty group id closes the screen; null events and
        // other actions are ignored.
        if (event != null && !TextUtils.isEmpty(event.groupId) && event.action == GroupEvent.GroupAction.CREATE) {
            finish();
        }
    }

    @Override
    public void onImageUploaded(ImageUploadResponse imageUploadResponse) {

    }

    @Override
    public void onUploadError(Throwable throwable) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

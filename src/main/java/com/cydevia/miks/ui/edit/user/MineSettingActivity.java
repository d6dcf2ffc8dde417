/*
 * Shows the user's profile (avatar, name, e-mail) and lets them change the avatar or name, open
 * the password screen, or reach DebugActivity through a hidden tap sequence. Each profile change
 * goes through MineSettingPresenter in two steps. First the new value is kept aside in pendingName
 * or uploadResponse and presenter.updateUserInfo is called with a type constant. Then
 * onUserInfoUpdated commits the value for that type. A new name comes back from ChangeNameActivity
 * through onActivityResult. A new avatar comes from the image picker and is uploaded first, and
 * only then is the profile update sent. Committed changes go to MiksApplication's user info, the
 * local user row where relevant, and a local broadcast.
 */
package com.cydevia.miks.ui.edit.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.dao.UserDaoManager;
import com.cydevia.miks.api.entity.UserEntity;
import com.cydevia.miks.api.model.RegisterBean;
import com.cydevia.miks.api.model.UpdateUserInfoBean;
import com.cydevia.miks.api.response.ImageUploadResponse;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.constants.ActionKeys;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.presenter.MineSettingPresenter;
import com.cydevia.miks.ui.edit.node.DebugActivity;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ImageLoader;
import com.cydevia.miks.util.LetterAvatarUtil;
import com.cydevia.miks.util.StringUtils;
import com.cydevia.miks.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MineSettingActivity extends BaseActivity implements View.OnClickListener, MineSettingPresenter.MineSettingView {
    private static final String TAG = "MineSettingActivity";
    /**
     * Type codes passed to updateUserInfo and handed back to onUserInfoUpdated, which uses them to
     * pick the change to commit.
     */
    private static final int UPDATE_NAME_TYPE = 1;
    private static final int UPDATE_EMAIL_TYPE = 2;
    private static final int UPDATE_AVATAR_TYPE = 3;
    private String userName = "";
    private String email = "";
    /**
     * Remote avatar URL from the intent, read only by initData.
     */
    private String avatarUrl;
    /**
     * Id of the current avatar image. It is sent as the old id on the next avatar update and
     * replaced once that update succeeds.
     */
    private String headImageId;
    /**
     * Last non-empty upload result, kept so onUserInfoUpdated can read the new image's id and URL.
     */
    private ImageUploadResponse uploadResponse;
    /**
     * Name sent to the server but not yet confirmed. It becomes userName only in
     * onUserInfoUpdated.
     */
    private String pendingName;
    private MineSettingPresenter presenter;

    @BindView(R.id.image_mine_head)
    RoundedImageView imageMineHead;
    @BindView(R.id.mine_user_info_name)
    TextView userInfoName;
    @BindView(R.id.mine_user_info_email)
    TextView userInfoEmail;
    @BindView(R.id.mine_setting_changepwd)
    RelativeLayout change_pwd;
    @BindView(R.id.mine_setting_name)
    RelativeLayout change_name;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.mine_setting_avatar)
    RelativeLayout mineSettingAvatar;
    @BindView(R.id.mine_setting_header_title)
    TextView mineSettingHeaderTitle;
    @BindView(R.id.view_divider_pwd_top)
    View viewDividerPwdTop;

    // 用于追踪连续点击
    private int clickCount = 0;
    /**
     * Time of the previous title tap in milliseconds, compared against the 300 ms window in
     * onClick.
     */
    private long lastClickTime = 0;


    /**
     * Opens the gallery, with a camera option, for a single image that is cropped to a square and
     * compressed at quality 50. The result arrives in onActivityResult with request code 188.
     */
    private void openImagePicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(ImageLoader.createEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .withAspectRatio(1, 1)
                .isCamera(true)
                .enableCrop(true)
                .isGif(false)
                .compress(true)
                .compressQuality(50)
                .minimumCompressSize(2000)
                .hideBottomControls(false)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .forResult(188);
    }

    @Override
    public void onUserInfoUpdated(RegisterBean registerBean, int type) {
        // The success toast is shown for every type, before the switch.
        ToastUtils.showSuccessToast(this, getString(R.string.toast_change_success), 0);
        switch (type) {
            // An e-mail update has nothing further to commit here.
            case UPDATE_EMAIL_TYPE:
                break;
            case UPDATE_NAME_TYPE:
                // The confirmed name updates the label, the shared user info bean and, when
                // present, the local user row. It is then sent as a local broadcast with action
                // userSettingChangeName and extra "new_name".
                userName = pendingName;
                userInfoName.setText(userName);
                MiksApplication.getUserInfoBean().setName(userName);
                UserEntity users = UserDaoManager.getUsersByOutId(
                        this,
                        MiksApplication.getUserInfoBean().getOut_uid()
                );
                if (users != null) {
                    users.setName(userName);
                    UserDaoManager.updateUser(this, users);
                }
                Intent intent = new Intent();
                intent.putExtra("new_name", userName);
                intent.setAction(ActionKeys.userSettingChangeName);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

                break;
            case UPDATE_AVATAR_TYPE:
                // Reads the first entry of the stored upload, which onImageUploaded keeps only
                // when the list is non-empty. The new id becomes the old id for the next change,
                // and its URL is broadcast under "avatar".
                headImageId = uploadResponse.getData().get(0).getImage_id();
                Intent intent2 = new Intent();
                intent2.putExtra("avatar", uploadResponse.getData().get(0).getImage_url());
                intent2.setAction(ActionKeys.userSettingChangeAvatar);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
                break;
        }

    }

    @Override
    public void onUserInfoError(Throwable e) {
        // On failure pendingName is not committed, so the shown name and userName keep their old
        // value.
        ToastUtils.showToast(this, getString(R.string.toast_change_failed));
    }

    @Override
    public void onImageUploaded(ImageUploadResponse response) {
        // A missing or empty upload list is treated as a failed upload, and no profile update is
        // sent.
        if (response.getData() == null || response.getData().isEmpty()) {
            onUploadFailed();
            return;
        }
        uploadResponse = response;
        UpdateUserInfoBean updateUserInfoBean = new UpdateUserInfoBean();
        updateUserInfoBean.setEmail(email);
        // The request carries the current account e-mail and both the outgoing and the incoming
        // image id.
        updateUserInfoBean.setOld_head_img_id(headImageId);
        updateUserInfoBean.setNew_head_img_id(response.getData().get(0).getImage_id());
        presenter.updateUserInfo(updateUserInfoBean, UPDATE_AVATAR_TYPE);
    }

    @Override
    public void onUploadFailed() {
        ToastUtils.showToast(this, getString(R.string.toast_upload_image_failed));
    }

    /**
     * Sets this activity as the click listener on the five tappable views, so all their taps are
     * dispatched in onClick.
     */
    public void showClipPopup() {
        change_pwd.setOnClickListener(this);
        change_name.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        mineSettingAvatar.setOnClickListener(this);
        mineSettingHeaderTitle.setOnClickListener(this);
    }

    public void initData() {
        Intent intent = getIntent();
        // These extras may be absent, in which case userName and email become null; the
        // TextUtils.isEmpty checks below accept null.
        avatarUrl = intent.getStringExtra("user_avatar");
        userName = intent.getStringExtra("user_name");
        email = intent.getStringExtra("user_email");
        headImageId = intent.getStringExtra("head_img_id");

        userInfoName.setText(userName);
        userInfoEmail.setText(email);

        // A remote URL is loaded first. Otherwise a letter avatar of size 200 is drawn from the
        // name's first character in upper case, so "sam" gives "S". With neither, the view keeps
        // its layout image.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.loadImage(this, imageMineHead, avatarUrl, SizeConstants.IMAGE_SIZE);
        } else if (!TextUtils.isEmpty(userName)) {
            imageMineHead.setImageBitmap(
                    LetterAvatarUtil.createAvatar(this,
                            userName.substring(0, 1).toUpperCase(), 200));
        }

        // 检查邮箱是否为空，为空则隐藏修改密码和分割线，否则显示
        if (TextUtils.isEmpty(email)) {
            // Without an e-mail the password screen cannot be reached. The name row stays visible,
            // but onClick ignores it.
            viewDividerPwdTop.setVisibility(View.GONE);
            change_pwd.setVisibility(View.GONE);
        } else {
            viewDividerPwdTop.setVisibility(View.VISIBLE);
            change_pwd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: the result code set by ChangeNameActivity and the request code
        // used to launch it. A back press there leaves the result as RESULT_CANCELED and skips
        // this branch.
        if (resultCode == ActionCode.RESULT_CHANGE_NAME && requestCode == ActionCode.REQUEST_CHANGE_NAME) {
            pendingName = data.getStringExtra("new_name");

            UpdateUserInfoBean updateUserInfoBean = new UpdateUserInfoBean();
            updateUserInfoBean.setEmail(this.email);
            // The old name sent is the last confirmed userName, not an earlier pending one.
            updateUserInfoBean.setOld_name(userName);
            updateUserInfoBean.setNew_name(pendingName);
            presenter.updateUserInfo(updateUserInfoBean, UPDATE_NAME_TYPE);
        }

        // 图片选择结果
        if (resultCode == RESULT_OK && (requestCode == 188 || requestCode == 909)) {
            // Runs for request code 188 from openImagePicker and also for 909. Only the first
            // selected item is used.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && result.size() != 0) {
                LocalMedia localMedia = result.get(0);
                String path;
                // A file whose name suffix is gif keeps its original path. Otherwise the
                // compressed file comes first, then the cropped one, then the original path.
                if ("gif".equalsIgnoreCase(StringUtils.getSimpleName(localMedia.getPath()))) {
                    path = localMedia.getPath();
                } else {
                    if (localMedia.isCompressed()) {
                        path = localMedia.getCompressPath();
                    } else if (localMedia.isCut()) {
                        path = localMedia.getCutPath();
                    } else {
                        path = localMedia.getPath();
                    }
                }
                // The local file is shown at once, before the upload and the profile update have
                // succeeded.
                ImageLoader.loadLocalImage(this, imageMineHead, path);
                List<String> paths = new ArrayList<>();
                paths.add(path);
                // Only exceptions thrown directly by uploadImage reach this catch, and they are
                // reported like a failed upload.
                try {
                    presenter.uploadImage(paths);
                } catch (Exception e) {
                    e.printStackTrace();
                    onUploadFailed();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.mine_setting_avatar:
                if (ClickThrottle.isQuickTap())
                    return;
                openImagePicker();
                break;
            case R.id.mine_setting_name:
                // 检查邮箱是否为空
                if (TextUtils.isEmpty(email)) {
                    // 邮箱为空时，不允许修改用户名
                    return;
                }
                if (ClickThrottle.isQuickTap())
                    return;
                // The current confirmed name fills the edit screen. Its answer returns in
                // onActivityResult under REQUEST_CHANGE_NAME.
                Intent intentChangeName = new Intent(this, ChangeNameActivity.class);
                intentChangeName.putExtra("user_name", userName);
                startActivityForResult(intentChangeName, ActionCode.REQUEST_CHANGE_NAME);
                break;
            case R.id.mine_setting_changepwd:
                if (ClickThrottle.isQuickTap())
                    return;
                Intent intentChangePwd = new Intent(this, ChangePwdActivity.class);
                intentChangePwd.putExtra("user_email", email);
                // Started without a result, since ChangePwdActivity handles the outcome itself.
                startActivity(intentChangePwd);
                break;
            case R.id.mine_setting_header_title:
                // A tap within 300 ms of the previous one adds to the count, and any slower tap
                // resets it to 0. The first tap of a burst leaves the count at 0, so six taps each
                // no more than 300 ms apart give 0,1,2,3,4,5, and the sixth opens DebugActivity.
                if (System.currentTimeMillis() - lastClickTime <= 300) {
                    clickCount++;
                } else {
                    clickCount = 0;
                }
                lastClickTime = System.currentTimeMillis();

                if (clickCount >= 5) {
                    // Reset so that a new full burst is needed to open it again.
                    clickCount = 0;
                    startActivity(new Intent(this, DebugActivity.class));
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting);
        // Views must be bound before initData writes to them, and the presenter must exist before
        // any listener added by showClipPopup can call it.
        ButterKnife.bind(this);
        presenter = new MineSettingPresenter(this);
        initData();
        showClipPopup();

    }
}

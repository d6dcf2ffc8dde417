/*
 * Lets the user edit one group's avatar, name, description and visibility, starting from a
 * GroupDetailInfo passed in the launching intent's "info" bundle. A row tap opens a text editor,
 * the visibility chooser or the picture selector. onActivityResult keeps the pending value in a
 * field (newName, newDesc, newPublicType, or uploadResponse after an avatar upload) and asks the
 * presenter to send the change, tagged with a TYPE_ code. onGroupCreated uses that tag to copy the
 * pending value into groupInfo, refresh the row and send a local broadcast. An avatar first goes
 * through uploadImage and onImageUploaded before the change request.
 */
package com.cydevia.miks.ui.edit.group;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.api.model.HeadImgBean;
import com.cydevia.miks.api.response.ImageUploadResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.presenter.GroupSettingPresenter;
import com.cydevia.miks.constants.ActionKeys;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.ui.create.ChooseJurisdictionActivity;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ScreenUtils;
import com.cydevia.miks.util.StringUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.util.ImageLoader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupSettingActivity extends BaseActivity implements View.OnClickListener, GroupSettingPresenter.GroupSettingCallback {
    private final static String TAG = "GroupSettingActivity";
    /**
     * The TYPE_ codes are passed as the last argument of presenter.createGroup and come back in
     * onGroupCreated, which is how the callback knows which field succeeded.
     */
    private static final int TYPE_NAME = 1;
    private static final int TYPE_DESC = 2;
    private static final int TYPE_AVATAR = 3;
    private static final int TYPE_PUBLIC = 4;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.image_group_head)
    RoundedImageView imageGroupHead;
    @BindView(R.id.group_setting_avatar)
    RelativeLayout groupSettingAvatar;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.group_setting_name)
    RelativeLayout groupSettingName;
    @BindView(R.id.tv_group_abs)
    TextView tvGroupAbs;
    @BindView(R.id.group_setting_abs)
    RelativeLayout groupSettingAbs;
    @BindView(R.id.tv_group_public)
    TextView tvGroupPublic;
    @BindView(R.id.group_setting_public)
    RelativeLayout groupSettingPublic;
    @BindView(R.id.iv_guide_power)
    ImageView ivGuidePower;
    /**
     * Crop ratio for the picture selector: square by default, changed to 4:3 in onCreate before
     * any selector can open.
     */
    private int aspectX = 1;
    private int aspectY = 1;
    private GroupSettingPresenter presenter;

    /**
     * groupInfo is changed only in onGroupCreated, after the server accepts an edit, so a failed
     * request leaves it as it was.
     */
    private GroupDetailInfo groupInfo;
    /**
     * These pending values are written when a request is sent and read back in onGroupCreated, so
     * they must stay untouched until the matching callback arrives.
     */
    private String newName;
    private String newDesc;
    private int newPublicType;
    private ImageUploadResponse uploadResponse;

    /**
     * Needs groupInfo set and views bound, which onCreate does first. An empty name leaves the
     * layout's text in place, while an empty description shows the placeholder string.
     */
    private void initView() {
        btnBack.setOnClickListener(this);
        groupSettingAvatar.setOnClickListener(this);
        groupSettingName.setOnClickListener(this);
        groupSettingAbs.setOnClickListener(this);
        groupSettingPublic.setOnClickListener(this);
        if (!TextUtils.isEmpty(groupInfo.getName())) {
            tvGroupName.setText(groupInfo.getName());
        }
        if (groupInfo.getHead_img() != null && !TextUtils.isEmpty(groupInfo.getHead_img().getStorage_url())) {
            ImageLoader.loadRemote(this, imageGroupHead, groupInfo.getHead_img().getStorage_url(), SizeConstants.groupHeadSize);
        }
        if (!TextUtils.isEmpty(groupInfo.getGroup_desc())) {
            tvGroupAbs.setText(groupInfo.getGroup_desc());
        } else {
            tvGroupAbs.setText(getResources().getString(R.string.group_desc_empty));
        }
        // Users of the limited in_type lose the guide icon, and the label gets a 7dp right margin
        // in its place, e.g. 7 × density 2.0 = 14px. onClick also ignores taps on the visibility
        // row for these users.
        if(MiksApplication.getUserInfoBean().getIn_type() == AppConstants.IN_TYPE_LIMITED){
            ivGuidePower.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvGroupPublic.getLayoutParams();
            layoutParams.rightMargin = (int)(ScreenUtils.getDisplayMetrics(this).density * 7);
            tvGroupPublic.setLayoutParams(layoutParams);
        }else{
            ivGuidePower.setVisibility(View.VISIBLE);
        }
        showClipPopup();
    }

    /**
     * Maps public_type to its label. A value matching none of the three constants leaves the
     * previous text unchanged, and onGroupCreated calls this again after a visibility change.
     */
    private void showClipPopup() {
        if (groupInfo.getPublic_type() == AppConstants.PUBLIC_TYPE_OPEN) {
            tvGroupPublic.setText(getResources().getString(R.string.open));
        } else if (groupInfo.getPublic_type() == AppConstants.PUBLIC_TYPE_PERSONAL) {
            tvGroupPublic.setText(getResources().getString(R.string.personal));
        } else if (groupInfo.getPublic_type() == AppConstants.PUBLIC_TYPE_COMPANY) {
            tvGroupPublic.setText(getResources().getString(R.string.open_in_company2));
        }

    }

    /**
     * Picks one image from the gallery or the camera, with GIFs excluded, crops it at
     * aspectX:aspectY and compresses it at quality 50. The result comes back to onActivityResult
     * with request code 188.
     */
    private void openPictureSelector() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(ImageLoader.createEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .withAspectRatio(aspectX, aspectY)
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
    public void onCreateGroupError(Throwable throwable) {
        ToastUtils.showToast(this, getResources().getString(R.string.toast_change_failed));
    }

    @Override
    public void onImageUploaded(ImageUploadResponse imageUploadResponse) {
        if (imageUploadResponse.getData() == null || imageUploadResponse.getData().isEmpty()) {
            onImageUploadError(null);
            return;
        }
        uploadResponse = imageUploadResponse;
        this.presenter.createGroup(groupInfo.getGroup_id(), "", 0,
                imageUploadResponse.getData().get(0).getImage_id(), "", 0, TYPE_AVATAR);
    }

    @Override
    public void onImageUploadError(Throwable throwable) {
        ToastUtils.showToast(this, getResources().getString(R.string.toast_upload_image_failed));
    }


    @Override
    public void onGroupCreated(Resp<String> resp, int type) {
        ToastUtils.showSuccessToast(this, getResources().getString(R.string.toast_change_success), 0);
        switch (type){
            case TYPE_NAME:
                groupInfo.setName(newName);
                tvGroupName.setText(newName);
                Intent intentV = new Intent();
                intentV.putExtra("name", groupInfo.getName());
                intentV.setAction(ActionKeys.groupSettingChangeName);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentV);
                break;

            case TYPE_DESC:
                // An empty description is stored as is but displayed with the placeholder, as in
                // initView.
                groupInfo.setGroup_desc(newDesc);
                if (TextUtils.isEmpty(newDesc)) {
                    tvGroupAbs.setText(getResources().getString(R.string.group_desc_empty));
                } else {
                    tvGroupAbs.setText(newDesc);
                }
                Intent intentDesc = new Intent();
                intentDesc.putExtra("desc", groupInfo.getGroup_desc());
                intentDesc.setAction(ActionKeys.groupSettingChangeDesc);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentDesc);
                break;

            // The image view is not reloaded here because onActivityResult already showed the
            // local file. Only the stored URL changes, and a HeadImgBean is created if the group
            // had none.
            case TYPE_AVATAR:
                if(groupInfo.getHead_img() != null) {
                    groupInfo.getHead_img().setStorage_url(uploadResponse.getData().get(0).getImage_url());
                } else {
                    HeadImgBean headImgBean =  HeadImgBean.create();
                    headImgBean.setStorage_url(uploadResponse.getData().get(0).getImage_url());
                    groupInfo.setHead_img(headImgBean);
                }
                Intent intent = new Intent();
                intent.putExtra("avatar", uploadResponse.getData().get(0).getImage_url());
                intent.setAction(ActionKeys.groupSettingChangeAvatar);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                break;

            case TYPE_PUBLIC:
                groupInfo.setPublic_type(newPublicType);
                showClipPopup();
                Intent intent2 = new Intent();
                intent2.putExtra("public", newPublicType);
                intent2.setAction(ActionKeys.groupSettingChangePublic);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
                break;

            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ActionCode.RESULT_EDIT_DONE && requestCode == ActionCode.REQUEST_EDIT_NAME) {
            newName = data.getStringExtra("name");
            presenter.createGroup(groupInfo.getGroup_id(), "", 0,
                    "", newName, 0, TYPE_NAME);
        }
        if (resultCode == ActionCode.RESULT_EDIT_DONE && requestCode == ActionCode.REQUEST_EDIT_DESC) {
            newDesc = data.getStringExtra("desc");
            presenter.createGroup(groupInfo.getGroup_id(), newDesc, 1, "","", 0, TYPE_DESC);
        }
        if (resultCode == ActionCode.RESULT_CHOOSE_PUBLIC && requestCode == ActionCode.REQUEST_CHOOSE_PUBLIC) {
            // Falls back to the current type when the extra is missing. An unchanged choice
            // returns at once with no request, and this also skips the picture block below, which
            // these codes do not use.
            newPublicType = data.getIntExtra("type", groupInfo.getPublic_type());
            if(newPublicType == groupInfo.getPublic_type()){
                return;
            }
            presenter.createGroup(groupInfo.getGroup_id(), "", 0, "","",newPublicType, TYPE_PUBLIC);
        }
        // Picture results carry RESULT_OK with request code CHOOSE_REQUEST or 909, and only the
        // first selected item is used.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                case 909:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() != 0) {
                        // Prefer the original file for GIFs, otherwise the compressed or cropped result
                        LocalMedia media = selectList.get(0);
                        String path;
                        if ("gif".equalsIgnoreCase(StringUtils.getSimpleName(media.getPath()))) {
                            path = media.getPath();
                        } else if (media.isCompressed()) {
                            path = media.getCompressPath();
                        } else if (media.isCut()) {
                            path = media.getCutPath();
                        } else {
                            path = media.getPath();
                        }
                        // The preview is loaded before the upload, so it shows the new image while
                        // the request is still pending.
                        ImageLoader.loadLocal(this, imageGroupHead, path);

                        List<String> imgPathList = new ArrayList<>();
                        imgPathList.add(path);
                        // An exception here shows the upload failure. The preview stays, but no
                        // change is sent.
                        try {
                            presenter.uploadImage(imgPathList);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onImageUploadError(e);
                        }
                    }
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.group_setting_avatar:
                if (ClickThrottle.isQuickTap()){
                    return;
                }
                openPictureSelector();
                break;

            case R.id.group_setting_name:
                if (ClickThrottle.isQuickTap()){
                    return;
                }
                Intent intent = new Intent(this, GroupMessageEditActivity.class);
                intent.putExtra("name", groupInfo.getName());
                intent.putExtra("type", 1);
                startActivityForResult(intent, ActionCode.REQUEST_EDIT_NAME);
                break;

            case R.id.group_setting_abs:
                if (ClickThrottle.isQuickTap()){
                    return;
                }
                Intent intent2 = new Intent(this, GroupMessageEditActivity.class);
                intent2.putExtra("desc", groupInfo.getGroup_desc());
                intent2.putExtra("type", 2);
                startActivityForResult(intent2, ActionCode.REQUEST_EDIT_DESC);
                break;

            case R.id.group_setting_public:
                if (ClickThrottle.isQuickTap()){
                    return;
                }

                // A locked group shows a hint even to limited users, because that check runs
                // first. A limited user on an unlocked group gets no feedback.
                if (groupInfo.getGroup_type() == AppConstants.GROUP_TYPE_LOCKED) {
                    ToastUtils.showToast(this, getString(R.string.group_power_change_forbid_hint));
                    return;
                }
                if(MiksApplication.getUserInfoBean().getIn_type() == AppConstants.IN_TYPE_LIMITED){
                    return;
                }

                Intent i = new Intent(this, ChooseJurisdictionActivity.class);
                i.putExtra("type", groupInfo.getPublic_type());
                startActivityForResult(i, ActionCode.REQUEST_CHOOSE_PUBLIC);
                break;

            default:

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_setting);
        ButterKnife.bind(this);
        presenter = new GroupSettingPresenter(this);
        Bundle bundle = getIntent().getBundleExtra("info");
        groupInfo = bundle.getParcelable("info");
        // This group type uses a 4:3 avatar crop instead of a square one
        if (groupInfo.getGroup_type() == AppConstants.GROUP_TYPE_WIDE_AVATAR) {
            aspectX = 4;
            aspectY = 3;
        }
        initView();
    }
}

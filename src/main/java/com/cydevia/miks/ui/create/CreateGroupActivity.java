/*
 * Collects a new group's name, description, cover image and visibility, uploads the image first
 * and then submits the group through CreateGroupPresenter. onCreate reads company_type and in_type
 * from the launching intent, and these set the default visibility, the crop ratio and the labels
 * initView shows. Picking an image returns through onActivityResult, which previews the image and
 * starts the upload. The upload observer and the presenter callbacks then update headImageId and
 * imageHint. Submitting is allowed only when the name is not blank and imageHint is empty, and the
 * presenter answers with onGroupCreated or onCreateError.
 */
package com.cydevia.miks.ui.create;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.cydevia.miks.R;
import com.cydevia.miks.api.model.ErrorResp;
import com.cydevia.miks.api.model.UserGroupBaseInfo;
import com.cydevia.miks.api.request.CreateGroupBody;
import com.cydevia.miks.api.response.CreateGroupResponse;
import com.cydevia.miks.api.response.ImageUploadResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.data.upload.UploadProgressObserver;
import com.cydevia.miks.plugin.ARoute.Router;
import com.cydevia.miks.presenter.CreateGroupPresenter;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.DensityUtils;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ImageLoader;
import com.cydevia.miks.util.StringUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.widget.dialog.ConfirmPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 创建圈子
 */
public class CreateGroupActivity extends BaseActivity implements CreateGroupPresenter.CreateGroupView, View.OnClickListener {

    private final static String TAG = "CreateGroupActivity";
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.mine_setting_header_title)
    TextView mineSettingHeaderTitle;
    @BindView(R.id.select_finish)
    TextView selectFinish;
    @BindView(R.id.create_ll_photo)
    RelativeLayout createLlPhoto;
    @BindView(R.id.ll_create_photo_center)
    LinearLayout llCreatePhotoCenter;
    @BindView(R.id.create_group_name)
    EditText createGroupName;
    @BindView(R.id.create_group_abstract)
    EditText createGroupAbstract;
    @BindView(R.id.create_jurisdiction)
    TextView createJurisdiction;
    @BindView(R.id.create_rl_jurisdiction)
    RelativeLayout createRlJurisdiction;
    @BindView(R.id.create_tv_jurisdiction)
    TextView createTvJurisdiction;
    @BindView(R.id.iv_group_image)
    ImageView ivGroupImage;
    @BindView(R.id.tv_hint_update_company)
    TextView tvHintUpdateCompany;
    @BindView(R.id.loading_progress)
    CircleProgressBar circleProgressBar;
    @BindView(R.id.tv_upload_state)
    TextView tvUploadState;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    /**
     * 公开权限
     */
    private int publicType;
    /**
     * 创建失败弹窗
     */
    private ConfirmPopup failurePopup;
    /**
     * Observer of the most recent upload. createUploadCallback replaces it for each picked image,
     * and onDestroy disposes it.
     */
    private UploadProgressObserver<ImageUploadResponse> uploadCallback;


    /**
     * Created in onCreate with this activity as its view, so the CreateGroupView callbacks below
     * are invoked by it.
     */
    private CreateGroupPresenter groupPresenter;
    /**
     * 头像ID
     */
    private String headImageId = "";
    /**
     * 创建来源
     */
    private int inType;
    /**
     * 企业类型
     */
    private int companyType;
    /**
     * 选取比例X 默认:1
     */
    private int ratioX = 1;
    /**
     * 选取比例y 默认:1
     */
    private int ratioY = 1;

    /**
     * Message shown instead of submitting. It starts as the choose-image hint in onCreate, is
     * cleared by a successful upload and is set to the failure text by onUploadError; the finish
     * button submits only while it is empty.
     */
    private String imageHint;


    /**
     * 初始化View
     */
    private void initView() {
        // All four clicks go to onClick, which dispatches on the view ID.
        btnBack.setOnClickListener(this);
        selectFinish.setOnClickListener(this);
        createLlPhoto.setOnClickListener(this);
        createRlJurisdiction.setOnClickListener(this);
        // Labels follow inType, which matches publicType because onCreate derives the starting
        // publicType from the same inType.
        if (inType == AppConstants.IN_TYPE_PERSONAL) {
            tvHintUpdateCompany.setVisibility(View.VISIBLE);
            createTvJurisdiction.setText(getResources().getString(R.string.personal));
            createJurisdiction.setText(getResources().getString(R.string.personal_visible_hint));

        } else {
            tvHintUpdateCompany.setVisibility(View.GONE);
            createTvJurisdiction.setText(getResources().getString(R.string.open_in_company2));
            createJurisdiction.setText(getResources().getString(R.string.open_in_group_hint));
        }

        // Subscribe-type groups get a full-width photo area 200dp tall, to go with the 4:3 crop
        // ratio that onCreate sets for them.
        if (companyType == AppConstants.COMPANY_TYPE_SUBSCRIBE) {
            ViewGroup.LayoutParams params = createLlPhoto.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = DensityUtils.dp2px(this, 200.0F);
            createLlPhoto.setLayoutParams(params);

        }

        createGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires whenever the text length becomes exactly 12, including when deleting back
                // down to 12 from a longer name; nothing here stops further typing.
                if (editable.length() == 12) {
                    ToastUtils.showToast(CreateGroupActivity.this, CreateGroupActivity.this.getString(R.string.group_name_length_hint));
                }
            }
        });
        // Starts with the cursor in the name field.
        createGroupName.requestFocus();
    }


    /**
     * 提交创建圈子请求
     */
    private void showClipPopup() {
        // Builds the request from the current screen state. The name is sent untrimmed, even
        // though onClick trimmed it only to check that it is not blank. headImageId is the id from
        // the latest successful upload.
        CreateGroupBody createGroupBody = new CreateGroupBody();
        createGroupBody.setCompany_type(companyType);
        createGroupBody.setPublic_type(publicType);
        createGroupBody.setName(createGroupName.getText().toString());
        createGroupBody.setGroup_desc(createGroupAbstract.getText().toString());
        createGroupBody.setHead_img_id(headImageId);
        groupPresenter.createGroup(createGroupBody);
        // togglePopup is called again in both onGroupCreated and onCreateError, so each request
        // pairs one call here with one call in its result callback.
        togglePopup();
    }


    private UploadProgressObserver createUploadCallback() {
        // Disposes the previous observer before replacing it, so the field only ever refers to the
        // newest upload's observer.
        if (uploadCallback != null) {
            uploadCallback.dispose();
        }

        uploadCallback = new UploadProgressObserver<ImageUploadResponse>() {

            @Override
            public void onSuccess(ImageUploadResponse model) {
                // An empty or null data list is passed on; onImageUploaded treats it as a failure.
                // The overlay is hidden before the id is recorded. On failure it stays visible
                // with the state text instead of the progress bar.
                rlLoading.setVisibility(View.GONE);
                onImageUploaded(model);

            }

            @Override
            public void onStarted() {
                // Resets the overlay for a new upload: progress bar shown at 0 and the state text
                // hidden.
                rlLoading.setVisibility(View.VISIBLE);
                tvUploadState.setVisibility(View.GONE);
                circleProgressBar.setVisibility(View.VISIBLE);
                circleProgressBar.setProgress(0);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // onUploadError runs first, clearing headImageId and setting imageHint. The
                // overlay then stays visible with the state text in place of the progress bar.
                onUploadError(throwable);
                rlLoading.setVisibility(View.VISIBLE);
                tvUploadState.setVisibility(View.VISIBLE);
                circleProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(int progress) {
                // Progress values are passed straight to the circular bar.
                circleProgressBar.setProgress(progress);
            }

        };

        return uploadCallback;
    }

    /**
     * 打开图片选择器
     */
    private void openImagePicker() {
        // Single image, with the camera allowed and GIFs excluded, cropped at ratioX:ratioY (1:1
        // by default, 4:3 for subscribe groups) and compressed. The chosen file comes back to
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(ImageLoader.createEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .withAspectRatio(ratioX, ratioY)
                .isCamera(true)
                .enableCrop(true)
                .isGif(false)
                .compress(true)
                .compressQuality(50)//图片压缩后输出质量 0~ 100
                .minimumCompressSize(2000)
                .hideBottomControls(false) //产看大图下面 是否显示编辑item
                .rotateEnabled(true) // 剪裁是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * 图片上传成功
     *
     * @param imageUploadResponse 上传结果
     */
    @Override
    public void onImageUploaded(ImageUploadResponse imageUploadResponse) {
        // A null or empty list is handled as a failure through onUploadError(null), which resets
        // headImageId and imageHint just as a thrown error would.
        if (imageUploadResponse.getData() == null || imageUploadResponse.getData().isEmpty()) {
            onUploadError(null);
            return;
        }
        ToastUtils.showToast(CreateGroupActivity.this, getString(R.string.toast_upload_image_success));
        // Only the first returned image id is kept; it is later sent as the group's head image.
        headImageId = imageUploadResponse.getData().get(0).getImage_id();
        // Clearing the hint is what lets the finish button submit.
        imageHint = "";
    }


    /**
     * 创建群聊抛出错误
     *
     * @param throwable 错误
     */
    @Override
    public void onCreateError(Throwable throwable) {
        // Pairs with the togglePopup call made when the request was sent.
        togglePopup();
        ErrorResp errorResp = ErrorUtils.parseErrorResp(throwable);
        if (errorResp != null) {
            // Result code 699 gets a confirmation popup; any other parsed error code shows its
            // message as a toast.
            if (errorResp.getResult_code() == 699) {
                // A popup from an earlier failure is reused. Dismissing it first runs its
                // listener, which restores alpha 1.0 before the window is dimmed to 0.7 again
                // below. The listener is attached only once, when the popup is created.
                if (failurePopup != null) {
                    failurePopup.dismiss();
                } else {
                    failurePopup = new ConfirmPopup(this);
                    failurePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setWindowAlpha(1.0f);
                        }
                    });
                }
                // Only the message text differs between subscribe and other company types.
                if (companyType == AppConstants.COMPANY_TYPE_SUBSCRIBE) {
                    failurePopup.setTitleText(getString(R.string.group_create_failed_title))
                            .setMessageText(getString(R.string.create_subscribe_group_error_content))
                            .setSureText(getString(R.string.understand));
                } else {
                    failurePopup.setTitleText(getString(R.string.group_create_failed_title))
                            .setMessageText(getString(R.string.create_group_error_content))
                            .setSureText(getString(R.string.understand));
                }
                setWindowAlpha(0.7f);
                failurePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            } else {
                ToastUtils.showToast(CreateGroupActivity.this, ErrorUtils.getErrorMessage(errorResp));
            }
        } else {
            // When no ErrorResp can be parsed, the message comes from the throwable itself.
            ToastUtils.showToast(CreateGroupActivity.this, ErrorUtils.getErrorMessage(throwable));
        }

    }

    /**
     * 图片上传抛错
     *
     * @param throwable 错误
     */
    @Override
    public void onUploadError(Throwable throwable) {
        // The throwable is ignored. Every failure, including an empty success response, gives the
        // same toast and clears the image id, which blocks submission until another upload
        // succeeds.
        ToastUtils.showToast(CreateGroupActivity.this, getString(R.string.toast_upload_image_failed));
        headImageId = "";
        imageHint = getString(R.string.toast_upload_image_failed);

    }

    /**
     * 用户基本信息抛错
     *
     * @param throwable 错误
     */
    @Override
    public void onBaseInfoError(Throwable throwable) {

    }

    /**
     * 圈子基本信息加载完成
     *
     * @param userGroupBaseInfoResp resp
     */
    @Override
    public void onBaseInfoLoaded(Resp<UserGroupBaseInfo> userGroupBaseInfoResp) {

    }


    /***
     * 创建圈子成功，跳转到圈子详情
     * @param createGroupResponse response
     */
    @Override
    public void onGroupCreated(CreateGroupResponse createGroupResponse) {
        // Pairs with the togglePopup call made when the request was sent.
        togglePopup();
        // Without data there is no group id to open, so the user stays on this screen.
        if (createGroupResponse.getData() == null) {
            ToastUtils.showToast(this, getString(R.string.unknown_error));
            return;
        }
        ToastUtils.showToast(CreateGroupActivity.this, getString(R.string.group_create_success));
        // Opens the new group's detail screen, flagged as reached from creation, then finish
        // removes this screen.
        Router.getPostcard("/app/group/detail")
                .withString("group_id", createGroupResponse.getData().getGroup_id())
                .withInt("in_type", ActionCode.IN_TYPE_FROM_CREATE)
                .navigation();
        finish();
    }


    /**
     * onActivityResult
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker branch requires RESULT_OK. The visibility branch below checks its own result
        // code separately.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == 909) {
                //回调
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                // A null or empty selection leaves the preview and upload state unchanged.
                if (result != null && result.size() != 0) {
                    LocalMedia media = result.get(0);

                    String path;
                    // A GIF uses its original path. Otherwise the compressed path wins over the
                    // cropped one: for example, an image that was both cropped and compressed
                    // uploads its compressed file, and an image that was only cropped uploads its
                    // cropped file.
                    if ("gif".equalsIgnoreCase(StringUtils.getSimpleName(media.getPath()))) {
                        path = media.getPath();
                    } else {
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        } else {
                            // 裁剪过
                            if (media.isCut()) {
                                path = media.getCutPath();
                            } else {
                                path = media.getPath();
                            }
                        }
                    }
                    // The preview replaces the placeholder right away and stays even if the upload
                    // later fails.
                    ImageLoader.loadImage(CreateGroupActivity.this, ivGroupImage, path);
                    ivGroupImage.setVisibility(View.VISIBLE);
                    llCreatePhotoCenter.setVisibility(View.GONE);
                    // An exception while starting the upload is routed to onUploadError, so
                    // submission stays blocked.
                    try {
                        groupPresenter.uploadImage(path, createUploadCallback());
                    } catch (Exception e) {
                        e.printStackTrace();
                        onUploadError(e);
                    }
                }


            }
        }
        //选择权限
        if (resultCode == ActionCode.RESULT_JURISDICTION_CHOSEN && requestCode == ActionCode.REQUEST_CHOOSE_JURISDICTION) {
            // If the chooser omits the extra, the current publicType is kept.
            publicType = data.getIntExtra("type", publicType);
            if (publicType == AppConstants.PUBLIC_TYPE_PERSONAL) {
                createTvJurisdiction.setText(getResources().getString(R.string.personal));
                createJurisdiction.setText(getResources().getString(R.string.personal_visible_hint));

            } else if (publicType == AppConstants.PUBLIC_TYPE_COMPANY) {
                createTvJurisdiction.setText(getResources().getString(R.string.open_in_company2));
                createJurisdiction.setText(getResources().getString(R.string.open_in_group_hint));
            } else {
                createTvJurisdiction.setText(getResources().getString(R.string.open));
                createJurisdiction.setText(getResources().getString(R.string.public_hint));
            }
        }

    }


    /***
     * 控件点击事件
     * @param view view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.create_ll_photo:
                openImagePicker();
                break;
            case R.id.create_rl_jurisdiction:

                //个人创建限制权限
                if (inType == AppConstants.IN_TYPE_PERSONAL) {
                    ToastUtils.showToast(CreateGroupActivity.this, getString(R.string.personal_group_power_limit_hint));
                    return;
                }
                Intent intent = new Intent(CreateGroupActivity.this, ChooseJurisdictionActivity.class);
                // Passes the current choice and the entry type so the chooser can start from them.
                intent.putExtra("type", publicType);
                intent.putExtra("in_type", inType);
                startActivityForResult(intent, ActionCode.REQUEST_CHOOSE_JURISDICTION);
                break;
            case R.id.select_finish:
                // Taps that come too quickly are dropped, so a double tap cannot send the create
                // request twice.
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                // A whitespace-only name counts as empty.
                if (createGroupName.getText().toString().trim().isEmpty()) {
                    ToastUtils.showToast(CreateGroupActivity.this, getString(R.string.group_name_input_hint));
                    return;
                }
                // Shows why submission is blocked: either no image has been uploaded yet or the
                // last upload failed.
                if (!imageHint.isEmpty()) {
                    ToastUtils.showToast(CreateGroupActivity.this, imageHint);
                    return;
                }
                showClipPopup();
                break;
            default:
        }

    }


    /**
     * 读取启动参数并初始化界面
     *
     * @param savedInstanceState saved state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);

        // Views are bound before anything below touches them.
        ButterKnife.bind(this);
        // Set before any click can happen, so submission stays blocked until an image upload
        // succeeds.
        imageHint = getString(R.string.toast_choose_image_hint);
        groupPresenter = new CreateGroupPresenter(this);
        // If either extra is missing, the DEFAULT constants are used.
        companyType = getIntent().getIntExtra("company_type", AppConstants.COMPANY_TYPE_DEFAULT);
        inType = getIntent().getIntExtra("in_type", AppConstants.IN_TYPE_DEFAULT);
        // The starting visibility comes from the entry type: personal for the personal entry,
        // company for any other.
        if (inType == AppConstants.IN_TYPE_PERSONAL) {
            publicType = AppConstants.PUBLIC_TYPE_PERSONAL;
        } else {
            publicType = AppConstants.PUBLIC_TYPE_COMPANY;
        }
        // Subscribe groups crop at 4:3 instead of the default 1:1.
        if (companyType == AppConstants.COMPANY_TYPE_SUBSCRIBE) {
            ratioX = 4;
            ratioY = 3;
        }
        // Must run after inType and companyType are read, because initView branches on both.
        initView();
    }


    /**
     * 取消未完成的图片上传
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the observer of any upload still running when the screen is destroyed.
        if (uploadCallback != null) {
            uploadCallback.dispose();
        }
    }
}

/*
 * Composes a group post or edits an existing one: text with @-mentions plus one attachment, either
 * a link preview, a single file, or up to nine images. The launching intent's type picks the
 * starting state (plain compose, edit, incoming link, shared file or shared images). publishMode
 * then records the active attachment, and updateKeyboardState greys out the other attachment
 * buttons in a toolbar popup pinned above the soft keyboard. Attachments upload as soon as they
 * are chosen; image callbacks write into uploadInfos, file events into fileUploadInfo, and
 * uiHandler runs every UI update and delayed step. Submitting sends only ids the server already
 * returned, and drafts are saved or restored per user through UserDraftDaoManager.
 */
package com.cydevia.miks.ui.publish;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.cydevia.miks.R;
import com.cydevia.miks.api.dao.UserDraftDaoManager;
import com.cydevia.miks.api.entity.ArticlePostBody;
import com.cydevia.miks.api.model.Mention;
import com.cydevia.miks.api.model.UploadInfo;
import com.cydevia.miks.api.response.ArticleEditResponse;
import com.cydevia.miks.api.response.FileUploadResponse;
import com.cydevia.miks.api.response.PublishResponse;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.base.SimpleObserver;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.data.upload.PositionUploadObserver;
import com.cydevia.miks.data.upload.UploadProgressObserver;
import com.cydevia.miks.event.GroupRefreshEvent;
import com.cydevia.miks.event.OptionGroup;
import com.cydevia.miks.plugin.ARoute.Router;
import com.cydevia.miks.presenter.ArticlePresenter3;
import com.cydevia.miks.ui.edit.MemberListActivity;
import com.cydevia.miks.ui.statement.AwardActivity;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ClipboardUtils;
import com.cydevia.miks.util.DensityUtils;
import com.cydevia.miks.util.EmailValidator;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.FileUtils;
import com.cydevia.miks.util.FileUtils2;
import com.cydevia.miks.util.NetworkStatusTracker;
import com.cydevia.miks.util.PrefsUtil;
import com.cydevia.miks.util.ScreenUtils;
import com.cydevia.miks.util.StorageUtil;
import com.cydevia.miks.util.StringUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.util.UriUtils;
import com.cydevia.miks.util.ImageLoader;
import com.cydevia.miks.widget.MsgEditText;
import com.cydevia.miks.widget.dialog.ActionDealingDialog;
import com.cydevia.miks.widget.dialog.CheckBoxPopup;
import com.cydevia.miks.widget.dialog.LinkPopup;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PublishActivity extends BaseActivity implements View.OnClickListener, ArticlePresenter3.ArticleView, LinkFragment.LinkListener {

    @BindView(R.id.publish_back)
    TextView publishBack;
    @BindView(R.id.publish_finish)
    TextView publishFinish;
    @BindView(R.id.group_toolbar)
    Toolbar groupToolbar;
    @BindView(R.id.publish_edit)
    MsgEditText publishEdit;
    @BindView(R.id.publish_link_title)
    TextView publishLinkTitle;
    @BindView(R.id.publish_hint_cancel)
    RoundedImageView publishHintCancel;
    @BindView(R.id.publish_rv_images)
    RecyclerView publishRvImages;
    @BindView(R.id.publish_group_name)
    TextView publishGroupName;
    @BindView(R.id.publish_rl_link)
    RelativeLayout publishRlLink;
    @BindView(R.id.publish_scroll)
    ScrollView publishScroll;
    @BindView(R.id.publish_rl_file_upload)
    RelativeLayout publishRlFileUpload;
    @BindView(R.id.number_progress_bar)
    NumberProgressBar numberProgressBar;
    @BindView(R.id.tv_upload_failed)
    TextView tvUploadFailed;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * Request code for the system file chooser opened by the file button; onActivityResult matches
     * it to run the size checks and upload.
     */
    public static final int REQUEST_FILE = 150;
    private static final String TAG = "PublishActivity";

    /**
     * Prefix handed to the editor when a member picked in MemberListActivity is inserted as a
     * mention.
     */
    private static final String MENTION_PREFIX = "@";
    /**
     * Runs delayed UI steps on the main thread and receives results from worker threads. onDestroy
     * clears its queue and sets it to null; the worker threads and their UI runnables test for
     * null first, so work finishing after destroy is dropped.
     */
    Handler uiHandler;

    private ArticlePresenter3 articlePresenter;
    private ImageListAdapter imageAdapter;

    /**
     * 2: edit, 3/4: link passed in, 5: shared file, 6: shared images
     */
    private int publishType;

    private ActionDealingDialog copyDialog;
    /**
     * Full display height in pixels; the keyboard listener subtracts the visible frame bottom from
     * it to estimate the keyboard height.
     */
    private int screenHeight;
    private String groupId;
    private String articleId;

    /**
     * Edit Type content
     */
    private String articleContent;

    /**
     * The active attachment: one of the MODE_ constants or modeNone (0). submitArticle and
     * saveDraft include a link or file only when this matches and the preview row is visible.
     */
    private int publishMode;
    private final int MODE_LINK = 1;
    private final int MODE_IMAGE = 2;
    private final int MODE_FILE = 3;
    private final int MODE_EDIT = 4;
    private final int modeNone = 0;
    private List<Mention> mentions;

    /**
     * Initialised to an empty string because submitArticle and saveDraft call isEmpty on it
     * directly.
     */
    private String linkUrl = "";
    /**
     * One entry per image tile in display order. The adapter and each ImageUploadCallback index
     * into it, and imageCallbacks holds the matching observer at the same index.
     */
    List<UploadInfo> uploadInfos;
    /**
     * Written by each image callback with the index of its latest event.
     */
    int lastUploadPosition;

    /**
     * Image maximum
     */
    private int maxImageCount = 9;

    // file params
    private String filePath;
    /**
     * Server id of the uploaded file, empty until the upload's onSuccess sets it; submitArticle
     * attaches a file only when it is non-empty.
     */
    private String fileId = "";
    /**
     * Progress and status of the current file upload; createFileUploadListener replaces it with a
     * fresh object for every upload.
     */
    private UploadInfo fileUploadInfo;
    private UploadProgressObserver<FileUploadResponse> fileUploadListener;
    /**
     * Set by the editor's paste callback and cleared after the next text change, so
     * afterTextChanged can tell a paste from typing.
     */
    private boolean pasted;
    /**
     * Limits the clipboard link suggestion to one offer per screen.
     */
    private boolean linkTipShown = false;
    /**
     * Lets onResume choose the draft or shared-content start only on the first resume.
     */
    private boolean firstResume = true;

    /**
     * Kept parallel to uploadInfos so a deleted tile can dispose its own upload and the rest can
     * be renumbered.
     */
    private List<PositionUploadObserver> imageCallbacks;
    private CheckBoxPopup recoverDraftDialog;
    private CheckBoxPopup saveDraftDialog;
    ArticlePostBody userDraft;
    private String groupName;

    private PopupWindow keyboardPopup;
    /**
     * Largest keyboard height seen so far, in pixels; the very negative start lets the first
     * layout pass replace it.
     */
    private int keyboardOffset = -10000;
    private LinearLayout llImage;
    private LinearLayout llLink;
    private LinearLayout llFile;
    private LinearLayout llAt;
    private ImageView keyboardMemberIcon;
    private ImageView keyboardLinkIcon;
    private ImageView keyboardFileIcon;
    private TextView tvLink;
    private ImageView keyboardImageIcon;
    private TextView tvImage;
    private TextView tvFile;
    private TextView tvMention;
    private LinkFragment linkFragment;
    /**
     * URIs from a shared-content launch (types 5 and 6), handled later by showClipPopup.
     */
    private ArrayList<Uri> sharedFileUris;

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        ButterKnife.bind(this);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();

        KeyboardLayoutListener keyboardListener = new KeyboardLayoutListener();
        // Every layout pass of the window is checked to detect the keyboard opening and show the
        // toolbar popup.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

        // Message codes: 0 offers the clipboard link, 1 focuses the editor and raises the
        // keyboard, 2 delivers a fetched link title in obj, 3 closes the screen, 4 asks whether to
        // restore the draft, 5 processes shared content.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        showLinkSuggestion(ClipboardUtils.getClipboardText(PublishActivity.this));
                        break;
                    case 1:
                        publishEdit.requestFocus();
                        showKeyboard(publishEdit);
                        break;
                    case 2:
                        String title = (String) msg.obj;
                        // A title arriving after the preview was closed or replaced by another
                        // attachment is dropped.
                        if (publishRlLink.getVisibility() != View.VISIBLE) return;
                        if (publishMode != MODE_LINK) return;
                        // An empty title, which fetchLinkTitle sends on failure, falls back to
                        // showing the URL itself.
                        if (!TextUtils.isEmpty(title)) publishLinkTitle.setText(title);
                        else publishLinkTitle.setText(linkUrl);
                        break;
                    case 3:
                        finish();
                        break;
                    case 4:
                        showRecoverDraftDialog();
                        break;
                    case 5:
                        showClipPopup();
                        break;
                }
            }
        };

        articlePresenter = new ArticlePresenter3(this);
        screenHeight = ScreenUtils.getDisplayMetrics(this).heightPixels;

        uploadInfos = new ArrayList<>();
        imageCallbacks = new ArrayList<>();

        // Type 1 is the only case that offers clipboard links, turns pasted URLs into links and
        // restores a draft without asking.
        publishType = getIntent().getIntExtra("type", 1);
        groupId = getIntent().getStringExtra("group_id");
        groupName = getIntent().getStringExtra("group_name");

        // Only the first stored draft of the current user is used; userDraft stays null when there
        // is none.
        List<ArticlePostBody> userDrafts = UserDraftDaoManager.getUserDraft(this, MiksApplication.getUserInfoBean().getOut_uid());
        if (userDrafts != null && userDrafts.size() > 0) {
            userDraft = userDrafts.get(0);
        }
        initView();

        switch (publishType) {
            case 2:
                articleId = getIntent().getStringExtra("article_id");
                articleContent = getIntent().getStringExtra("article_content");
                mentions = (List<Mention>) getIntent().getSerializableExtra("mentions");
                publishFinish.setText(getResources().getString(R.string.re_edit));
                // The article's mentions are handed to the editor in the form it keeps them
                // (name and out_uid), so an edit sends them back.
                List<Map<String, String>> mentionMaps = new ArrayList<>();
                if (mentions != null) {
                    for (Mention mention : mentions) {
                        Map<String, String> map = new HashMap<>();
                        map.put("name", mention.getName());
                        map.put("out_uid", mention.getOut_uid());
                        mentionMaps.add(map);
                    }
                }
                publishEdit.setMentionText(articleContent, EmailValidator.findMentions(articleContent), mentionMaps);
                // Puts the cursor after the existing text.
                publishEdit.setSelection(articleContent.length());
                // MODE_EDIT greys out every attachment button, and onClick also returns early for
                // type 2.
                publishMode = MODE_EDIT;
                break;
            case 3:
            case 4:
                linkUrl = getIntent().getStringExtra("link_url");
                publishMode = MODE_LINK;
                // With a draft present the preview waits: onResume asks first, and declining the
                // draft shows this link.
                if (userDraft == null) setLinkPreview(linkUrl);
                break;
            case 5:
            case 6:
                // Nothing is uploaded yet; onResume or the draft dialog's cancel path hands these
                // to showClipPopup.
                sharedFileUris = getIntent().getParcelableArrayListExtra("file_uri");
                break;
        }
    }

    private void initView() {
        publishGroupName.setText(groupName);
        publishHintCancel.setOnClickListener(this);
        publishFinish.setOnClickListener(this);
        publishBack.setOnClickListener(this);
        publishGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmailValidator.findMentions(publishEdit.getText().toString());
            }
        });

        publishEdit.setOnPasteCallback(new MsgEditText.OnPasteCallback() {
            @Override
            public void onPaste() {
                pasted = true;
            }
        });
        publishEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a paste in plain compose with no attachment counts; if the whole trimmed
                // text is a URL it becomes the link attachment.
                if (pasted && publishType == 1 && publishMode == 0 && publishEdit.getText() != null) {
                    if (EmailValidator.isUrl(publishEdit.getText().toString().trim())) {
                        publishMode = MODE_LINK;
                        setLinkPreview(publishEdit.getText().toString().trim());
                        updateKeyboardState(publishMode);
                        // setText fires this watcher again before pasted is reset, but publishMode
                        // is already MODE_LINK, so the nested call does not convert again.
                        publishEdit.setText("");
                    }
                }
                // Reset after every change so that only the change right after a paste is
                // examined.
                pasted = false;
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The popup is dismissed but kept; the next layout pass that detects the keyboard shows it
        // again.
        if (keyboardPopup != null) keyboardPopup.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every pending image observer and the file observer so their events stop
        // arriving after destroy.
        if (imageCallbacks != null) {
            for (int i = 0; i < imageCallbacks.size(); i++) {
                imageCallbacks.get(i).dispose();
            }
        }
        if (fileUploadListener != null) fileUploadListener.dispose();
        if (uiHandler != null) {
            // Also drops the delayed upload start queued by uploadImageList; the null field is
            // what the worker threads check.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        keyboardPopup = null;
    }

    private void initImageList() {
        // Three columns, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        publishRvImages.setLayoutManager(manager);
        imageAdapter = new ImageListAdapter(uploadInfos, this);
        imageAdapter.setOnImageActionListener(new ImageListAdapter.OnImageActionListener() {
            @Override
            public void onImageDelete(int position) {
                // Disposes the tile's upload, removes it from both parallel lists and renumbers
                // the remaining callbacks; e.g. deleting index 1 of four moves the callbacks at 2
                // and 3 to 1 and 2, matching the shifted uploadInfos.
                imageCallbacks.get(position).dispose();
                imageCallbacks.remove(position);
                uploadInfos.remove(position);
                for (int i = 0; i < imageCallbacks.size(); i++) {
                    imageCallbacks.get(i).mPosition = i;
                }
                imageAdapter.setData(uploadInfos);
                // Gives the freed slot back to the picker limit, never past nine.
                if (maxImageCount < 9) {
                    maxImageCount = maxImageCount + 1;
                }
                imageAdapter.notifyDataSetChanged();
                // With the last image gone the other attachment kinds are enabled again.
                if (uploadInfos.size() == 0) {
                    publishMode = modeNone;
                    updateKeyboardState(publishMode);
                }
            }

            @Override
            public void onImageClick(int position) {
                // Opens the picker only for a position past the last image entry, and only while
                // between one and eight images are present.
                if (uploadInfos.size() > 0 && uploadInfos.size() < 9 && position >= uploadInfos.size()) {
                    openImagePicker();
                }
            }
        });
        publishRvImages.setAdapter(imageAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_at:
                // ClickThrottle drops rapid repeat taps so the member list isn't opened twice.
                if (ClickThrottle.isQuickTap()) return;
                Intent intent = new Intent(this, MemberListActivity.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("type", ActionCode.REQUEST_SELECT_MEMBER);
                startActivityForResult(intent, ActionCode.REQUEST_SELECT_MEMBER);
                break;
            case R.id.ll_file:
                // Attachments cannot be added while editing an existing article.
                if (publishType == 2) return;
                if (ClickThrottle.isQuickTap()) return;

                Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
                intent2.setType("*/*");
                intent2.addCategory(Intent.CATEGORY_OPENABLE);
                // The result comes back to onActivityResult under REQUEST_FILE.
                startActivityForResult(intent2, REQUEST_FILE);

                trackEvent("edit_file_click", new String[0]);
                break;
            case R.id.ll_image:
                if (publishType == 2) return;
                if (ClickThrottle.isQuickTap()) return;
                trackEvent("edit_pic_click", new String[0]);
                openImagePicker();
                break;
            case R.id.ll_link:
                if (publishType == 2) return;
                if (ClickThrottle.isQuickTap()) return;
                // The fragment is created once and reused; a chosen URL returns through
                // onLinkSelected.
                if (linkFragment == null) linkFragment = new LinkFragment(this, publishType);
                linkFragment.show(getSupportFragmentManager(), "Dialog");
                trackEvent("edit_link_click", new String[0]);
                break;
            case R.id.publish_back:
                hideKeyboard(publishEdit);
                // Closes at once only with no text, link, file or image; anything else offers to
                // save a draft first.
                if (TextUtils.isEmpty(publishEdit.getText()) && TextUtils.isEmpty(linkUrl) && TextUtils.isEmpty(filePath) && uploadInfos.size() <= 0) {
                    finish();
                } else {
                    showSaveDraftDialog();
                }
                break;
            case R.id.publish_finish:
                if (ClickThrottle.isQuickTap()) return;
                // Text is required even when an attachment is present.
                if (publishEdit.getText().length() == 0) {
                    ToastUtils.showToast(this, getResources().getString(R.string.please_input));
                    return;
                }
                // Type 2 edits the existing article; every other type creates a new post.
                if (publishType == 2) {
                    submitArticleEdit();
                } else {
                    submitArticle();
                }
                break;
            case R.id.publish_hint_cancel:
                clearLinkPreview();
                updateKeyboardState(publishMode);
                break;
        }
    }

    private void submitArticleEdit() {
        // Sends only the text and mentions; the progress popup is closed by onArticleEdited or
        // onEditError.
        showPopup();
        ArticlePostBody articleEdit = new ArticlePostBody();
        articleEdit.setContent(publishEdit.getText().toString());
        articleEdit.setMentions(publishEdit.getMentions());
        articlePresenter.editArticle(articleId, articleEdit);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 188 is the request code openImagePicker passes to the picker.
                case 188:
                case 909:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty selection changes nothing.
                    if (selectList == null || selectList.size() == 0) break;
                    List<String> fileList = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        String filePath;
                        String type = StringUtils.getExtension(selectList.get(i).getPath());
                        // GIFs always keep the original path; other images prefer the compressed
                        // copy, then a cropped one, then the original.
                        if ("gif".equalsIgnoreCase(type)) {
                            filePath = selectList.get(i).getPath();
                        } else if (selectList.get(i).isCompressed()) {
                            filePath = selectList.get(i).getCompressPath();
                        } else if (selectList.get(i).isCut()) {
                            filePath = selectList.get(i).getCutPath();
                        } else {
                            filePath = selectList.get(i).getPath();
                        }
                        fileList.add(filePath);
                        UploadInfo info = new UploadInfo();
                        info.setLocal_path(filePath);
                        // New entries are appended, so they are the last selectList.size() entries
                        // of uploadInfos, as uploadImageList requires.
                        uploadInfos.add(info);
                    }
                    showImageList();
                    publishMode = MODE_IMAGE;
                    updateKeyboardState(publishMode);
                    uploadImageList(fileList);
                    break;
                case REQUEST_FILE:
                    Uri uri = data.getData();

                    long size = FileUtils2.getFileSize(this, uri);
                    // A size of zero is reported as a missing file and clears the file path.
                    if (size == 0) {
                        ToastUtils.showToast(this, getResources().getString(R.string.error_file_not_exit));
                        filePath = "";
                        return;
                    }
                    // Files above this byte limit are refused with a toast.
                    if (size > 104857600L) {
                        ToastUtils.showToast(this, getResources().getString(R.string.publish_file_size_limit));
                        filePath = "";
                        return;
                    }
                    publishMode = MODE_FILE;
                    updateKeyboardState(publishMode);
                    filePath = UriUtils.getPath(this, uri);
                    // On Android 10 and later the content is first copied into app storage on a
                    // worker thread behind a progress dialog, and copyFileToCache continues with
                    // the preview and upload; earlier versions upload straight from the resolved
                    // path.
                    if (StorageUtil.isAndroidQOrLater()) {
                        if (copyDialog == null) {
                            copyDialog = ActionDealingDialog.newInstance();
                        }
                        if (!copyDialog.isShowing2()) {
                            copyDialog.show(getSupportFragmentManager(), "copy");
                        }
                        copyFileToCache(uri, filePath);
                    } else {
                        setLinkPreview(StringUtils.getFileName(filePath));
                        uploadFile();
                    }
                    break;
            }
        }

        // Checked outside the RESULT_OK block because member selection returns its own result
        // code.
        if (requestCode == ActionCode.REQUEST_SELECT_MEMBER && resultCode == ActionCode.RESULT_SELECT_MEMBER) {
            Map<String, String> map = new HashMap<>();
            String name = data.getStringExtra("name");
            String uid = data.getStringExtra("out_uid");
            map.put("name", "@" + name);
            map.put("out_uid", uid);
            insertMention(name, uid);
        }
        // Returning from AwardActivity with its result completes the publish flow.
        if (requestCode == ActionCode.REQUEST_AWARD && resultCode == ActionCode.RESULT_AWARD) onPublishSuccess();
    }

    private void showClipPopup() {
        // No shared URIs: the screen falls back to no attachment.
        if (sharedFileUris == null || sharedFileUris.size() == 0) {
            publishMode = modeNone;
            return;
        }
        // Type 5 uses only the first shared URI, as a file, with the same size limit as the file
        // chooser.
        if (publishType == 5) {
            long size = FileUtils2.getFileSize(this, sharedFileUris.get(0));
            if (size > 104857600L) {
                ToastUtils.showToast(this, getResources().getString(R.string.publish_file_size_limit));
                publishMode = modeNone;
                filePath = "";
                return;
            }
            filePath = UriUtils.getPath(this, sharedFileUris.get(0));
            publishMode = MODE_FILE;
            if (StorageUtil.isAndroidQOrLater()) {
                if (copyDialog == null) {
                    copyDialog = ActionDealingDialog.newInstance();
                }
                if (!copyDialog.isShowing2()) {
                    copyDialog.show(getSupportFragmentManager(), "copy");
                }
                copyFileToCache(sharedFileUris.get(0), filePath);
            } else {
                setLinkPreview(StringUtils.getFileName(filePath));
                uploadFile();
            }
        } else if (publishType == 6) {
            if (StorageUtil.isAndroidQOrLater()) {
                if (copyDialog == null) {
                    copyDialog = ActionDealingDialog.newInstance();
                }
                if (!copyDialog.isShowing2()) {
                    copyDialog.show(getSupportFragmentManager(), "copy");
                }
                LinkedHashMap<Uri, String> fileMap = new LinkedHashMap<>();
                // The LinkedHashMap keeps the shared order so tiles follow it; a repeated URI
                // collapses into a single entry.
                int max = sharedFileUris.size() >= 9 ? 9 : sharedFileUris.size();
                for (int i = 0; i < max; i++) {
                    fileMap.put(sharedFileUris.get(i), UriUtils.getPath(this, sharedFileUris.get(i)));
                }
                copyFilesToCache(fileMap);
            } else {
                int max = sharedFileUris.size() >= 9 ? 9 : sharedFileUris.size();
                List<String> fileList = new ArrayList<>();
                for (int i = 0; i < max; i++) {
                    String filePath = UriUtils.getPath(this, sharedFileUris.get(i));
                    fileList.add(filePath);
                    UploadInfo info = new UploadInfo();
                    info.setLocal_path(filePath);
                    uploadInfos.add(info);
                }
                // Without a copy step the entries are added here, directly from the resolved
                // paths, and uploaded.
                publishMode = MODE_IMAGE;
                showImageList();
                updateKeyboardState(publishMode);
                uploadImageList(fileList);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void copyFilesToCache(LinkedHashMap<Uri, String> linkedHashMap) {
        // Each source is copied into the app's copy directory under its file name; every success
        // appends a tile for the copy and failures are skipped.
        new Thread() {
            @Override
            public void run() {
                List<String> fileList = new ArrayList<>();
                Iterator<Map.Entry<Uri, String>> it = linkedHashMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Uri, String> entry = it.next();
                    boolean success = FileUtils.copyUriToFile(MiksApplication.getInstance(), entry.getKey(), StringUtils.getFileName(entry.getValue()));
                    if (success) {
                        String namePath = FileUtils2.getCopyFileDir(MiksApplication.getInstance()) + File.separator + StringUtils.getFileName(entry.getValue());
                        UploadInfo info = new UploadInfo();
                        info.setLocal_path(namePath);
                        uploadInfos.add(info);
                        fileList.add(namePath);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity was destroyed while copying, so nothing is touched.
                        if (uiHandler == null) return;
                        if (copyDialog != null && copyDialog.isShowing2()) copyDialog.dismiss();
                        // Tests the whole uploadInfos list; uploadImageList then starts one upload
                        // per copied file, none if the list is empty.
                        if (uploadInfos.size() > 0) {
                            publishMode = MODE_IMAGE;
                            showImageList();
                            uploadImageList(fileList);
                        } else {
                            publishMode = modeNone;
                        }
                        updateKeyboardState(publishMode);
                        // The keyboard is raised whether or not any copy succeeded.
                        showKeyboard(publishEdit);
                    }
                });
            }
        }.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void copyFileToCache(Uri uri, String fileName) {
        new Thread() {
            @Override
            public void run() {
                // The copy is named after the file name part of the resolved path; the upload then
                // reads the copy, not the original URI.
                boolean success = FileUtils.copyUriToFile(MiksApplication.getInstance(), uri, StringUtils.getFileName(fileName));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (uiHandler == null) return;
                        if (copyDialog != null && copyDialog.isShowing2()) copyDialog.dismiss();
                        if (success) {
                            filePath = FileUtils2.getCopyFileDir(MiksApplication.getInstance()) + File.separator + StringUtils.getFileName(fileName);
                            publishMode = MODE_FILE;
                            setLinkPreview(StringUtils.getFileName(filePath));
                            publishEdit.requestFocus();
                            showKeyboard(publishEdit);
                            uploadFile();
                        } else {
                            // On a failed copy the file row shows the failed text without a
                            // progress bar, and the toolbar returns to no attachment.
                            filePath = "";
                            publishMode = modeNone;
                            updateKeyboardState(publishMode);
                            publishRlFileUpload.setVisibility(View.VISIBLE);
                            numberProgressBar.setVisibility(View.GONE);
                            tvUploadFailed.setVisibility(View.VISIBLE);
                        }
                        showKeyboard(publishEdit);
                    }
                });
            }
        }.start();
    }

    private void openImagePicker() {
        // Up to maxImageCount images, the slots left of nine; the camera and GIFs are allowed,
        // cropping is off and images are compressed at quality 50. Results arrive in
        // onActivityResult under 188.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .loadImageEngine(ImageLoader.createEngine()).setRequestedOrientation(1).selectionMode(2)
                .previewImage(true).isCamera(true).enableCrop(false).isGif(true).compress(true).compressQuality(50)
                .minimumCompressSize(2000).maxSelectNum(maxImageCount).forResult(188);
    }

    private void uploadFile() {
        try {
            // Disposes any previous file upload so only the latest one reports into the new
            // fileUploadInfo.
            if (fileUploadListener != null) fileUploadListener.dispose();
            articlePresenter.uploadFileParts(filePath, createFileUploadListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers set publishMode first. In MODE_FILE the argument is a file name and is shown as is;
     * the file id stays empty until its upload answers. In any other mode it is a URL: file state
     * is cleared, a placeholder title is shown, and the real title is fetched in the background
     * and delivered as message 2.
     */
    private void setLinkPreview(String url) {
        // Hides the file progress row; the file flow shows it again on its first progress or
        // failure event.
        publishRlFileUpload.setVisibility(View.GONE);
        if (publishMode == MODE_FILE) {
            fileId = "";
            linkUrl = "";
            publishLinkTitle.setText(url);
        } else {
            linkUrl = url;
            filePath = "";
            fileId = "";
            publishLinkTitle.setText(getResources().getString(R.string.url_parsing));
            fetchLinkTitle(url);
        }
        publishRlLink.setVisibility(View.VISIBLE);
    }

    private void showLinkSuggestion(String linkText) {
        final String link = linkText;
        LinkPopup popup = new LinkPopup(this, link, 1);
        popup.setListener(new LinkPopup.OnLinkActionListener() {
            @Override
            public void onClose() {
                // Closing stores this URL per user, so showKeyboardPopup won't suggest the same
                // clipboard text again.
                PrefsUtil.saveClipUrl(PublishActivity.this, MiksApplication.getUserInfoBean().getOut_uid(), link);
            }

            @Override
            public void onClick() {
                publishMode = MODE_LINK;
                setLinkPreview(link);
                updateKeyboardState(publishMode);
            }
        });
        // Places the popup above the keyboard and the toolbar: display height minus keyboardOffset
        // minus the toolbar height minus 70 dp. For example a 2000 px display, 800 px keyboard,
        // 150 px toolbar and density 3 give y = 2000 - 800 - 150 - 210 = 840. keyboardPopup exists
        // here because message 0 is sent only by showKeyboardPopup after creating it.
        popup.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, screenHeight - keyboardOffset - keyboardPopup.getHeight() - (int) (ScreenUtils.getDisplayMetrics(this).density * 70));
    }

    private void fetchLinkTitle(final String url) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Jsoup downloads and parses the page on this worker thread; any failure sends
                    // an empty title so the preview falls back to the URL.
                    String title = org.jsoup.Jsoup.connect(url).get().title();
                    // uiHandler is null after onDestroy, in which case the title is dropped.
                    if (uiHandler != null) {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = title;
                        uiHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (uiHandler != null) {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = "";
                        uiHandler.sendMessage(message);
                    }
                }
            }
        }.start();
    }

    /**
     * editor press submit event
     */
    private void submitArticle() {
        // Refuses to send while the tracker reports the network as unavailable.
        if (NetworkStatusTracker.getInstance().getState() != NetworkStatusTracker.NetworkState.AVAILABLE) {
            ToastUtils.showToast(this, getResources().getString(R.string.network_unavailable));
            return;
        }

        ArticlePostBody articlePost = new ArticlePostBody();

        articlePost.setContent(publishEdit.getText().toString());
        articlePost.setGroup_id(groupId);
        articlePost.setType(2);
        articlePost.setMentions(publishEdit.getMentions());
        // A link or file is included only if its mode is active and its preview is visible, so a
        // closed preview is never posted.
        if (!linkUrl.isEmpty() && publishRlLink.getVisibility() == View.VISIBLE && publishMode == MODE_LINK)
            articlePost.setLink(linkUrl.trim());
        if (!fileId.isEmpty() && publishRlLink.getVisibility() == View.VISIBLE && publishMode == MODE_FILE)
            articlePost.setFiles(new String[]{fileId});
        // Images need only the grid to be visible.
        if (uploadInfos.size() != 0 && publishRvImages.getVisibility() == View.VISIBLE) {
            List<String> fileList = new ArrayList<>();
            for (int i = 0; i < uploadInfos.size(); i++) {
                // Images still uploading or failed have no id and are left out without notice;
                // e.g. three tiles with one failed send two ids.
                if (!TextUtils.isEmpty(uploadInfos.get(i).getId())) fileList.add(uploadInfos.get(i).getId());
            }
            articlePost.setImages(fileList.toArray(new String[fileList.size()]));
        }
        articlePresenter.publishArticle(articlePost);
        // The popup closes in onArticlePublished, onPublishError or onGenericError.
        showPopup();
    }

    /**
     * editor submit success
     */
    private void onPublishSuccess() {
        ToastUtils.showToast(this, getResources().getString(R.string.publish_success), Toast.LENGTH_SHORT);

        // Wait a second before notifying the group page and closing.
        Observable.timer(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<Long>() {
            @Override
            public void onItem(Long aLong) {
                // Posts the group, article and text so listeners can refresh before this screen
                // closes.
                EventBus.getDefault().post(new GroupRefreshEvent(groupId, articleId, publishEdit.getText().toString()));
                // Type 4 launches clear the clipboard, and shared-content launches (5, 6) open the
                // group detail page before finishing.
                if (publishType == 4) {
                    ClipboardUtils.clearClipboard(PublishActivity.this);
                }
                if (publishType == 5 || publishType == 6) {
                    Router.navigateWithParams("/app/group/detail",
                            new String[]{"group_id", groupId});
                }
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    private void showImageList() {
        // The grid is built on first use.
        if (imageAdapter == null) initImageList();
        publishRvImages.setVisibility(View.VISIBLE);
        imageAdapter.setData(uploadInfos);
        imageAdapter.notifyDataSetChanged();
        // Recomputes the picker limit from the current count, e.g. four images leave five.
        maxImageCount = 9 - uploadInfos.size();
    }

    private void saveDraft() {
        ArticlePostBody articleDraft = new ArticlePostBody();

        articleDraft.setContent(publishEdit.getText().toString());
        articleDraft.setOut_id(MiksApplication.getUserInfoBean().getOut_uid());
        articleDraft.setGroup_id(groupId);
        articleDraft.setMentions(publishEdit.getMentions());
        // Only one attachment kind is stored, checked as file, then link, then images.
        if (!linkUrl.isEmpty() && publishRlLink.getVisibility() == View.VISIBLE && publishMode == MODE_LINK)
            articleDraft.setLink(linkUrl);
        if (!TextUtils.isEmpty(filePath) && publishMode == MODE_FILE && publishRlLink.getVisibility() == View.VISIBLE) {
            Map<String, String> fileMap = new HashMap<>();
            // The file is stored as a single map from local path to server id, empty if its upload
            // had not finished.
            fileMap.put(filePath, fileId);
            List<Map<String, String>> mapList = new ArrayList<>();
            mapList.add(fileMap);
            articleDraft.setFile_cache(mapList);
        } else if (!linkUrl.isEmpty() && publishMode == MODE_LINK && publishRlLink.getVisibility() == View.VISIBLE) {
            articleDraft.setLink(linkUrl);
        } else if (uploadInfos.size() != 0 && publishRvImages.getVisibility() == View.VISIBLE) {
            List<Map<String, String>> fileListMap = new ArrayList<>();
            for (int i = 0; i < uploadInfos.size(); i++) {
                Map<String, String> map = new HashMap<>();
                UploadInfo info = uploadInfos.get(i);
                // An empty id, not null: the stored JSON drops null values, which would lose the
                // image from the draft.
                map.put(info.getLocal_path(), info.getId() == null ? "" : info.getId());
                fileListMap.add(map);
            }
            articleDraft.setImage_cache(fileListMap);
        }
        // Deleting first leaves this user with exactly the new draft.
        UserDraftDaoManager.deleteUserDraft(this, MiksApplication.getUserInfoBean().getOut_uid());
        UserDraftDaoManager.setUserDraft(this, articleDraft);
    }

    private void restoreDraft() {
        if (!TextUtils.isEmpty(userDraft.getContent())) {
            String content = userDraft.getContent();
            // Mention spans are rebuilt only when the text contains mentions; otherwise plain text
            // is set.
            List<String> mentionList = EmailValidator.findMentions(content);
            if (mentionList.size() > 0) {
                publishEdit.setMentionText(content, mentionList, userDraft.getMentions());
            } else {
                publishEdit.setText(content);
            }
            publishEdit.setSelection(publishEdit.getText().length());
        }
        // Link, file and images are tried in that order, and at most one of them is restored.
        if (!TextUtils.isEmpty(userDraft.getLink())) {
            linkUrl = userDraft.getLink();
            publishMode = MODE_LINK;
            setLinkPreview(linkUrl);
        } else if (userDraft.getFile_cache() != null && userDraft.getFile_cache().size() > 0) {
            List<Map<String, String>> fileMapList = userDraft.getFile_cache();
            Map<String, String> map = fileMapList.get(0);
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<String, String> mapEntry = iterator.next();
                String localUrl = mapEntry.getKey();
                String failUrl = mapEntry.getValue();
                filePath = localUrl;
                publishMode = MODE_FILE;
                setLinkPreview(StringUtils.getFileName(filePath));
                fileId = failUrl;
                // A stored file id is reused; only a file without one is uploaded again.
                if (TextUtils.isEmpty(fileId)) uploadFile();
            }
        } else if (userDraft.getImage_cache() != null && userDraft.getImage_cache().size() > 0) {
            List<Map<String, String>> fileMapList = userDraft.getImage_cache();
            List<String> fileList = new ArrayList<>();
            for (int i = 0; i < fileMapList.size(); i++) {
                Map<String, String> map = fileMapList.get(i);
                Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                if (iterator.hasNext()) {
                    Map.Entry<String, String> mapEntry = iterator.next();
                    String localUrl = mapEntry.getKey();
                    String failUrl = mapEntry.getValue();
                    UploadInfo info = new UploadInfo();
                    info.setLocal_path(localUrl);
                    fileList.add(localUrl);
                    // An image without a stored id starts as uploading at 0 percent; one with an
                    // id shows as done at 100.
                    if (TextUtils.isEmpty(failUrl)) {
                        info.setProgress(0).setStatus(0);
                    } else {
                        info.setId(failUrl).setProgress(100).setStatus(1);
                    }
                    uploadInfos.add(info);
                }
            }
            showImageList();
            publishMode = MODE_IMAGE;
            // Every restored path is passed on, so each tile gets a callback at its own index.
            uploadImageList(fileList);
        }
        // After a short delay the editor takes focus and the keyboard is raised.
        uiHandler.sendEmptyMessageDelayed(1, 200);
    }

    /**
     * Starts one upload per path after a 1-second delay. The paths must be the last
     * fileList.size() entries of uploadInfos, using position = uploadInfos.size() -
     * fileList.size() + i. For example, 5 entries and 2 new paths give positions 3 and 4. The
     * callbacks are made at once, so imageCallbacks stays parallel to uploadInfos and a tile
     * deleted within that second cancels its own upload. An exception stops the remaining uploads
     * and is only logged.
     */
    private void uploadImageList(final List<String> fileList) {
        final List<PositionUploadObserver> observers = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            int mPosition = uploadInfos.size() - fileList.size() + i;
            PositionUploadObserver observer = createImageCallback(mPosition);
            imageCallbacks.add(observer);
            observers.add(observer);
        }
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < fileList.size(); i++) {
                        articlePresenter.uploadFile(fileList.get(i), observers.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    private void clearLinkPreview() {
        // In link mode only the URL is cleared; in any other mode the file state is cleared and
        // its upload disposed.
        if (publishMode == MODE_LINK) {
            linkUrl = "";
        } else {
            fileId = "";
            filePath = "";
            if (fileUploadListener != null) fileUploadListener.dispose();
        }
        publishRlLink.setVisibility(View.GONE);
        publishMode = modeNone;
    }

    private void showRecoverDraftDialog() {
        if (recoverDraftDialog == null) {
            recoverDraftDialog = new CheckBoxPopup(this).
                    setTitle(getResources().getString(R.string.tips)).
                    setMessage(getResources().getString(R.string.publish_draft_recover_hint)).
                    setSureText(getResources().getString(R.string.publish_draft_recover)).
                    setCancelText(getResources().getString(R.string.publish_draft_cover)).
                    setListener(new CheckBoxPopup.CheckBoxListener() {
                        @Override
                        public void onSure() {
                            recoverDraftDialog.dismiss();
                            // Accepting replaces the launch content with the draft.
                            restoreDraft();
                        }

                        @Override
                        public void onCancel() {
                            // Declining falls back to what the launch brought: the incoming link
                            // for types 3 and 4, the shared content for 5 and 6. The stored draft
                            // is left as it is.
                            recoverDraftDialog.dismiss();
                            if (publishType == 3 || publishType == 4) {
                                setLinkPreview(linkUrl);
                            }
                            if (publishType == 5 || publishType == 6) {
                                showClipPopup();
                            }
                            uiHandler.sendEmptyMessageDelayed(1, 100);
                        }
                    });
            recoverDraftDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    });
        }
        // Dims the window while the dialog shows; the dismiss listener restores full opacity.
        setWindowAlpha(0.8f);
        recoverDraftDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void showSaveDraftDialog() {
        if (saveDraftDialog == null) {
            saveDraftDialog = new CheckBoxPopup(this).
                    setTitle(getResources().getString(R.string.tips)).
                    setMessage(getResources().getString(R.string.publish_save_draft_hint)).
                    setSureText(getResources().getString(R.string.publish_save_draft)).
                    setCancelText(getResources().getString(R.string.publish_do_not_save_draft)).
                    setListener(new CheckBoxPopup.CheckBoxListener() {
                        @Override
                        public void onSure() {
                            // The screen closes 200 ms later through message 3.
                            saveDraft();
                            uiHandler.sendEmptyMessageDelayed(3, 200);
                            saveDraftDialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            // Not saving also deletes any earlier draft of this user.
                            UserDraftDaoManager.deleteUserDraft(PublishActivity.this, MiksApplication.getUserInfoBean().getOut_uid());
                            uiHandler.sendEmptyMessageDelayed(3, 200);
                            saveDraftDialog.dismiss();
                        }
                    });
            saveDraftDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    });
        }
        setWindowAlpha(0.7f);
        saveDraftDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume picks the start. For link and shared-content launches an existing
        // draft prompts a choice through message 4; otherwise shared content is processed through
        // message 5. Plain compose restores a draft at once. Every other case, and every later
        // resume, just raises the keyboard.
        if (publishType == 3 || publishType == 4 || publishType == 5 || publishType == 6) {
            if (userDraft != null && firstResume) {
                uiHandler.sendEmptyMessageDelayed(4, 450);
            } else if ((publishType == 5 || publishType == 6) && userDraft == null && firstResume) {
                uiHandler.sendEmptyMessageDelayed(5, 100);
            } else {
                uiHandler.sendEmptyMessageDelayed(1, 100);
            }
        } else {
            if (publishType == 1 && userDraft != null && firstResume) {
                restoreDraft();
            } else {
                uiHandler.sendEmptyMessageDelayed(1, 100);
            }
        }
        // Cleared after the first pass so returning from the picker or member list does not repeat
        // it.
        firstResume = false;
    }

    private ImageUploadCallback createImageCallback(int position) {
        return new ImageUploadCallback(this, position);
    }

    private UploadProgressObserver<FileUploadResponse> createFileUploadListener() {
        // Each call makes fresh state and a fresh observer and stores the observer in
        // fileUploadListener, where uploadFile and onDestroy can dispose it.
        fileUploadInfo = new UploadInfo();
        // status: 0 uploading, 1 done, otherwise failed
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (fileUploadInfo.getStatus() == 0) {
                    publishRlFileUpload.setVisibility(View.VISIBLE);
                    numberProgressBar.setVisibility(View.VISIBLE);
                    tvUploadFailed.setVisibility(View.GONE);
                    // Capped at 99 so the bar never shows complete before success hides the row.
                    numberProgressBar.setProgress(fileUploadInfo.getProgress() < 99 ? fileUploadInfo.getProgress() : 99);
                } else if (fileUploadInfo.getStatus() == 1) {
                    publishRlFileUpload.setVisibility(View.GONE);
                } else {
                    publishRlFileUpload.setVisibility(View.VISIBLE);
                    numberProgressBar.setVisibility(View.GONE);
                    tvUploadFailed.setVisibility(View.VISIBLE);
                }
            }
        };
        fileUploadListener = new UploadProgressObserver<FileUploadResponse>() {

            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(int progress) {
                fileUploadInfo.setProgress(progress).setStatus(0);
                uiHandler.post(runnable);
            }

            @Override
            public void onSuccess(FileUploadResponse response) {
                // The id is kept only while file mode is still active, so an upload finishing
                // after the preview was closed does not bring the file back.
                if (response.getData() != null && response.getData().size() > 0 && publishMode == MODE_FILE) {
                    fileId = response.getData().get(0).getFile_id();
                }
                fileUploadInfo.setProgress(100).setStatus(1).setUrl(fileId);
                uiHandler.post(runnable);
            }

            @Override
            public void onFailure(Throwable throwable) {
                fileUploadInfo.setStatus(2);
                uiHandler.post(runnable);
            }
        };
        return fileUploadListener;
    }

    @Override
    public void onArticlePublished(PublishResponse response) {
        dismissPopup();
        // The draft is deleted once the post is accepted.
        UserDraftDaoManager.deleteUserDraft(this, MiksApplication.getUserInfoBean().getOut_uid());
        // A non-empty order id opens AwardActivity first; its result returns through
        // onActivityResult to onPublishSuccess.
        if (!TextUtils.isEmpty(response.getData().getOrder_id())) {
            AwardActivity.startForResult(this, ActionCode.REQUEST_AWARD);
        } else {
            onPublishSuccess();
        }
    }

    @Override
    public void onArticleEdited(ArticleEditResponse response, String content) {
        dismissPopup();
        ToastUtils.showToast(this, getResources().getString(R.string.article_edit_success), Toast.LENGTH_SHORT);

        // Wait a second before notifying the group page and closing.
        Observable.timer(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<Long>() {
            @Override
            public void onItem(Long aLong) {
                // Sends the new text and mentions as an OptionGroup event before closing.
                EventBus.getDefault().post(new OptionGroup(groupId, articleId, publishEdit.getText().toString(), publishEdit.getMentions()));
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    @Override
    public void onPublishError(Throwable throwable) {
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(throwable));
        dismissPopup();
    }

    @Override
    public void onEditError(Throwable throwable, String content) {
        // Only closes the progress popup; no message is shown.
        dismissPopup();
    }

    @Override
    public void onGenericError(Throwable throwable) {
        dismissPopup();
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(throwable));
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    private void showKeyboardPopup() {
        // If it is already showing, it is placed again and restyled instead of rebuilt.
        if (keyboardPopup != null && keyboardPopup.isShowing()) {
            keyboardPopup.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
            updateKeyboardState(publishMode);
            return;
        }
        View keyboardView = getLayoutInflater().inflate(R.layout.view_publish_keyboard, null);
        llLink = keyboardView.findViewById(R.id.ll_link);
        llImage = keyboardView.findViewById(R.id.ll_image);
        llFile = keyboardView.findViewById(R.id.ll_file);
        llAt = keyboardView.findViewById(R.id.ll_at);
        keyboardLinkIcon = keyboardView.findViewById(R.id.keyboard_link);
        keyboardFileIcon = keyboardView.findViewById(R.id.keyboard_file);
        keyboardImageIcon = keyboardView.findViewById(R.id.keyboard_image);
        keyboardMemberIcon = keyboardView.findViewById(R.id.keyboard_member);
        tvLink = keyboardView.findViewById(R.id.keyboard_tv_link);
        tvImage = keyboardView.findViewById(R.id.keyboard_tv_image);
        tvFile = keyboardView.findViewById(R.id.keyboard_tv_file);
        tvMention = keyboardView.findViewById(R.id.keyboard_tv_mention);

        llLink.setOnClickListener(this);
        llImage.setOnClickListener(this);
        llFile.setOnClickListener(this);
        llAt.setOnClickListener(this);

        // Full width and 50 dp high. It is not focusable so the editor keeps the input focus, and
        // INPUT_METHOD_NEEDED keeps it working alongside the soft keyboard.
        keyboardPopup = new PopupWindow(keyboardView, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, (float) 50), true);
        keyboardPopup.setTouchable(true);
        keyboardPopup.setOutsideTouchable(false);
        keyboardPopup.setFocusable(false);
        keyboardPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        keyboardPopup.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
        updateKeyboardState(publishMode);

        /** Determine if the clipboard has content **/
        if (ClipboardUtils.getClipboardText(this) != null && EmailValidator.isUrl(ClipboardUtils.getClipboardText(this).trim())
                && publishType == 1
                && !ClipboardUtils.getClipboardText(this).equals(PrefsUtil.getClipUrl(this, MiksApplication.getUserInfoBean().getOut_uid()))
                && !linkTipShown
        ) {
            // Offered once, a second later, only in plain compose and only for a clipboard URL the
            // user has not already dismissed.
            linkTipShown = true;
            uiHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void updateKeyboardState(int mode) {
        // If the popup is not showing it is shown instead; showKeyboardPopup calls back here after
        // showing it, so the styling is still applied.
        if (keyboardPopup == null || !keyboardPopup.isShowing()) {
            showKeyboardPopup();
        } else {
            switch (mode) {
                // The active attachment's button stays clickable and dark while the others are
                // disabled and greyed; MODE_EDIT disables all three and modeNone enables all
                // three. The mention button is never changed.
                case MODE_LINK:
                    llLink.setClickable(true);
                    llFile.setClickable(false);
                    llImage.setClickable(false);
                    keyboardLinkIcon.setImageResource(R.drawable.lianjie);
                    keyboardFileIcon.setImageResource(R.drawable.wenjian_1);
                    keyboardImageIcon.setImageResource(R.drawable.tupian_1);
                    tvLink.setTextColor(getResources().getColor(R.color.text_color_black));
                    tvImage.setTextColor(getResources().getColor(R.color.text_color_normal));
                    tvFile.setTextColor(getResources().getColor(R.color.text_color_normal));
                    break;
                case MODE_IMAGE:
                    llLink.setClickable(false);
                    llFile.setClickable(false);
                    llImage.setClickable(true);
                    keyboardLinkIcon.setImageResource(R.drawable.lianjie_1);
                    keyboardFileIcon.setImageResource(R.drawable.wenjian_1);
                    keyboardImageIcon.setImageResource(R.drawable.tupian);
                    tvLink.setTextColor(getResources().getColor(R.color.text_color_normal));
                    tvImage.setTextColor(getResources().getColor(R.color.text_color_black));
                    tvFile.setTextColor(getResources().getColor(R.color.text_color_normal));
                    break;
                case MODE_FILE:
                    llLink.setClickable(false);
                    llFile.setClickable(true);
                    llImage.setClickable(false);
                    keyboardLinkIcon.setImageResource(R.drawable.lianjie_1);
                    keyboardFileIcon.setImageResource(R.drawable.wenjian);
                    keyboardImageIcon.setImageResource(R.drawable.tupian_1);
                    tvLink.setTextColor(getResources().getColor(R.color.text_color_normal));
                    tvImage.setTextColor(getResources().getColor(R.color.text_color_normal));
                    tvFile.setTextColor(getResources().getColor(R.color.text_color_black));
                    break;
                case MODE_EDIT:
                    llLink.setClickable(false);
                    llFile.setClickable(false);
                    llImage.setClickable(false);
                    keyboardLinkIcon.setImageResource(R.drawable.lianjie_1);
                    keyboardFileIcon.setImageResource(R.drawable.wenjian_1);
                    keyboardImageIcon.setImageResource(R.drawable.tupian_1);
                    tvLink.setTextColor(getResources().getColor(R.color.text_color_normal));
                    tvImage.setTextColor(getResources().getColor(R.color.text_color_normal));
                    tvFile.setTextColor(getResources().getColor(R.color.text_color_normal));
                    break;
                case modeNone:
                    llLink.setClickable(true);
                    llFile.setClickable(true);
                    llImage.setClickable(true);
                    keyboardLinkIcon.setImageResource(R.drawable.lianjie);
                    keyboardFileIcon.setImageResource(R.drawable.wenjian);
                    keyboardImageIcon.setImageResource(R.drawable.tupian);
                    tvLink.setTextColor(getResources().getColor(R.color.text_color_black));
                    tvImage.setTextColor(getResources().getColor(R.color.text_color_black));
                    tvFile.setTextColor(getResources().getColor(R.color.text_color_black));
                    break;
            }
        }
    }

    public void insertMention(String name, String outId) {
        // Inserted at the editor's cursor with its out_uid, so getMentions later returns it for
        // submit and drafts.
        publishEdit.insertMention(MENTION_PREFIX, name, outId);
    }

    @Override
    public void onLinkSelected(String url) {
        // Called by LinkFragment; the mode is set before setLinkPreview because that method
        // branches on it.
        publishMode = MODE_LINK;
        setLinkPreview(url);
        updateKeyboardState(publishMode);
    }

    /**
     * Estimates the keyboard height from the gap between the display height and the bottom of the
     * visible window frame.
     */
    private class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            //Get the height of the entire screen and subtract it from the selected screen size to know the size of the keyboard
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // Keeps the largest gap seen, so closing the keyboard does not lower it; e.g. a 2000
            // px display with the visible bottom at 1200 gives 800.
            keyboardOffset = keyboardOffset > screenHeight - r.bottom ? keyboardOffset : screenHeight - r.bottom;
            // A gap above a fifth of the display counts as the keyboard, e.g. 800 against 400.
            // Because the offset never shrinks, once the keyboard has been seen, any later layout
            // pass shows the popup again if it was dismissed.
            if (Math.abs(keyboardOffset) > screenHeight / 5 && (keyboardPopup == null || !keyboardPopup.isShowing())) {
                showKeyboardPopup();
            }
        }
    }
}

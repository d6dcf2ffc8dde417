/*
 * Shows either a web page or an article's first attached file, chosen from the launching intent. A
 * "type" extra of 1 shows the share button. If the parcelled article also has at least one file,
 * the first file's details are shown and the file at "link_url" is downloaded into the external
 * cache directory. In every other case "link_url" is loaded into an AgentWeb WebView inside the
 * frame layout. The download callbacks and the open-file card share downloadState (0 before any
 * callback, 1 started, 2 in progress, 3 succeeded, 4 failed). The lifecycle methods forward to
 * AgentWeb only when it was created, and onDestroy also cancels downloads.
 */
package com.cydevia.miks.ui.article;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.DownloadingListener;
import com.download.library.Extra;
import com.cydevia.miks.R;
import com.cydevia.miks.api.model.ArticleInfo;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.share.ShareContent;
import com.cydevia.miks.share.ShareContentType;
import com.cydevia.miks.share.ShareListener;
import com.cydevia.miks.share.SharePopupWindow;
import com.cydevia.miks.util.CacheClearUtil;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.FileOpener;
import com.cydevia.miks.util.ToastUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

/**
 * webview加载页面
 */
public class WebViewActivity extends BaseActivity {

    private static final String TAG = "WebViewActivity";
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.framlayout)
    FrameLayout framlayout;
    @BindView(R.id.link_iv_share)
    ImageView linkIvShare;
    private String linkUrl;
    /**
     * Only the value 1 is tested, so any other value, including a missing extra, takes the
     * web-page path with sharing and the file panel hidden.
     */
    private int type;//type 0 跳转url，1跳转doc
    private ArticleInfo article;
    private SharePopupWindow shareDialog;
    private AgentWeb agentWeb;

    // 记录下载状态
    private int downloadState;
    /**
     * Keeps the leading dot, e.g. ".pdf", so it can be compared directly against the literal
     * extensions below.
     */
    private String fileExtension;
    /**
     * Also names the downloaded file in the external cache directory, so the download target and
     * the open-file path always match.
     */
    private String fileName;
    /**
     * Set only when type is 1 and the article has at least one file; when true the WebView is
     * never created.
     */
    private boolean hasFile;

    @BindView(R.id.iv_file_type)
    RoundedImageView ivFileType;
    @BindView(R.id.progress_load)
    ProgressBar progressLoad;
    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    @BindView(R.id.tv_file_size)
    TextView tvFileSize;
    @BindView(R.id.login_card_login)
    CardView loginCardLogin;
    @BindView(R.id.rl_file_message)
    RelativeLayout rlFileMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Must run before any view field is touched below, because until then they are all null.
        ButterKnife.bind(this);
        linkUrl = getIntent().getStringExtra("link_url");
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            linkIvShare.setVisibility(View.VISIBLE);
            // Expects the intent to carry a bundle under "article" that holds the parcelable under
            // the same key.
            article = getIntent().getBundleExtra("article").getParcelable("article");
            if (article != null && article.getFiles() != null && article.getFiles().size() > 0) {
                rlFileMessage.setVisibility(View.VISIBLE);
                hasFile = true;
                // Only the first file is used; the comparisons ignore case, so an ext of "PDF"
                // becomes ".PDF" and still matches ".pdf".
                fileExtension = "." + article.getFiles().get(0).getExt();
                // Falls back to the file id when the title is null or empty.
                fileName = TextUtils.isEmpty(article.getFiles().get(0).getTitle()) ? article.getFiles().get(0).getFile_id() : article.getFiles().get(0).getTitle();
                if (".pdf".equalsIgnoreCase(fileExtension)) {
                    ivFileType.setImageResource(R.drawable.pdf);
                } else if (".ppt".equalsIgnoreCase(fileExtension) || ".pptx".equalsIgnoreCase(fileExtension)) {
                    ivFileType.setImageResource(R.drawable.ppt);
                } else if (".xls".equalsIgnoreCase(fileExtension) || ".xlsx".equalsIgnoreCase(fileExtension)) {
                    ivFileType.setImageResource(R.drawable.excel);
                } else if (".doc".equalsIgnoreCase(fileExtension) || ".docx".equalsIgnoreCase(fileExtension)) {
                    ivFileType.setImageResource(R.drawable.word);
                } else {
                    // Any extension not listed above, including an empty one (which gives just
                    // "."), gets the generic icon.
                    ivFileType.setImageResource(R.drawable.qita);
                }
                tvFileName.setText(fileName);
            }

        } else {
            linkIvShare.setVisibility(View.GONE);
            rlFileMessage.setVisibility(View.GONE);
        }
        // Listeners are registered on both paths, even though the file card is hidden when there
        // is no file.
        initView();
        // Download mode and web mode are exclusive: with a file, agentWeb stays null and the
        // lifecycle overrides skip it.
        if (hasFile) {
            showClipPopup();
        } else {
            initWebView();
        }
    }

    private void initView() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linkIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        loginCardLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so the file opener is not launched twice.
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                // States 1 and 2 only report that the download is running, and 4 reports failure;
                // 0 and 3 fall through and try to open whatever is at the cached path.
                if (downloadState == 1 || downloadState == 2) {
                    ToastUtils.showToast(WebViewActivity.this, getResources().getString(R.string.downloading));
                } else if (downloadState == 4) {
                    ToastUtils.showToast(WebViewActivity.this, getResources().getString(R.string.download_failed));
                } else {
                    // Same path that showClipPopup deletes and then downloads into.
                    File downloadPath = new File(getExternalCacheDir(), fileName);
                    if (downloadPath.exists()) {
                        FileOpener.openFile(
                                WebViewActivity.this,
                                downloadPath
                        );
                    } else {
                        // Reached, for example, when the card is tapped in state 0, before the
                        // download has produced the file.
                        ToastUtils.showToast(WebViewActivity.this, getResources().getString(R.string.error_file_not_exit));
                    }
                }
            }
        });

    }

    /**
     * Starts the attachment download from linkUrl and drives the progress bar, size label, card
     * colour and downloadState from the callbacks.
     */
    private void showClipPopup() {
        // Any copy left from an earlier visit is deleted first, so the card can only open a file
        // written by this download.
        File downloadPath = new File(getExternalCacheDir(), fileName);
        if (downloadPath.exists()) {
            downloadPath.delete();
        }
        // Allows up to 4 retries, a 60000 ms block limit and a 10000 ms connect timeout, with
        // Long.MAX_VALUE leaving no practical limit on total download time.
        DownloadImpl.getInstance()
                .with(getApplicationContext())
                .target(downloadPath)
                .setUniquePath(false)
                .setForceDownload(true)
                .setRetry(4)
                .setBlockMaxTime(60000L)
                .setConnectTimeOut(10000L)
                .setDownloadTimeOut(Long.MAX_VALUE)
                .setOpenBreakPointDownload(true)
                .setParallelDownload(true)
                .url(linkUrl)
                .enqueue(new DownloadListenerAdapter() {

                    @Override
                    public boolean onResult(Throwable throwable, Uri path, String url, Extra controller) {
                        String md5 = com.download.library.Runtime.getInstance().md5(new File(path.getPath()));
                        // The progress bar is hidden on success and on failure alike.
                        progressLoad.setVisibility(View.INVISIBLE);
                        if (null == throwable) {
                            // On success the card takes the theme colour; on failure it turns grey
                            // and the error message is shown.
                            downloadState = 3;
                            loginCardLogin.setCardBackgroundColor(getResources().getColor(R.color.color_theme));
                        } else {
                            downloadState = 4;
                            ToastUtils.showToast(WebViewActivity.this, ErrorUtils.getErrorMessage(throwable));
                            loginCardLogin.setCardBackgroundColor(getResources().getColor(R.color.colorE5E5E5));
                        }

                        // Returns whatever the adapter's default returns; this override only
                        // updates state and UI.
                        return super.onResult(throwable, path, url, controller);
                    }

                    /**
                     * @param url                下载链接
                     * @param userAgent          UserAgent
                     * @param contentDisposition ContentDisposition
                     * @param mimetype           资源的媒体类型
                     * @param contentLength      文件长度
                     * @param extra              扩展参数
                     */
                    @Override
                    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
                        super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra);
                        // Marks the download as started so taps on the card now show the
                        // "downloading" message.
                        downloadState = 1;

                    }

                    @Override
                    @DownloadingListener.MainThread
                    public void onProgress(String url, long loaded, long length, long usedTime) {
                        super.onProgress(url, loaded, length, usedTime);
                        // The label shows the total size, and the bar shows the loaded share as a
                        // percentage in float arithmetic, e.g. loaded 512 of length 2048 gives
                        // 512*100/2048 = 25.
                        tvFileSize.setText(CacheClearUtil.formatSize(length));
                        progressLoad.setProgress((int)((float)loaded*100/length));
                        // Set on every tick, replacing the 1 set in onStart.
                        downloadState = 2;
                    }
                });
    }

    /**
     * Builds the AgentWeb view inside framlayout, loads linkUrl, then tunes the underlying
     * WebView's settings and its back-key and title handling.
     */
    private void initWebView() {
        // -1 in LayoutParams is MATCH_PARENT for both width and height, so the web view fills the
        // frame.
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(framlayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator(-1, 3)//设置进度条颜色与高度
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//不允许打开其他应用
                .interceptUnkownUrl()
                .createAgentWeb()//创建AgentWeb。
                .ready()
                .go(linkUrl);
        agentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Uses a cached copy even when expired and goes to the network only when nothing is
        // cached.
        agentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        agentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
        agentWeb.getWebCreator().getWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        agentWeb.getWebCreator().getWebView().getSettings().setLoadsImagesAutomatically(true);
        agentWeb.getWebCreator().getWebView().getSettings().setNeedInitialFocus(true); //webview是否需要获取聚焦
        agentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true); //设置此属性，可任意比例缩放
        agentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小
        agentWeb.getWebCreator().getWebView().getSettings().setDomStorageEnabled(true);
        agentWeb.getWebCreator().getWebView().getSettings().setBuiltInZoomControls(true);
        agentWeb.getWebCreator().getWebView().getSettings().setSupportZoom(true); //设置缩放
        agentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccess(true);//允许访问文件
        // Local file loading stays allowed, but pages loaded from file URLs cannot read other
        // files or reach other origins.
        agentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccessFromFileURLs(false);
        agentWeb.getWebCreator().getWebView().getSettings().setAllowUniversalAccessFromFileURLs(false);

        agentWeb.getWebCreator().getWebView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // While the page has history, the back key-down goes back one page and is consumed
                // here.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // With no history the method falls through and returns false, so the activity
                    // handles the back key itself.
                    if (agentWeb.getWebCreator().getWebView().canGoBack()) {
                        agentWeb.getWebCreator().getWebView().goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        // The header title follows each page's title as it arrives.
        agentWeb.getWebCreator().getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                headerTitle.setText(title);
            }
        });
    }

    /**
     * The share popup is built once on first use and reused; the share button is visible only when
     * type is 1.
     */
    private void showShareDialog() {
        if (null == shareDialog) {
            ShareListener shareListener = new ShareListener() {
                @Override
                public void onStart() {
                    // On start and on error the popup is dismissed only while the activity is not
                    // finishing.
                    if (!isFinishing()) {
                        dismissPopup();
                    }
                }

                @Override
                public void onSuccess() {
                    ToastUtils.showToast(WebViewActivity.this, getResources().getString(R.string.share_success), Toast.LENGTH_SHORT);
                }

                @Override
                public void onError(Throwable throwable) {
                    if (!isFinishing()) {
                        dismissPopup();
                    }
                    ToastUtils.showToast(WebViewActivity.this, ErrorUtils.getErrorMessage(throwable));
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onCancel() {
                    ToastUtils.showToast(WebViewActivity.this, getResources().getString(R.string.share_cancel_result));
                }
            };
            // Shares the article as a link, together with the application's group list.
            shareDialog = new SharePopupWindow(WebViewActivity.this, ShareContent.forArticleWithType(article, ShareContentType.LINK), MiksApplication.getGroupInfos(), shareListener);
            shareDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full opacity however the popup is closed, undoing the 0.7 dimming
                    // applied before it is shown.
                    WebViewActivity.this.setWindowAlpha(1.0f);
                }
            });
        }
        // Dims the window and then shows the popup at the bottom centre of the decor view.
        setWindowAlpha(0.7f);
        shareDialog.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // agentWeb is null in download mode, so this and the checks in onPause and onResume skip
        // it.
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        // Cancels every download on the shared DownloadImpl instance, so leaving the screen stops
        // the attachment download.
        DownloadImpl.getInstance().cancelAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onResume();
        }

    }

    /**
     * Supplies this activity wherever the base class asks for its concrete BaseActivity.
     */
    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }
}

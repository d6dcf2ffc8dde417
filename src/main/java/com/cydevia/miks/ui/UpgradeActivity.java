/*
 * Upgrade dialog driven by the Bugly Beta SDK: it shows the pending upgrade's version, size and
 * features held by BuglyManager, then downloads and installs the package. The download listener
 * and the upgrade button both feed updateDownloadState, which stores the latest DownloadTask and
 * sets the button text from its status. The button later uses that stored task to choose between
 * installing, showing a downloading toast and starting a download. The back key is consumed, and
 * the cancel button is hidden when the upgrade type is 2.
 */
package com.cydevia.miks.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.util.BuglyManager;
import com.cydevia.miks.util.ToastUtils;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

public class UpgradeActivity extends Activity {
    private static final String TAG = UpgradeActivity.class.getSimpleName();

    @BindView(R.id.upgrade_size)
    TextView upgrade_size;
    @BindView(R.id.upgrade_version)
    TextView upgrade_version;

    @BindView(R.id.upgrade_content)
    TextView featureText;
    @BindView(R.id.upgrade_btn)
    TextView upgradeBtn;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    /**
     * The latest task seen through the listener or startDownload; it stays null until the first
     * one arrives, so the first tap goes to startDownload.
     */
    private DownloadTask downloadTask;

    @Override
    public void finish() {
        super.finish();
        // Every finish, including cancel and the failed-start path, uses the activity_silent and
        // activity_bottom_out transition.
        overridePendingTransition(R.anim.activity_silent, R.anim.activity_bottom_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_upgrade);
        ButterKnife.bind(this);
        // Stores the moment this screen opened in BuglyManager as the last check time.
        BuglyManager.setLastCheckTime(System.currentTimeMillis());
        initView();
    }

    private void initView() {
        if (BuglyManager.upgradeInfo != null) {
            upgrade_version.setText("V" + BuglyManager.upgradeInfo.versionName);
            // fileSize is divided by 1024 twice to give megabytes with two decimals, e.g. 15728640
            // becomes 15.00.
            upgrade_size.setText(String.format("新版本大小:%.2fMB", BuglyManager.upgradeInfo.fileSize / 1024.0f / 1024.0f));
            cancelBtn.setVisibility(BuglyManager.upgradeInfo.upgradeType == 2 ? View.GONE : View.VISIBLE);
            featureText.setText(BuglyManager.upgradeInfo.newFeature);
        }
        Beta.getStrategyTask();
        //设置监听器
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask downloadTask) {
                updateDownloadState(downloadTask);
            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {
                updateDownloadState(downloadTask);
                // status 1: download complete
                if (downloadTask != null && downloadTask.getStatus() == 1)
                    Beta.installApk(downloadTask.getSaveFile());
            }

            @Override
            public void onFailed(DownloadTask downloadTask, int i, String s) {
                // A failure only relabels the button, and downloadTask keeps its last value, so
                // the next tap's branch depends on that earlier status.
                showButtonText(getResources().getString(R.string.download_failed));
            }
        });
        upgradeBtn.setOnClickListener(v -> {

            // status 1: complete, status 2: downloading
            if (downloadTask != null && downloadTask.getStatus() == 1) {
                Beta.installApk(downloadTask.getSaveFile());
            } else if (downloadTask != null && downloadTask.getStatus() == 2) {
                ToastUtils.showToast(UpgradeActivity.this, getResources().getString(R.string.downloading));
            } else {
                // A null task from startDownload is treated as a failure: a toast is shown and the
                // screen closes.
                DownloadTask demo = Beta.startDownload();//如果你想在你指定的地方触发下载，可以调用该接口
                if (demo == null) {
                    ToastUtils.showToast(this, "更新失败，请稍后重试!");
                    finish();
                } else {
                    updateDownloadState(demo);
                }
            }
        });
        // Cancel calls Beta.cancelDownload before closing the screen.
        cancelBtn.setOnClickListener(v -> {
            Beta.cancelDownload();
            finish();
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in initView.
        Beta.unregisterDownloadListener();
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the back key release, so back does not close this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void showButtonText(String text) {
        // Null or empty text leaves the current label in place.
        if (!TextUtils.isEmpty(text)) {
            upgradeBtn.setText(text);
        }
    }

    /**
     * Statuses 0 and 4 both show the start label, 3 shows the next-download label and 5 the
     * failure label; any other value leaves the text unchanged, though the task is still stored.
     */
    public void updateDownloadState(DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
        switch (downloadTask.getStatus()) {
            case 0:
                upgradeBtn.setText(getResources().getString(R.string.start_download));
                break;
            case 1:
                upgradeBtn.setText(getResources().getString(R.string.install));
                break;
            case 2:
                // A total length of 0 shows the plain downloading label rather than a percentage
                // from a zero divisor; otherwise progress is saved times 100 over total, e.g.
                // 5242880 of 20971520 bytes gives 25.00.
                if (downloadTask.getTotalLength() == 0) {
                    upgradeBtn.setText(getResources().getString(R.string.downloading));
                } else {
                    float progress = (downloadTask.getSavedLength() * 100f) / downloadTask.getTotalLength();
                    upgradeBtn.setText(String.format("正在下载 %.2f", progress) + "%");
                }
                break;
            case 3:
                upgradeBtn.setText(getResources().getString(R.string.next_download));
                break;
            case 4:
                upgradeBtn.setText(getResources().getString(R.string.start_download));
                break;
            case 5:
                upgradeBtn.setText(getResources().getString(R.string.download_failed));
                break;
            default:
                break;
        }
    }
}

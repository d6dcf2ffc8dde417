/*
 * Shows the proof-of-record details for one piece of content and lets the user copy them or open
 * the on-chain transaction page. onCreate reads the record id, signature, hash, type, author and
 * creation time from the launching Intent, fills the fields known up front in initView, then asks
 * DTCPPresenter for the record by id. The presenter answers through onDtcpLoaded or onDtcpFailed.
 * Only onDtcpLoaded fills block height, confirmation status, receipt text and transaction hash,
 * and it stores dtcpInfo, which the chain-address tap depends on.
 */
package com.cydevia.miks.ui.article;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.DTCPInfo;
import com.cydevia.miks.api.response.DTCPResponse;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.presenter.DTCPPresenter;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ClipboardUtils;
import com.cydevia.miks.util.DateUtil;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.widget.dialog.SingleTextPopup;

/**
 * DTCP存证页面
 */
public class DTCPActivity extends BaseActivity implements View.OnClickListener, DTCPPresenter.DTCPView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.header_hidden)
    ImageView headerHidden;
    @BindView(R.id.dtcp_id)
    TextView dtcpId;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.tv_TXReceipt)
    TextView tvTXReceipt;
    @BindView(R.id.tv_block_high)
    TextView tvBlockHigh;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.tv_block_adress)
    TextView tvBlockAdress;
    @BindView(R.id.tv_article_hash)
    TextView tvArticleHash;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.iv_block_status)
    ImageView ivBlockStatus;
    @BindView(R.id.tv_block_status)
    TextView tvBlockStatus;
    // 点击标题栏后弹出的PopupWindow
    private SingleTextPopup popupWindow;
    // 其他数据
    private String dtcpRecordId;
    /**
     * An empty or missing signature is shown as "--" by initView.
     */
    private String signature;
    private String dtcpDna;
    private String contentHash;
    private String type;
    private String author;
    /**
     * Defaults to 0 when the Intent carries no created_at extra.
     */
    private long createdAt;

    /**
     * Null until onDtcpLoaded runs, and it stays null if the request fails; the chain-address tap
     * checks for this.
     */
    private DTCPInfo dtcpInfo;

    private DTCPPresenter presenter;

    /**
     * 点击复制文本
     *
     * @param link 所要复制的内容
     */
    private void copyText(String link) {
        // Callers pass the current label text, so what is copied is exactly what is displayed,
        // including a "--" placeholder.
        ClipboardUtils.copyToClipboard(this, link);
        ToastUtils.showToast(this, getResources().getString(R.string.toast_copy));
    }

    private void initView() {
        btnBack.setOnClickListener(this);
        headerHidden.setOnClickListener(this);
        tvBlockHigh.setOnClickListener(this);
        tvBlockAdress.setOnClickListener(this);
        tvArticleHash.setOnClickListener(this);
        tvSign.setOnClickListener(this);

        // Only values from the Intent are shown here; the chain fields wait for the presenter's
        // response.
        dtcpId.setText(dtcpDna);
        tvType.setText(type);
        tvAuthor.setText(author);

        // The language label is always the fixed Chinese string resource and is not read from the
        // record.
        tvLanguage.setText(getResources().getString(R.string.language_chinese));
        tvPublishTime.setText(DateUtil.formatDateTime(createdAt));
        if (TextUtils.isEmpty(signature)) {
            tvSign.setText("--");
        } else {
            tvSign.setText(signature);
        }
        tvArticleHash.setText(contentHash);
    }

    /**
     * 请求存证信息
     */
    private void loadDtcp() {
        // Must run after the presenter has been created in onCreate.
        presenter.fetchDtcp(dtcpRecordId);
    }

    /**
     * 显示弹出的Popup，首次调用时创建实例
     */
    private void showPopup2() {
        // The popup and its dismiss listener are created once and reused on later taps.
        if (popupWindow == null) {
            popupWindow = new SingleTextPopup(this);
            //监听窗口的关闭事件
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //窗口关闭时，将Activity设置成不透明
                    setWindowAlpha(1.0f);
                }
            });
        }
        //设置Activity的亮度，让Activity昏暗下来
        setWindowAlpha(0.7f);
        //居中显示PopupWindow
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onDtcpFailed(Throwable error) {
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(error));
    }

    @Override
    public void onDtcpLoaded(DTCPResponse dtcpResponse) {
        dtcpInfo = dtcpResponse.getData();
        // A block number of 0 is treated as not yet confirmed: height shows "--" with the
        // unconfirmed icon and the waiting receipt text. Any other number is printed, e.g. 5 shows
        // "5" with the confirmed state.
        if (dtcpInfo.getBlock_num() == 0) {
            tvBlockHigh.setText("--");
            ivBlockStatus.setImageResource(R.drawable.weiqueren);
            tvBlockStatus.setText(getResources().getString(R.string.dtcp_block_not_confirm));
            tvTXReceipt.setText(getResources().getString(R.string.dtcp_TXReceipt_wait));
        } else {
            tvBlockHigh.setText("" + dtcpInfo.getBlock_num());
            ivBlockStatus.setImageResource(R.drawable.yiqueren);
            tvBlockStatus.setText(getResources().getString(R.string.dtcp_block_confirm));
            tvTXReceipt.setText(getResources().getString(R.string.dtcp_TXReceipt_success));
        }
        // An empty or missing transaction hash shows "--".
        if (TextUtils.isEmpty(dtcpInfo.getTx_hash())) {
            tvBlockAdress.setText("--");
        } else {
            tvBlockAdress.setText(dtcpInfo.getTx_hash());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.header_hidden:
                // Each tap branch returns early when ClickThrottle.isQuickTap() is true, so rapid
                // repeat taps do nothing.
                if (ClickThrottle.isQuickTap()) return;
                showPopup2();
                break;
            case R.id.tv_block_high: // 高度
                if (ClickThrottle.isQuickTap()) return;
                // Only empty text is skipped; a "--" placeholder is still copied.
                if (tvBlockHigh.getText().toString().isEmpty()) return;
                copyText(tvBlockHigh.getText().toString());
                break;
            case R.id.tv_article_hash: // 哈希
                if (ClickThrottle.isQuickTap()) return;
                if (tvArticleHash.getText().toString().isEmpty()) return;
                copyText(tvArticleHash.getText().toString());
                break;
            case R.id.tv_block_adress: // 区块链地址
                if (ClickThrottle.isQuickTap()) return;
                // Opening the chain page needs a loaded, confirmed record with a transaction hash.
                // Before onDtcpLoaded, or while the block number is 0, the tap does nothing.
                if (dtcpInfo == null || dtcpInfo.getBlock_num() == 0 || TextUtils.isEmpty(dtcpInfo.getTx_hash())) return;
                Intent intent = new Intent(this, WebViewActivity.class);
                // The hash is appended to a fixed explorer URL and handed to WebViewActivity under
                // the link_url extra.
                intent.putExtra("link_url", "https://ethplorer.io/tx/" + dtcpInfo.getTx_hash());
                startActivity(intent);
                break;
            case R.id.tv_sign: // 签名
                if (ClickThrottle.isQuickTap()) return;
                if (tvSign.getText().toString().isEmpty()) return;
                copyText(tvSign.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtcp);
        ButterKnife.bind(this);
        // Extras must be read before initView, which displays them; missing string extras stay
        // null.
        signature = getIntent().getStringExtra("signature");
        dtcpDna = getIntent().getStringExtra("dtcp_dna");
        dtcpRecordId = getIntent().getStringExtra("dtcp_id");
        contentHash = getIntent().getStringExtra("content_hash");
        type = getIntent().getStringExtra("type");
        author = getIntent().getStringExtra("author");
        createdAt = getIntent().getLongExtra("created_at", 0);

        // The activity is passed as the view so the presenter can call back onDtcpLoaded or
        // onDtcpFailed.
        presenter = new DTCPPresenter(this);

        initView();
        loadDtcp();

    }

}

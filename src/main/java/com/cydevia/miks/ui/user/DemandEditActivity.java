/*
 * Edits a demand text in either add mode or edit mode. The mode is read from the Intent extra
 * "type" and any existing text from "demand". onCreate binds the views, builds a
 * DemandEditPresenter with this activity as its view, and initView sets up the header and the
 * prefilled field. A save tap shows a popup and sends the field text to the presenter. The
 * presenter reports back through onDemandUpdated or onDemandUpdateFailed, and both dismiss the
 * popup. On success the returned text is posted on EventBus with a position, and the screen
 * closes.
 */
package com.cydevia.miks.ui.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.response.GlanceUpdateResponse;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.event.NamedCount;
import com.cydevia.miks.presenter.DemandEditPresenter;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class DemandEditActivity extends BaseActivity implements DemandEditPresenter.DemandEditView, View.OnClickListener {
    private static final String TAG = DemandEditActivity.class.getSimpleName();

    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.demand_edit_header_title)
    TextView mDemandEditHeaderTitle;
    @BindView(R.id.header_save)
    TextView mHeaderSave;
    @BindView(R.id.ll_add_demand_head)
    LinearLayout mLlAddDemandHead;
    @BindView(R.id.demand_edit)
    EditText mDemandEdit;
    @BindView(R.id.demand_card_update)
    CardView mDemandCardUpdate;

    private DemandEditPresenter presenter;
    /**
     * The mode comes from the "type" extra and falls back to TYPE_ADD_DEMAND when that extra is
     * missing.
     */
    private int demandType;
    private String demandText;

    private void initView() {
        // Add mode shows the add header and hides the save button and the title; any other type
        // does the reverse.
        if (demandType == ActionCode.TYPE_ADD_DEMAND) {
            mLlAddDemandHead.setVisibility(View.VISIBLE);
            mHeaderSave.setVisibility(View.GONE);
            mDemandEditHeaderTitle.setVisibility(View.GONE);
        } else {
            mLlAddDemandHead.setVisibility(View.GONE);
            mHeaderSave.setVisibility(View.VISIBLE);
            mDemandEditHeaderTitle.setVisibility(View.VISIBLE);
        }
        // A null or empty "demand" extra leaves the field empty.
        if (!TextUtils.isEmpty(demandText)) {
            mDemandEdit.setText(demandText);
        }

        mDemandEdit.requestFocus();
        // The cursor moves to the end of any prefilled text; for five characters the selection is
        // 5.
        mDemandEdit.setSelection(mDemandEdit.getText().length());

        mBtnBack.setOnClickListener(this);
        mHeaderSave.setOnClickListener(this);
        mDemandCardUpdate.setOnClickListener(this);
        mDemandEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDemandUpdated(GlanceUpdateResponse response, int position) {
        // This closes the popup opened in onClick before the toast appears.
        dismissPopup();
        ToastUtils.showSuccessToast(this, getString(R.string.demand_add_success), Toast.LENGTH_SHORT);
        // The text the server returns replaces the local value, and subscribers receive it
        // together with the position the presenter passed in.
        demandText = response.getData().getPersonal_request();
        EventBus.getDefault().post(new NamedCount(demandText, position));
        finish();
    }

    // An empty input is sent as a single space
    public String showClipPopup() {
        // TextUtils.isEmpty is true for both a null and a zero-length Editable.
        if (TextUtils.isEmpty(mDemandEdit.getText())) {
            return " ";
        }
        return mDemandEdit.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.header_save:
            case R.id.demand_card_update:
                // When isQuickTap reports true, the screen closes and no update is sent.
                if (ClickThrottle.isQuickTap()) {
                    finish();
                    return;
                }
                // The popup stays up until one of the presenter callbacks dismisses it.
                showPopup();
                showClipPopup();
                presenter.updateDemand(showClipPopup(), demandType);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_edit);
        ButterKnife.bind(this);
        demandType = getIntent().getIntExtra("type", ActionCode.TYPE_ADD_DEMAND);
        demandText = getIntent().getStringExtra("demand");
        // The presenter receives this activity as its DemandEditView, which is how the two result
        // callbacks arrive here.
        presenter = new DemandEditPresenter(this);
        initView();
    }

    @Override
    public void onDemandUpdateFailed(Throwable t) {
        // On failure the screen stays open with the typed text, and the error message comes from
        // ErrorUtils.
        dismissPopup();
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(t));
    }
}

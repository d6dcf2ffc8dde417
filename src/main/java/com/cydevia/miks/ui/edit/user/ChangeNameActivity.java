/*
 * Lets the user edit a display name and hands it back to the calling activity as a result.
 * onCreate binds the views, fills the field from the "user_name" extra, then attaches the
 * listeners. A text watcher keeps userName in step with the field, and a tap on the header returns
 * it under "new_name" with result code ActionCode.RESULT_CHANGE_NAME. A Handler message posted 50
 * ms after each onResume raises the keyboard on the field, and onDestroy drops any such message
 * still pending.
 */
package com.cydevia.miks.ui.edit.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.base.SimpleTextWatcher;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.util.ClickThrottle;

public class ChangeNameActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ChangeNameActivity";

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.header_change)
    TextView headerChange;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    /**
     * Holds the name returned on confirm. It starts as the raw intent extra and becomes the
     * trimmed field text after the first edit.
     */
    private String userName;
    private Handler handler;

    /**
     * Only wires listeners. It runs after the field is filled in onCreate, so that first setText
     * does not go through the watcher.
     */
    private void showClipPopup() {
        btnBack.setOnClickListener(this);
        headerChange.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        editName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                userName = editable.toString().trim();
                // Visibility tests the untrimmed text, so a field holding only spaces still shows
                // the delete icon while userName becomes "".
                if (editable.toString().length() == 0) {
                    ivDelete.setVisibility(View.INVISIBLE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Finishing without setResult leaves the result as RESULT_CANCELED, which
                // MineSettingActivity does not act on.
                finish();
                break;
            case R.id.header_change:
                // A tap that ClickThrottle.isQuickTap() flags is dropped without setting a result.
                if (ClickThrottle.isQuickTap())
                    return;
                Intent intent = new Intent();
                intent.putExtra("new_name", userName);
                setResult(ActionCode.RESULT_CHANGE_NAME, intent);
                finish();
                break;
            case R.id.iv_delete:
                // Clearing the text fires the watcher, which sets userName to "" and hides the
                // icon.
                editName.setText("");
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_change_name);
        ButterKnife.bind(this);
        // The no-argument Handler is tied to the looper of the thread running onCreate, the main
        // thread, so handleMessage may touch views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    showKeyboard(editName);
                }
            }
        };

        userName = getIntent().getStringExtra("user_name");
        editName.setText(userName);
        editName.requestFocus();
        // Puts the cursor after the last character of the filled-in name.
        editName.setSelection(editName.getText().length());

        showClipPopup();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the delayed keyboard message so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This is posted again on every resume, so the keyboard comes back whenever the screen
        // returns to the foreground.
        handler.sendEmptyMessageDelayed(0,50);
    }
}

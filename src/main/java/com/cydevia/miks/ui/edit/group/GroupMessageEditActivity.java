/*
 * Lets the user edit either a group's name or its description, chosen by the "type" extra: 1 means
 * name, and any other value means description. onCreate fills and shows only the matching editor,
 * initView wires the clear buttons and text watchers, and onStart focuses that editor. Saving
 * through the header button hands the trimmed text back to the caller with
 * ActionCode.RESULT_GROUP_EDITED under "name" or "desc", then finishes.
 */
package com.cydevia.miks.ui.edit.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ToastUtils;

public class GroupMessageEditActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.header_change)
    TextView headerChange;
    @BindView(R.id.group_edit_header_title)
    TextView groupEditHeaderTitle;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_name_edit)
    LinearLayout llNameEdit;
    @BindView(R.id.edit_desc)
    EditText editDesc;
    @BindView(R.id.iv_desc_delete)
    ImageView ivDescDelete;
    @BindView(R.id.rl_desc_edit)
    RelativeLayout rlDescEdit;

    /**
     * 1 selects name editing. Any other value selects description editing, including 0 when the
     * extra is missing. It is read once in onCreate and used by onClick and onStart.
     */
    private int editType;

    private void initView() {
        btnBack.setOnClickListener(this);
        headerChange.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivDescDelete.setOnClickListener(this);

        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the clear icon's space, so the field does not
                // shift when text appears or disappears.
                if (s.toString().isEmpty()) {
                    ivDelete.setVisibility(View.INVISIBLE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        editDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    ivDescDelete.setVisibility(View.INVISIBLE);
                } else {
                    ivDescDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.header_change:
                // Returns early when ClickThrottle.isQuickTap flags the tap, so a burst of taps on
                // save is reduced.
                if (com.cydevia.miks.util.ClickThrottle.isQuickTap()) {
                    return;
                }

                if (editType == 1) {
                    // Whitespace-only names count as empty: for "  " the trimmed length is 0, so a
                    // toast asks for a name and the screen stays open.
                    if (editName.getText().toString() == null || editName.getText().toString().trim().length() == 0) {
                        ToastUtils.showToast(this, getResources().getString(R.string.please_input_group_name));
                        return;
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("name", editName.getText().toString().trim());
                        setResult(ActionCode.RESULT_GROUP_EDITED, intent);
                        finish();
                    }

                } else {
                    // Unlike the name, the description is not checked, so an empty description can
                    // be returned.
                    Intent intent = new Intent();
                    intent.putExtra("desc", editDesc.getText().toString().trim());
                    setResult(ActionCode.RESULT_GROUP_EDITED, intent);
                    finish();
                }

                // falls through: the name field is cleared after saving
            case R.id.iv_delete:
                editName.setText("");
                break;
            case R.id.iv_desc_delete:
                editDesc.setText("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up the annotated
        // views in it.
        setContentView(R.layout.activity_group_message_edit);
        ButterKnife.bind(this);

        editType = getIntent().getIntExtra("type", 0);
        if (editType == 1) {
            groupEditHeaderTitle.setText(getResources().getString(R.string.update_group_name));
            String editNameStr = getIntent().getStringExtra("name");
            editName.setText(editNameStr);
            editName.setSelection(editName.getText().length());
            llNameEdit.setVisibility(View.VISIBLE);
        } else {
            groupEditHeaderTitle.setText(getResources().getString(R.string.update_group_desc));
            String editDescStr = getIntent().getStringExtra("desc");
            rlDescEdit.setVisibility(View.VISIBLE);
            // The description field is filled only when the extra holds text; otherwise it keeps
            // its layout default.
            if (!TextUtils.isEmpty(editDescStr)) {
                editDesc.setText(editDescStr);
                editDesc.setSelection(editDesc.getText().length());
            }
        }

        // initView runs after the initial text is set, so the watchers do not fire for it and the
        // clear icons start with their layout visibility.
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Focus is requested on every start, so returning to the screen puts the cursor back in
        // the field being edited.
        if (editType == 1) {
            editName.requestFocus();
        }else{
            editDesc.requestFocus();
        }


    }
}

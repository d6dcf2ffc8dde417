/*
 * Lets the user type an email address and invite it, then lists every address already sent from
 * this screen with its result. The text watcher checks each edit against emailPattern and shows
 * either the address or an error hint, and shows the send button only for a valid address. A tap
 * on the send button passes currentEmail to EmailInvitePresenter, which calls back onSuccess or
 * onFailure. Both callbacks go through updateInviteStatus, which clears the input and records the
 * address in invitedEmails. EmailInviteAdapter shows that map in the RecyclerView.
 */
package com.cydevia.miks.ui.edit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.ErrorResp;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.presenter.EmailInvitePresenter;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.LinkedHashMap;
import java.util.Map;

public class EmailInviteActivity extends BaseActivity
    implements View.OnClickListener, EmailInvitePresenter.EmailInviteView {

  private static final String TAG = "EmailInviteActivity";

  @BindView(R.id.btn_back)
  ImageView btnBack;

  @BindView(R.id.invite_email_edit)
  EditText inviteEmailEdit;
  @BindView(R.id.publish_hint_cancel)
  RoundedImageView publishHintCancle;
  @BindView(R.id.intvte_bg_email)
  RelativeLayout intvteBgEmail;
  @BindView(R.id.invite_email_address)
  TextView inviteEmailAdress;
  @BindView(R.id.member_tv_right)
  TextView memberTvRight;
  @BindView(R.id.invite_email_content)
  RelativeLayout inviteEmailContent;
  @BindView(R.id.invite_rv)
  RecyclerView inviteRv;
  @BindView(R.id.invite_tv)
  TextView inviteTv;
  private EmailInviteAdapter adapter;
  private LinearLayoutManager layoutManager;
  private EmailInvitePresenter presenter;
  String emailPattern = "[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?";
  private String groupId = "";
  /**
   * Its insertion order sets the row order in the adapter. Sending the same address again keeps
   * its first row and only replaces the state. States are 1 for success and 0 for a 617 failure.
   */
  private Map<String, Integer> invitedEmails = new LinkedHashMap<>();
  /**
   * Set only when the text matches emailPattern, so it holds the last valid address. The send
   * button is hidden whenever the text is invalid, so a send tap always uses the address on
   * screen.
   */
  private String currentEmail = "";

  private void initView() {
    btnBack.setOnClickListener(this);
    publishHintCancle.setOnClickListener(this);
    memberTvRight.setOnClickListener(this);

    // The adapter keeps this same map instance, so later puts into invitedEmails show up once
    // notifyDataSetChanged runs.
    adapter = new EmailInviteAdapter(this,invitedEmails);
    inviteRv.setAdapter(adapter);
    layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    inviteRv.setLayoutManager(layoutManager);

    inviteEmailEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {

        //输入框实时监测文字变化
        String email = s.toString();
        // Empty text hides the cancel icon, the preview panel and the send button.
        // updateInviteStatus and the cancel icon both rely on this when they clear the field.
        if (s.length() == 0) {
          publishHintCancle.setVisibility(View.GONE);
          inviteEmailContent.setVisibility(View.GONE);
          memberTvRight.setVisibility(View.GONE);
        } else {
          publishHintCancle.setVisibility(View.VISIBLE);
          inviteEmailContent.setVisibility(View.VISIBLE);
          //输入的文本是否符合邮箱格式
          if (email.matches(emailPattern)) {
            inviteEmailAdress.setText(email);
            inviteEmailAdress.setTextColor(getResources().getColor(R.color.text_color_black));
            memberTvRight.setVisibility(View.VISIBLE);
            // Only a valid address is stored. Invalid text leaves currentEmail at its previous
            // value.
            currentEmail = email;
          } else {
            inviteEmailAdress.setText(getResources().getString(R.string.email_error_hint));
            inviteEmailAdress.setTextColor(getResources().getColor(R.color.color_theme));
            memberTvRight.setVisibility(View.GONE);
          }
        }
      }
    });

    inviteEmailEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(final View v, boolean hasFocus) {
        // The send button stays visible only while the field has focus and holds a valid address.
        // Losing focus always hides it.
        if (hasFocus && inviteEmailEdit.getText().toString().matches(emailPattern)) {
          memberTvRight.setVisibility(View.VISIBLE);
        } else {
          memberTvRight.setVisibility(View.GONE);
        }
      }
    });
  }


  @Override
  public void onSuccess(Resp<String> resp) {
    // The body of resp is not read. Any success is recorded as state 1 for currentEmail.
    updateInviteStatus(1);
  }


  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_back:
        finish();
        break;
      case R.id.member_tv_right:
        // groupId comes straight from the intent extra and is null when the caller sent none. Both
        // null and empty fall through to email verification against the current organization.
        if (groupId != null && !groupId.isEmpty()) {
          presenter.inviteByEmail(currentEmail, groupId,"");
        } else {
          presenter.verifyEmail(MiksApplication.getCurOrgId(), currentEmail);
        }
        break;
      case R.id.publish_hint_cancel:
        // setText("") runs the watcher's empty branch, which hides the panel and the send button.
        // The next line then blanks the preview label as well.
        inviteEmailEdit.setText("");
        inviteEmailAdress.setText("");
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_email_invite);
    // The views must be bound before initView, which sets listeners on them.
    ButterKnife.bind(this);
    // Replaces the "" default and may leave null.
    groupId = getIntent().getStringExtra("group_id");
    presenter = new EmailInvitePresenter(this);
    initView();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Taking focus on every start fires the focus listener, which shows the send button when the
    // text is a valid address.
    inviteEmailEdit.requestFocus();
  }

  @Override
  public void onFailure(Throwable e) {
    ErrorResp errorResp = ErrorUtils.parseErrorResp(e);
    if (errorResp != null) {
      // Only result code 617 is recorded in the list, with state 0, next to the
      // R.string.toast_email_invite_frequently toast. Other server errors only show their zh
      // message, and the list is unchanged.
      if (errorResp.getResult_code() == 617) {
        ToastUtils.showSuccessToast(this, getString(R.string.toast_email_invite_frequently),R.drawable.shibai);
        updateInviteStatus(0);
      } else {
        ToastUtils.showSuccessToast(this, errorResp.getError_message().getZh(),R.drawable.shibai);
      }
    } else {
      // The error body could not be parsed into an ErrorResp, so a generic message built from the
      // throwable is shown instead.
      ToastUtils.showSuccessToast(this, ErrorUtils.getErrorMessage(e),R.drawable.shibai);
    }
  }


  private void updateInviteStatus(int state) {
    inviteEmailContent.setVisibility(View.GONE);
    // Clearing the text runs afterTextChanged with length 0, which hides the cancel icon, the
    // content panel and the send button. That branch leaves currentEmail untouched, so the put
    // below still records the address just sent.
    inviteEmailEdit.setText("");
    inviteRv.setVisibility(View.VISIBLE);
    inviteTv.setVisibility(View.VISIBLE);
    invitedEmails.put(currentEmail, state);
    // Passes the same map back to the adapter. The notify call is what actually redraws the rows.
    adapter.setInviteMap(invitedEmails);
    adapter.notifyDataSetChanged();
  }

}

/*
 * Shows one comment and its replies in a pull-to-refresh list, and lets the user reply, like,
 * remove or report them through CommentDetailPresenter. The presenter's callbacks update the
 * shared comments list and notify the adapter. The list keeps the parent comment at index 0 and
 * the replies after it. Adapter row 0 is the parent, row 1 has no list entry, and a row p above 1
 * maps to list index p-1. Click handlers save the tapped row in selectedPosition, likePosition or
 * commentPosition before calling the presenter, and the callbacks read that field back to find the
 * entry to change.
 */
package com.cydevia.miks.ui.article;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.Mention;
import com.cydevia.miks.api.model.SupCommentInfo;
import com.cydevia.miks.api.response.CommentResponse;
import com.cydevia.miks.api.response.CommentUserResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.TipOffsResponse;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.presenter.CommentDetailPresenter;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.ui.edit.MemberListActivity;
import com.cydevia.miks.ui.statement.AwardActivity;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.KeyboardUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.widget.NoAlphaItemAnimator;
import com.cydevia.miks.widget.dialog.CommentEditFragment;
import com.cydevia.miks.widget.dialog.CommentEditPopup;
import com.cydevia.miks.widget.dialog.TipOffsPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends BaseActivity implements CommentDetailPresenter.CommentDetailView, View.OnClickListener {

    private static final String MENTION_SYMBOL = "@";
    /**
     * Page index for the next load-more; a refresh sets it to 1 because the refresh request always
     * fetches page 0.
     */
    private int page = 0;

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.comment_header_title)
    TextView commentHeaderTitle;
    @BindView(R.id.header)
    Toolbar header;
    @BindView(R.id.comment_rv_content)
    RecyclerView commentRvContent;


    /**
     * Parent comment read from the launching intent; it supplies the article, comment and group
     * ids and the manager flag for every request.
     */
    private SupCommentInfo currentComment;
    private List<SupCommentInfo> comments;
    private CommentDetailAdapter adapter;
    /**
     * Adapter row the reply editor targets: 0 replies to the parent, rows above 1 reply to
     * comments[p-1]; set to -1 after a comment reply is posted.
     */
    private int selectedPosition = 0;

    private CommentEditFragment editFragment;

    private List<Mention> mentions;


    @BindView(R.id.members_refreshLayout)
    SmartRefreshLayout membersRefreshLayout;
    private CommentDetailPresenter presenter;
    /**
     * Adapter row chosen in the manage popup; both removal and reporting act on
     * comments[commentPosition - 1].
     */
    private int commentPosition = -1;

    private CommentEditPopup actionPopup;
    /**
     * Adapter row whose like was toggled, read back when the like or unlike result arrives.
     */
    private int likePosition = -1;
    private Handler handler;
    private TipOffsPopup moreDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        ButterKnife.bind(this);
        comments = new ArrayList<>();
        mentions = new ArrayList<>();
        // Expects a bundle extra named comment that holds a parcelable under the same key; if the
        // bundle is absent, getBundleExtra returns null and this line throws.
        currentComment = getIntent().getBundleExtra("comment").getParcelable("comment");
        presenter = new CommentDetailPresenter(this);
        // Any message opens the report popup; the action popup's tip-off option posts one after a
        // 200 ms delay.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                showMoreDialog();
            }
        };
        initView();
        loadComments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops a pending delayed message so the report popup cannot open after the activity
            // is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void loadComments() {
        // First load asks for page 0 with 20 items as a refresh, so onCommentsLoaded rebuilds the
        // list with the parent in front.
        presenter.loadComments(currentComment.getArticle_id(), currentComment.getComment_id(), 0, 20, true);
    }

    private void initView() {
        btnBack.setOnClickListener(this);
        membersRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadComments(currentComment.getArticle_id(), currentComment.getComment_id(), 0, 20, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the stored page and appends; onCommentsLoaded advances page
                // only when that page is not empty.
                presenter.loadComments(currentComment.getArticle_id(), currentComment.getComment_id(), page, 20, false);
            }
        });
        commentRvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentDetailAdapter(this, comments);
        commentRvContent.setAdapter(adapter);
        commentRvContent.setItemAnimator(new NoAlphaItemAnimator());
        adapter.setOnCommentActionListener(new CommentDetailAdapter.OnCommentActionListener() {
            @Override
            public void onAuthorInfoClick(int position) {
                selectedPosition = position;
                showCommentEditor();
            }

            @Override
            public void onPraiseClick(int position) {
                likePosition = position;
                // Position 0 is the parent comment; later rows are one ahead of the list index
                int index = position == 0 ? 0 : position - 1;
                // An empty like_id means the comment is not liked yet, so a like reply is posted;
                // otherwise the stored like id goes to updateComment, which onUpdateResult treats
                // as an unlike. Tapping row 3, for example, acts on comments[2].
                if (TextUtils.isEmpty(comments.get(index).getLike_id())) {
                    presenter.replyComment(currentComment.getArticle_id(), AppConstants.LIKE_CONTENT, comments.get(index).getComment_id(), AppConstants.TYPE_LIKE, "", null);
                } else {
                    presenter.updateComment(currentComment.getArticle_id(), comments.get(index).getLike_id(), AppConstants.TYPE_LIKE);
                }
            }

            @Override
            public void onManageClick(int position) {
                commentPosition = position;
                // The manager flag comes from the parent comment; only rows above 1 open the
                // popup, so taps on rows 0 and 1 do nothing.
                boolean isManager = currentComment.getIs_manager() == 1;
                if (commentPosition > 1) {
                    // The user counts as owner when the logged-in user's out_uid equals the reply
                    // creator's.
                    boolean isOwner = MiksApplication.getUserInfoBean().getOut_uid().equals(comments.get(commentPosition - 1).getCreator().getOut_uid());
                    showCommentPopup(isManager, isOwner, true);
                }
            }
        });
    }

    private void showCommentEditor() {
        // The fragment and its listener are created once and reused, so onSend reads
        // selectedPosition at send time rather than when the listener was attached.
        if (editFragment == null) {
            editFragment = new CommentEditFragment();
            editFragment.setCommentListener(new CommentEditFragment.CommentSubmitListener() {
                @Override
                public void onSend(String content) {
                    // Whitespace-only input only shows a prompt and leaves the editor open.
                    if (editFragment.getEditComment().getText().toString().trim().isEmpty()) {
                        ToastUtils.showToast(CommentDetailActivity.this, getResources().getString(R.string.please_input));
                    } else {
                        // Both branches post under the parent comment id; only the addressed user
                        // differs: the parent's creator for row 0, the creator of comments[p-1]
                        // for rows above 1. With selectedPosition 1 nothing is sent, but the
                        // editor still closes.
                        if (selectedPosition == 0) {
                            presenter.replyComment(currentComment.getArticle_id(), editFragment.getEditComment().getText().toString()
                                    , currentComment.getComment_id(), AppConstants.TYPE_COMMENT, currentComment.getCreator().getOut_uid(), editFragment.getEditComment().getMentions());
                        } else {
                            if (selectedPosition > 1) {
                                presenter.replyComment(currentComment.getArticle_id(), editFragment.getEditComment().getText().toString()
                                        , currentComment.getComment_id(), AppConstants.TYPE_COMMENT, comments.get(selectedPosition - 1).getCreator().getOut_uid(), editFragment.getEditComment().getMentions());
                            }
                        }
                        editFragment.dismiss();
                    }
                }

                @Override
                public void onExtraClick() {
                    // Opens the group's member list; the chosen member comes back in
                    // onActivityResult as a mention.
                    Intent intent = new Intent(CommentDetailActivity.this, MemberListActivity.class);
                    intent.putExtra("group_id", currentComment.getGroup_id());
                    intent.putExtra("type", ActionCode.REQUEST_MEMBER_LIST);
                    startActivityForResult(intent, ActionCode.REQUEST_MEMBER_LIST);
                }
            });
        }
        // The title names the addressed author with the same row-to-index mapping; for row 1 the
        // previous title is kept.
        if (selectedPosition == 0) {
            editFragment.setTitle(getResources().getString(R.string.reply) + comments.get(selectedPosition).getCreator().getName());
        } else if (selectedPosition > 1) {
            editFragment.setTitle(getResources().getString(R.string.reply) + comments.get(selectedPosition - 1).getCreator().getName());
        }
        editFragment.show(getSupportFragmentManager(), "comment");
    }

    private void showMoreDialog() {
        // Built once and reused; each option submits a report with its matching reason constant
        // for the row in commentPosition.
        if (moreDialog == null) {
            moreDialog = new TipOffsPopup(this);
            moreDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });
            moreDialog.setListener(new TipOffsPopup.TipOffsListener() {
                @Override
                public void onOption1() {
                    submitCommentAction(AppConstants.TIP_OFF_REASON_FIRST);
                }

                @Override
                public void onOption3() {
                    submitCommentAction(AppConstants.TIP_OFF_REASON_THIRD);
                }

                @Override
                public void onOption2() {
                    submitCommentAction(AppConstants.TIP_OFF_REASON_SECOND);
                }

                @Override
                public void onCancel() {
                }
            });
        }
        // Dims the window while the popup is up; the dismiss listener restores full alpha.
        setWindowAlpha(0.7f);
        moreDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    @Override
    public void onRequestError(Throwable e) {
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(e));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the member-list result is handled: @name is inserted with the member's out_uid into
        // the reused edit field, then the keyboard is shown again. This needs editFragment to
        // exist, which opening the member list from the editor ensures.
        if (requestCode == ActionCode.REQUEST_MEMBER_LIST && resultCode == ActionCode.RESULT_MEMBER_LIST) {
            String name = data.getStringExtra("name");
            String outUid = data.getStringExtra("out_uid");
            editFragment.getEditComment().insertMention(MENTION_SYMBOL, name, outUid);
            KeyboardUtils.showKeyboard(editFragment.getEditComment(), this, 200);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }


    private void submitCommentAction(int type) {
        // Reports the reply at commentPosition - 1 by its comment id, passing empty strings for
        // the first two arguments.
        presenter.submitTipoff("", "", type, AppConstants.TIP_OFF_TARGET_COMMENT, comments.get(commentPosition - 1).getComment_id());
    }


    public void showCommentPopup(boolean isManager, boolean isOwner, boolean isTopic) {
        // A new popup is built on every call; the three flags decide which options it offers.
        actionPopup = new CommentEditPopup(this, isManager, isOwner, isTopic);
        actionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        actionPopup.setListener(new CommentEditPopup.CommentEditListener() {
            @Override
            public void onRemove() {
                if (isTopic) {
                    // Both branches remove the reply at commentPosition - 1 by its id with
                    // TYPE_COMMENT; onUpdateResult then drops it from the list.
                    presenter.updateComment(currentComment.getArticle_id(), comments.get(commentPosition - 1).getComment_id(), AppConstants.TYPE_COMMENT);
                } else {
                    presenter.updateComment(currentComment.getArticle_id(), comments.get(commentPosition - 1).getComment_id(), AppConstants.TYPE_COMMENT);
                }
            }

            @Override
            public void onTipOffs() {
                // The report popup opens through the handler after a 200 ms delay rather than
                // directly from this callback.
                handler.sendEmptyMessageDelayed(0, 200);
            }

            @Override
            public void onCancel() {
            }
        });
        setWindowAlpha(0.7f);
        actionPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onCommentsLoaded(CommentResponse commentResponse, boolean isRefresh) {
        List<SupCommentInfo> commentList = commentResponse.getData().getComments();

        if (isRefresh) {
            // A refresh rebuilds the list as the parent plus the first page, so the parent stays
            // at index 0 and page 1 is next.
            comments.clear();
            comments.add(currentComment);
            comments.addAll(commentList);
            membersRefreshLayout.finishRefresh();
            page = 1;
            adapter.notifyDataSetChanged();
        } else {
            membersRefreshLayout.finishLoadMore();
            // An empty page leaves page unchanged, so the next load-more asks for the same page
            // again.
            if (commentList.size() > 0) {
                comments.addAll(commentList);
                page++;

                // Row 1 is refreshed whenever the list grows or shrinks.
                adapter.notifyItemChanged(1);
                // Example: 21 items after adding 20 gives a start row of 2 and a count of 20.
                adapter.notifyItemRangeInserted(comments.size() - commentList.size() + 1, commentList.size());
            }
        }


    }

    @Override
    public void onReplyPosted(CommentUserResponse replyCommentUserResponse, int type) {
        // A posted reply is appended at the end and inserted at the last adapter row; a non-empty
        // order_id on the parent then opens AwardActivity.
        if (type == AppConstants.TYPE_COMMENT) {
            ToastUtils.showSuccessToast(this, getResources().getString(R.string.comment_success), 0);
            comments.add(replyCommentUserResponse.getData());

            adapter.setData(comments);
            adapter.notifyItemInserted(adapter.getItemCount() - 1);
            selectedPosition = -1;
            if (!TextUtils.isEmpty(currentComment.getOrder_id())) {
                AwardActivity.start(this);
            }

        } else if (type == AppConstants.TYPE_LIKE) {
            // Maps the liked row to its list index; the bounds check skips the update if the list
            // has shrunk since the tap. The new comment id is stored as like_id, so the next tap
            // becomes an unlike.
            int index = likePosition == 0 ? 0 : likePosition - 1;
            if (index >= comments.size()) {
                return;
            }
            comments.get(index).setLike_id(replyCommentUserResponse.getData().getComment_id());
            comments.get(index).setLike_number(comments.get(index).getLike_number() + 1);
            adapter.setData(comments);
            adapter.notifyItemChanged(likePosition);
        }
    }


    @Override
    public void onUpdateResult(Resp<String> resp, int type) {
        if (type == AppConstants.TYPE_COMMENT) {
            // commentPosition must be at most comments.size(): with 5 entries, row 5 is accepted
            // and removes index 4, while row 6 returns early.
            if (commentPosition >= comments.size() + 1) {
                return;
            }

            comments.remove(commentPosition - 1);
            adapter.setData(comments);
            // Notifies the removed row, row 1, and the rows from commentPosition - 1 onward so the
            // visible positions are rebound.
            adapter.notifyItemRemoved(commentPosition);

            adapter.notifyItemChanged(1);
            adapter.notifyItemRangeChanged(commentPosition - 1, comments.size());
        } else {
            // An unlike clears like_id and lowers the like count by one, using the same index
            // mapping and bounds check as onReplyPosted.
            if (type == AppConstants.TYPE_LIKE) {
                int index = likePosition == 0 ? 0 : likePosition - 1;
                if (index >= comments.size()) {
                    return;
                }
                comments.get(index).setLike_id("");
                comments.get(index).setLike_number(comments.get(index).getLike_number() - 1);
                adapter.setData(comments);
                adapter.notifyItemChanged(likePosition);
            }
        }
    }

    @Override
    public void onTipoffSubmitted(TipOffsResponse tipOffsResponse) {
        ToastUtils.showSuccessToast(this, getResources().getString(R.string.report_success), 0);
    }

    @Override
    public void onFailure(Throwable e) {
        // Both indicators are finished because the failed request may have been either a refresh
        // or a load-more.
        membersRefreshLayout.finishRefresh();
        membersRefreshLayout.finishLoadMore();
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(e));
    }


}

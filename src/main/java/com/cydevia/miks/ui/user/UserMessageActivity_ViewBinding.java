/*
 * Looks up the views of the user message screen in a root view and stores them in the activity's
 * fields, after the parent binding has done the same for its own fields. The constructors are
 * marked to run on the UI thread, and binding fails as soon as any required id is absent from the
 * layout. unbind reverses this: it clears every field set here, then lets the parent clear its
 * own, and it may be called only once per binding.
 */
package com.cydevia.miks.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.cydevia.miks.base.RefreshActivity_ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserMessageActivity_ViewBinding extends RefreshActivity_ViewBinding {
  /**
   * Kept only so unbind can reach the activity; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private UserMessageActivity target;

  @UiThread
  public UserMessageActivity_ViewBinding(UserMessageActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMessageActivity_ViewBinding(UserMessageActivity target, View source) {
    // The parent binds its own views first, on the same source, before the fields below are
    // filled.
    super(target, source);

    this.target = target;

    // ButterKnife's Utils lookups throw an IllegalStateException that quotes the field description
    // when the id is missing. A layout change that drops one of these ids therefore fails here,
    // not later through a null field.
    target.mGroupIvBack = Utils.findRequiredViewAsType(source, R.id.group_iv_back, "field 'mGroupIvBack'", ImageView.class);
    target.mGroupTvName = Utils.findRequiredViewAsType(source, R.id.group_tv_name, "field 'mGroupTvName'", TextView.class);
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mIvUserHead'", RoundedImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mRvUserArticle = Utils.findRequiredViewAsType(source, R.id.rv_user_article, "field 'mRvUserArticle'", RecyclerView.class);
    target.mGroupScroll = Utils.findRequiredViewAsType(source, R.id.group_scroll, "field 'mGroupScroll'", NestedScrollView.class);
    target.mGroupRefreshLayout = Utils.findRequiredViewAsType(source, R.id.group_refreshLayout, "field 'mGroupRefreshLayout'", SmartRefreshLayout.class);
    // These two are kept as plain View, so no type check is made on them.
    target.mLineTop = Utils.findRequiredView(source, R.id.line_top, "field 'mLineTop'");
    target.mHeadUserMessage = Utils.findRequiredView(source, R.id.head_user_message, "field 'mHeadUserMessage'");
    target.mTvTitleCreateGroup = Utils.findRequiredViewAsType(source, R.id.tv_title_create_group, "field 'mTvTitleCreateGroup'", TextView.class);
    target.mRvGroupUserCreate = Utils.findRequiredViewAsType(source, R.id.rv_group_user_create, "field 'mRvGroupUserCreate'", RecyclerView.class);
    target.mTvTitleUserArticle = Utils.findRequiredViewAsType(source, R.id.tv_title_user_article, "field 'mTvTitleUserArticle'", TextView.class);
    target.mRlContentGroup = Utils.findRequiredViewAsType(source, R.id.rl_content_group, "field 'mRlContentGroup'", RelativeLayout.class);
    target.mIvIconAdd = Utils.findRequiredViewAsType(source, R.id.iv_icon_add, "field 'mIvIconAdd'", ImageView.class);
    target.mTvHintAddDemand = Utils.findRequiredViewAsType(source, R.id.tv_hint_add_demand, "field 'mTvHintAddDemand'", TextView.class);
    target.mClAddDemand = Utils.findRequiredViewAsType(source, R.id.cl_add_demand, "field 'mClAddDemand'", ConstraintLayout.class);
    target.mTvTitleDemand = Utils.findRequiredViewAsType(source, R.id.tv_title_demand, "field 'mTvTitleDemand'", TextView.class);
    target.mTvDemandContent = Utils.findRequiredViewAsType(source, R.id.tv_demand_content, "field 'mTvDemandContent'", TextView.class);
    target.mIvIconEditDemand = Utils.findRequiredViewAsType(source, R.id.iv_icon_edit_demand, "field 'mIvIconEditDemand'", ImageView.class);
    target.mClDemandContent = Utils.findRequiredViewAsType(source, R.id.cl_demand_content, "field 'mClDemandContent'", ConstraintLayout.class);
    target.mRlContentDemand = Utils.findRequiredViewAsType(source, R.id.rl_content_demand, "field 'mRlContentDemand'", RelativeLayout.class);
    target.mLlUserMessageContent = Utils.findRequiredViewAsType(source, R.id.ll_user_message_content, "field 'mLlUserMessageContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first means a repeated call hits the exception
    // instead of clearing the fields twice.
    UserMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references keeps the activity from holding on to its view tree after unbinding.
    target.mGroupIvBack = null;
    target.mGroupTvName = null;
    target.mIvUserHead = null;
    target.mTvUserName = null;
    target.mRvUserArticle = null;
    target.mGroupScroll = null;
    target.mGroupRefreshLayout = null;
    target.mLineTop = null;
    target.mHeadUserMessage = null;
    target.mTvTitleCreateGroup = null;
    target.mRvGroupUserCreate = null;
    target.mTvTitleUserArticle = null;
    target.mRlContentGroup = null;
    target.mIvIconAdd = null;
    target.mTvHintAddDemand = null;
    target.mClAddDemand = null;
    target.mTvTitleDemand = null;
    target.mTvDemandContent = null;
    target.mIvIconEditDemand = null;
    target.mClDemandContent = null;
    target.mRlContentDemand = null;
    target.mLlUserMessageContent = null;

    // The parent is cleared last, mirroring the constructor's order.
    super.unbind();
  }
}

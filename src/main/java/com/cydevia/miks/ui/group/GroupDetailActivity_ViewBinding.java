/*
 * Fills the view fields of a GroupDetailActivity by looking up each layout id under a root view,
 * and empties those fields again when unbind is called. The one-argument constructor uses the
 * activity's window decor view as the root and hands off to the two-argument constructor, which
 * does all the lookups. The target field links the two steps: it is set when the lookups run and
 * cleared by the first unbind call. Because of that, unbind works once per instance and a second
 * call throws.
 */
package com.cydevia.miks.ui.group;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GroupDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set back to null by unbind, so a null value here means the
     * bindings were already cleared.
     */
    private GroupDetailActivity target;

    @UiThread
    public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // layout can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupDetailActivity_ViewBinding(GroupDetailActivity target, View source) {
        // Stored before the lookups so that unbind later knows which activity's fields to clear.
        this.target = target;

        // Each lookup is required: if the id is missing under source, or the view found is not of
        // the given class, the call throws, and the quoted field name goes into the message. A
        // layout change that drops or retypes any of these ids makes construction fail.
        target.groupIvBackground = Utils.findRequiredViewAsType(source, R.id.group_iv_background, "field 'groupIvBackground'", ImageView.class);
        target.groupFmBac = Utils.findRequiredViewAsType(source, R.id.group_fm_bac, "field 'groupFmBac'", FrameLayout.class);
        // This lookup has no class check, so any view type under this id is accepted and the field
        // holds it as a plain View; the same holds for viewBackGroupDesc, articleHead and
        // articleHead2.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.groupIvBack = Utils.findRequiredViewAsType(source, R.id.group_iv_back, "field 'groupIvBack'", ImageView.class);
        target.groupTvName = Utils.findRequiredViewAsType(source, R.id.group_tv_name, "field 'groupTvName'", TextView.class);
        target.groupIvSearch = Utils.findRequiredViewAsType(source, R.id.group_iv_search, "field 'groupIvSearch'", ImageView.class);
        target.groupIvMore = Utils.findRequiredViewAsType(source, R.id.group_iv_more, "field 'groupIvMore'", ImageView.class);
        target.groupToolbar = Utils.findRequiredViewAsType(source, R.id.group_toolbar, "field 'groupToolbar'", Toolbar.class);
        // The field name and the layout id differ here, so a search for the id alone will not lead
        // to this field.
        target.fabButton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fabButton'", FloatingActionButton.class);
        target.headGroupCover = Utils.findRequiredViewAsType(source, R.id.head_group_cover, "field 'headGroupCover'", RoundedImageView.class);
        target.tvGroupHq = Utils.findRequiredViewAsType(source, R.id.tv_group_hq, "field 'tvGroupHq'", TextView.class);
        target.headGroupName = Utils.findRequiredViewAsType(source, R.id.head_group_name, "field 'headGroupName'", TextView.class);
        target.iconOpenType = Utils.findRequiredViewAsType(source, R.id.icon_open_type, "field 'iconOpenType'", ImageView.class);
        target.headGroupMessage = Utils.findRequiredViewAsType(source, R.id.head_group_message, "field 'headGroupMessage'", TextView.class);
        target.headGroupIn = Utils.findRequiredViewAsType(source, R.id.head_group_in, "field 'headGroupIn'", TextView.class);
        target.headGroupIntroduction = Utils.findRequiredViewAsType(source, R.id.head_group_introduction, "field 'headGroupIntroduction'", TextView.class);
        target.head2GroupMessage = Utils.findRequiredViewAsType(source, R.id.head2_group_message, "field 'head2GroupMessage'", TextView.class);
        target.head2IconOpenType = Utils.findRequiredViewAsType(source, R.id.head2_icon_open_type, "field 'head2IconOpenType'", ImageView.class);
        target.head2TvOpenType = Utils.findRequiredViewAsType(source, R.id.head2_tv_open_type, "field 'head2TvOpenType'", TextView.class);
        target.viewBackGroupDesc = Utils.findRequiredView(source, R.id.view_back_group_desc, "field 'viewBackGroupDesc'");
        target.headGroupName2 = Utils.findRequiredViewAsType(source, R.id.head_group_name2, "field 'headGroupName2'", TextView.class);
        target.headGroupIntroduction2 = Utils.findRequiredViewAsType(source, R.id.head_group_introduction2, "field 'headGroupIntroduction2'", TextView.class);
        target.head2CenterContent = Utils.findRequiredViewAsType(source, R.id.head2_center_content, "field 'head2CenterContent'", LinearLayout.class);
        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.rlHeadInvite = Utils.findRequiredViewAsType(source, R.id.rl_head_invite, "field 'rlHeadInvite'", RelativeLayout.class);
        target.tvArchiveHint = Utils.findRequiredViewAsType(source, R.id.tv_archive_hint, "field 'tvArchiveHint'", TextView.class);
        target.viewArchiveHint = Utils.findRequiredViewAsType(source, R.id.view_archive_hint, "field 'viewArchiveHint'", CardView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // This view is looked up as a TextView, so the layout must declare a TextView or a
        // subclass under this id.
        target.fabSubscribe = Utils.findRequiredViewAsType(source, R.id.fab_subscribe, "field 'fabSubscribe'", TextView.class);
        target.groupRefreshLayout = Utils.findRequiredViewAsType(source, R.id.group_refreshLayout, "field 'groupRefreshLayout'", SmartRefreshLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.articleHead = Utils.findRequiredView(source, R.id.article_head, "field 'articleHead'");
        target.articleHead2 = Utils.findRequiredView(source, R.id.article_head2, "field 'articleHead2'");
        target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
        target.llSubscribeFollowCount = Utils.findRequiredViewAsType(source, R.id.ll_subscribe_follow_count, "field 'llSubscribeFollowCount'", LinearLayout.class);
    }

    /**
     * Must be called at most once per binding instance, after the constructor has run.
     */
    @Override
    @CallSuper
    public void unbind() {
        GroupDetailActivity target = this.target;
        // A second call lands here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeat call fails at the check above and not
        // partway through.
        this.target = null;

        // Nulling each field drops the activity's references to these views, so the activity no
        // longer holds them once bindings are released.
        target.groupIvBackground = null;
        target.groupFmBac = null;
        target.statusBarView = null;
        target.groupIvBack = null;
        target.groupTvName = null;
        target.groupIvSearch = null;
        target.groupIvMore = null;
        target.groupToolbar = null;
        target.fabButton = null;
        target.headGroupCover = null;
        target.tvGroupHq = null;
        target.headGroupName = null;
        target.iconOpenType = null;
        target.headGroupMessage = null;
        target.headGroupIn = null;
        target.headGroupIntroduction = null;
        target.head2GroupMessage = null;
        target.head2IconOpenType = null;
        target.head2TvOpenType = null;
        target.viewBackGroupDesc = null;
        target.headGroupName2 = null;
        target.headGroupIntroduction2 = null;
        target.head2CenterContent = null;
        target.tvInvite = null;
        target.ivClose = null;
        target.rlHeadInvite = null;
        target.tvArchiveHint = null;
        target.viewArchiveHint = null;
        target.magicIndicator = null;
        target.viewPager = null;
        target.fabSubscribe = null;
        target.groupRefreshLayout = null;
        target.appBar = null;
        target.articleHead = null;
        target.articleHead2 = null;
        target.llTab = null;
        target.llSubscribeFollowCount = null;
    }
}

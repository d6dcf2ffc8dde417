/*
 * Binds the discover screen's views onto a DiscoverFragment by resource ID, extending the binding
 * of its refreshable-list base class. The constructor first lets the parent binding set the
 * inherited fields. It then looks up each of this screen's views in the source view and assigns it
 * to the matching fragment field. unbind reverses this: it nulls this class's fields, then hands
 * off to the parent to clear its own. Each binding object supports exactly one unbind.
 */
package com.cydevia.miks.ui.main.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.cydevia.miks.R;
import com.cydevia.miks.base.RefreshListFragment_ViewBinding;
import com.cydevia.miks.widget.CustomClassicsHeader4;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public class DiscoverFragment_ViewBinding extends RefreshListFragment_ViewBinding {
  /**
   * Fragment whose fields this binding filled; it is set to null once unbind has run, which is how
   * a repeated unbind is detected.
   */
  private DiscoverFragment target;

  @UiThread
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    // The parent binding runs first, so the fields inherited from the refresh-list base are
    // already set before this screen's views are looked up.
    super(target, source);

    this.target = target;

    // Each lookup searches source by ID and fails with an exception if the view is missing or has
    // another type. The quoted field name only labels that error.
    target.discoverRvRecommend = Utils.findRequiredViewAsType(source, R.id.discover_rv_recommend, "field 'discoverRvRecommend'", RecyclerView.class);
    target.discoverRefreshLayout = Utils.findRequiredViewAsType(source, R.id.discover_refreshLayout, "field 'discoverRefreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.discoverLlCompany = Utils.findRequiredViewAsType(source, R.id.discover_ll_company, "field 'discoverLlCompany'", LinearLayout.class);
    target.discoverLlOpen = Utils.findRequiredViewAsType(source, R.id.discover_ll_open, "field 'discoverLlOpen'", LinearLayout.class);
    target.discoverLlAcross = Utils.findRequiredViewAsType(source, R.id.discover_ll_across, "field 'discoverLlAcross'", LinearLayout.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // These four are bound as plain View with no cast, so any widget type in the layout is
    // accepted for them.
    target.rlEmpty = Utils.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.line_divider = Utils.findRequiredView(source, R.id.line_divider, "field 'line_divider'");
    target.headSmart = Utils.findRequiredViewAsType(source, R.id.head_smart, "field 'headSmart'", CustomClassicsHeader4.class);
    target.head_tips = Utils.findRequiredView(source, R.id.head_tips, "field 'head_tips'");
    target.tvHeadTipsContent = Utils.findRequiredViewAsType(source, R.id.tv_head_tips_content, "field 'tvHeadTipsContent'", TextView.class);
    target.viewHeadTipsScale = Utils.findRequiredView(source, R.id.view_head_tips_scale, "field 'viewHeadTipsScale'");
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.rlCompanyWrap = Utils.findRequiredViewAsType(source, R.id.rl_company_wrap, "field 'rlCompanyWrap'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    // A second unbind throws instead of doing nothing, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a call that re-enters during
    // clearing is also rejected as already cleared.
    this.target = null;

    target.discoverRvRecommend = null;
    target.discoverRefreshLayout = null;
    target.banner = null;
    target.discoverLlCompany = null;
    target.discoverLlOpen = null;
    target.discoverLlAcross = null;
    target.ivError = null;
    target.tvError = null;
    target.rlEmpty = null;
    target.line_divider = null;
    target.headSmart = null;
    target.head_tips = null;
    target.tvHeadTipsContent = null;
    target.viewHeadTipsScale = null;
    target.mAppBar = null;
    target.rlCompanyWrap = null;

    // The parent unbinds last, after this screen's fields, mirroring the constructor's order in
    // reverse.
    super.unbind();
  }
}

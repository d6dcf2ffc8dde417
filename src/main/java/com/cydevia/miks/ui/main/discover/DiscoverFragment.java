/*
 * Runs the Discover tab: a recommendation banner, group entry buttons and a paged article list
 * with pull-to-refresh and load-more. refreshData and the load-more listener ask DiscoverPresenter
 * for data, and the presenter answers through the DiscoverView callbacks, which fill the adapter
 * and keep articleHelper pointed at the current list. While the list scrolls, the exposure
 * listener writes glance rows with enter and exit times on a single-thread executor, and
 * uploadGlances later reads, converts and posts those rows. EventBus events keep the list in step
 * with deletions and collect changes, and Handler messages chain the post-refresh tip animation.
 */
package com.cydevia.miks.ui.main.discover;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.cydevia.miks.R;
import com.cydevia.miks.api.dao.GlanceDaoManager;
import com.cydevia.miks.api.entity.GlanceEntity;
import com.cydevia.miks.api.model.ArticleInfo;
import com.cydevia.miks.api.model.EndInfo;
import com.cydevia.miks.api.model.GlanceInfo;
import com.cydevia.miks.api.model.RecommendBean;
import com.cydevia.miks.api.model.StartInfo;
import com.cydevia.miks.api.request.GlancePostBody;
import com.cydevia.miks.api.response.ArticlesResponse;
import com.cydevia.miks.api.response.RecomendResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.TipOffsResponse;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.RefreshListFragment;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.event.BooleanHolder;
import com.cydevia.miks.event.CommentDraft;
import com.cydevia.miks.event.OrgListEvent;
import com.cydevia.miks.event.ScrollToTopEvent;
import com.cydevia.miks.event.TabState;
import com.cydevia.miks.presenter.ArticleEditPresenter;
import com.cydevia.miks.presenter.DiscoverPresenter;
import com.cydevia.miks.ui.article.ArticleActivity;
import com.cydevia.miks.ui.article.WebViewActivity;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.group.GroupListActivity;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.ui.main.common.ArticleActionHelper;
import com.cydevia.miks.ui.main.common.ArticleAdapter;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.DensityUtils;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.util.ImageLoader;
import com.cydevia.miks.widget.CustomClassicsHeader4;
import com.cydevia.miks.widget.NoAlphaItemAnimator;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description ：发现
 */

public class DiscoverFragment extends RefreshListFragment implements DiscoverPresenter.DiscoverView,
        View.OnClickListener, ArticleEditPresenter.ArticleEditView {
    private static final String TAG = "DiscoverFragment";
    @BindView(R.id.discover_ll_company)
    LinearLayout discoverLlCompany;
    @BindView(R.id.discover_ll_open)
    LinearLayout discoverLlOpen;
    @BindView(R.id.discover_ll_across)
    LinearLayout discoverLlAcross;
    /**
     * Strip shown after a refresh finishes; showHeadTips and hideHeadTips change its visibility,
     * height and vertical translation.
     */
    @BindView(R.id.head_tips)
    View head_tips;
    @BindView(R.id.discover_rv_recommend)
    RecyclerView discoverRvRecommend;
    @BindView(R.id.rl_company_wrap)
    RelativeLayout rlCompanyWrap;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.discover_refreshLayout)
    SmartRefreshLayout discoverRefreshLayout;
    @BindView(R.id.head_smart)
    CustomClassicsHeader4 headSmart;

    @BindView(R.id.rl_empty)
    View rlEmpty;
    /**
     * Grown horizontally from scale 0 to 1 when the tip appears, and set back to 1 by
     * resetHeadTips.
     */
    @BindView(R.id.view_head_tips_scale)
    View viewHeadTipsScale;

    @BindView(R.id.tv_head_tips_content)
    TextView tvHeadTipsContent;

    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.tv_error)
    TextView tvError;

    /**
     * Whether any part of this divider is visible on screen decides isAppBarCollapsed on each
     * scroll.
     */
    @BindView(R.id.line_divider)
    View line_divider;

    private ArticleAdapter articleAdapter;
    /**
     * List shared with the adapter and articleHelper; a refresh replaces the reference instead of
     * clearing it, so every change is followed by setData and setArticles.
     */
    private List<ArticleInfo> articles;
    private List<RecommendBean> recommendList;
    private DiscoverPresenter discoverPresenter;
    /**
     * Page requested by the next load-more: set to 1 after a refresh succeeds, then raised by one
     * after each successful load-more.
     */
    private int pageIndex = 0;
    private LinearLayoutManager layoutManager;
    private ArticleActionHelper articleHelper;
    /**
     * Set true whenever the list's scroll state becomes idle and false while it is dragged or
     * settling; scrollToTop reads it.
     */
    private boolean isListAtTop = true;
    public boolean isAppBarCollapsed;
    /**
     * Created in onCreate; message 1 shows the head tip and message 0 hides it.
     */
    private Handler handler;
    private ObjectAnimator headTipsScaleAnimator;
    private ValueAnimator headTipsHideAnimator;
    private ExposureHelper.ItemVisibilityListener exposureListener;
    /**
     * One worker thread, so glance inserts and uploads run off the main thread one at a time, in
     * the order they were submitted.
     */
    private ExecutorService executor;

    public static DiscoverFragment newInstance() {
        DiscoverFragment fragment = new DiscoverFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected boolean isLoadOnCreate() {
        return true;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Shows or hides the company-group entry from the user type before the first load starts.
        updateCompanyVisibility();

        refreshData();
    }


    @Override
    public void onClick(View v) {
        // The company and open entries both open GroupListActivity, told apart only by the
        // group_type extra, and each logs its own event with the current org id.
        switch (v.getId()) {
            case R.id.discover_ll_company:
                // Drops taps that ClickThrottle counts as too quick, so a double tap opens only
                // one list.
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                Intent companyIntent = new Intent(getActivity(), GroupListActivity.class);
                companyIntent.putExtra("group_type", AppConstants.GROUP_TYPE_COMPANY);
                trackEvent("Discover_team_click", "OrgId", MiksApplication.getCurOrgId());
                startActivity(companyIntent);
                break;
            case R.id.discover_ll_open:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                //公开群列表
                Intent openIntent = new Intent(getActivity(), GroupListActivity.class);
                openIntent.putExtra("group_type", AppConstants.GROUP_TYPE_OPEN);
                trackEvent("Discover_public_click", "OrgId", MiksApplication.getCurOrgId());
                startActivity(openIntent);
                break;
            case R.id.discover_ll_across:
                //功能待上线
                ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.function_un_online));
                break;
        }
    }

    /**
     * Runs each time a non-empty recommendation list arrives and rebinds the banner to the new
     * recommendList.
     */
    private void initBanner() {
        banner.setPageTransformer(com.stx.xhb.androidx.transformers.Transformer.Default);// ViewPager动画效果
        //banner数量小于等于1时不要自动轮播
        if (recommendList.size() > 1) {
            banner.setAutoPlayAble(true);
        } else {
            banner.setAutoPlayAble(false);
        }
        banner.setShowIndicatorOnlyOne(false);
        banner.setBannerData(R.layout.item_banner, recommendList);
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The item is looked up in recommendList at click time; a resource type that
                // matches none of the four branches does nothing.
                String resourceType = recommendList.get(position).getResource_type();
                if (resourceType.equals(AppConstants.RESOURCE_TYPE_STATIC)) {
                    //无点击事件
                    return;
                } else if (resourceType.equals(AppConstants.RESOURCE_TYPE_ARTICLE)) {
                    Intent articleIntent = new Intent(getActivity(), ArticleActivity.class);
                    articleIntent.putExtra("group_id", recommendList.get(position).getGroup_id());
                    articleIntent.putExtra("article_id", recommendList.get(position).getArticle_id());
                    startActivity(articleIntent);
                } else if (resourceType.equals(AppConstants.RESOURCE_TYPE_GROUP)) {
                    Intent teamIntent = new Intent(getActivity(), GroupDetailActivity.class);
                    teamIntent.putExtra("group_id", recommendList.get(position).getGroup_id());
                    startActivity(teamIntent);
                } else if (resourceType.equals(AppConstants.RESOURCE_TYPE_LINK)) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("link_url", recommendList.get(position).getUrl());
                    getActivity().startActivity(intent);
                }

            }
        });

        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.iv_banner);
                // Each page's image comes from the recommendation at the same position, loaded at
                // the banner size constant.
                ImageLoader.loadImage(getActivity(), imageView, recommendList.get(position).getImage(), SizeConstants.BANNER_SIZE);

            }
        });
    }

    /**
     * Wires refresh, load-more, head-tip callbacks and exposure tracking, then creates the article
     * list, layout manager and adapter.
     */
    private void setupViews() {
        discoverRefreshLayout.setReboundDuration(800);
        headSmart.setFinishDuration(150);
        discoverLlCompany.setOnClickListener(this);
        discoverLlOpen.setOnClickListener(this);
        discoverLlAcross.setOnClickListener(this);
        discoverRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                refreshData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载，上传glance
                uploadGlances();
                // Queued glances are uploaded before the next page is requested; the last argument
                // is true here and false in refreshData.
                discoverPresenter.loadArticles(5, pageIndex, 20, true);
            }
        });

        headSmart.setStateChangeCallBack(new CustomClassicsHeader4.StateChangeListener() {
            @Override
            public void onHeaderFinished(boolean success) {
                // Whether the refresh succeeded or not, the tip is scheduled 500 ms after the
                // header finishes.
                handler.sendEmptyMessageDelayed(1, 500);
            }

            @Override
            public void onRefreshingState(RefreshState oldState,
                          RefreshState newState) {
            }

            @Override
            public void onReleaseToRefresh(RefreshState oldState,
                          RefreshState newState) {
            }

            @Override
            public void onPullDownState(RefreshState oldState,
                          RefreshState newState) {
                // Only the first move from idle into pull-down resets the tip, so repeated
                // pull-down updates in the same drag do not restart it.
                if (oldState == RefreshState.None
                        && newState == RefreshState.PullDownToRefresh)
                    resetHeadTips();
            }

            @Override
            public void onLoadingState(RefreshState oldState,
                          RefreshState newState) {
            }

            @Override
            public void onNoneState(RefreshState oldState,
                          RefreshState newState) {
            }
        });

        // ExposureHelper calls this listener as list items enter and leave view, and for list
        // scroll events.
        exposureListener = new ExposureHelper.ItemVisibilityListener() {
            @Override
            public void onItemEnter(int position) {
                String log = "onSelectEnterPosition: " + position;
                final String articleId = position < articles.size() ? articles.get(position).getArticle_id() : null;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The article id is read on the calling thread, because the list may be
                        // replaced or shortened before this runs on the executor thread. Positions
                        // that no longer exist are skipped.
                        if (articleId != null) {
                            GlanceEntity glance = new GlanceEntity();
                            glance.setArticle_id(articleId);
                            // Type 0 is an entry row holding only a start time; uploadGlances
                            // turns it into a StartInfo.
                            glance.setType(0);
                            glance.setStart_at(System.currentTimeMillis());
                            GlanceDaoManager.insertGlance(getActivity(), glance);
                        }
                    }
                });
            }

            @Override
            public void onItemExit(int position) {
                // As in onItemEnter, the id is read before handing off, and positions past the
                // current list end write nothing.
                final String articleId = position < articles.size() ? articles.get(position).getArticle_id() : null;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (articleId != null) {
                            GlanceEntity glance = new GlanceEntity();
                            glance.setArticle_id(articleId);
                            // Type 1 is an exit row holding only an end time; uploadGlances turns
                            // it into an EndInfo.
                            glance.setType(1);
                            glance.setEnd_at(System.currentTimeMillis());
                            GlanceDaoManager.insertGlance(getActivity(), glance);
                        }
                    }
                });
            }

            @Override
            public void onScrollStateChanged2(RecyclerView recyclerView, int newState) {
                // This tracks idle scrolling, not the list's position: an idle list anywhere in
                // the feed counts as true.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isListAtTop = true;
                } else {
                    isListAtTop = false;
                }
            }

            @Override
            public void onScrolled2(RecyclerView recyclerView, int dx, int dy) {
                Rect tmpRect = new Rect();
                mAppBar.getHitRect(tmpRect);
                // getLocalVisibleRect overwrites tmpRect and returns whether any part of the
                // divider is visible; visible means the app bar is treated as expanded.
                if (line_divider.getLocalVisibleRect(tmpRect)) {
                    isAppBarCollapsed = false;
                } else {
                    isAppBarCollapsed = true;
                }
                // Posted on every scroll callback, even when the value has not changed.
                EventBus.getDefault().post(new BooleanHolder(isAppBarCollapsed));
            }
        };

        articles = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getActivity());
        discoverRvRecommend.setLayoutManager(layoutManager);

        articleAdapter = new ArticleAdapter(getActivity(), articles, ArticleAdapter.MODE_NO_ACTIONS,
                this, "discover");

        // Praise taps do nothing on this screen; the manage button opens articleHelper's operation
        // dialog for that position.
        articleAdapter.setItemListener(new ArticleAdapter.ItemActionListener() {
            @Override
            public void onPraiseClick(int position, View view) {
            }

            @Override
            public void onManageClick(ArticleInfo articleInfo, int position) {
                articleHelper.showOperationDialog(position, false, false, true);
            }
        });
        discoverRvRecommend.setAdapter(articleAdapter);
        discoverRvRecommend.setItemAnimator(new NoAlphaItemAnimator());
        ExposureHelper exposureHelper = new ExposureHelper();
        // The helper gets the listener after binding, so exposure events go to exposureListener.
        exposureHelper.bindRecyclerView(discoverRvRecommend);
        exposureHelper.setListener(exposureListener);
    }

    @Override
    protected void registerEventBus() {
        // Besides registering for EventBus, this override builds the views; onDestroyView does the
        // matching unregister.
        EventBus.getDefault().register(this);
        setupViews();
    }


    /**
     * Closes whichever of header or footer is open, without a success flag.
     */
    public void finishRefresh() {
        discoverRefreshLayout.closeHeaderOrFooter();
    }

    /**
     * The flag is true for a load-more request, so true ends the footer's load-more and false ends
     * the header's refresh.
     */
    public void finishLoading(boolean isRefresh, boolean success) {
        if (isRefresh) {
            discoverRefreshLayout.finishLoadMore(success);
        } else {
            discoverRefreshLayout.finishRefresh(success);
        }
    }

    /**
     * Always asks for page 0; pageIndex itself is reset only when onArticlesLoaded handles the
     * result.
     */
    public void refreshData() {
        discoverPresenter.loadArticles(5, 0, 20, false);

        discoverPresenter.loadRecommendations();

        // A refresh also uploads the stored glances; see uploadGlances.
        uploadGlances();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrgListEvent event) {
        if (event == null) {
            return;
        }
        updateCompanyVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentDraft draft) {
        // Drafts without content are ignored, since the content is used as the article id.
        if (draft == null || TextUtils.isEmpty(draft.content)) {
            return;
        }
        switch (draft.contentType) {
            case DELETE:
                // Removes the deleted article and notifies from that index to the end so later
                // rows rebind with their new positions.
                int index = findArticlePosition(draft.content);
                if (index != -1) {
                    articles.remove(index);
                    articleAdapter.setData(articles);
                    articleAdapter.notifyItemRemoved(index);
                    // With 10 articles and index 3, removal leaves 9, so rows 3 to 8 (count 6) are
                    // marked changed.
                    articleAdapter.notifyItemRangeChanged(index, articles.size() - index);
                    articleHelper.setArticles(articles);
                }
                break;
            case COLLECT:
                int pos = findArticlePosition(draft.content);
                if (pos != -1) {
                    // For COLLECT, the draft's position field is stored as the article's collect
                    // flag.
                    articles.get(pos).setIs_collect(draft.position);
                }
                // articleHelper is updated even when the article is not in this list.
                articleHelper.setArticles(articles);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScrollToTopEvent event) {
        scrollToTop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TabState state) {
        if (state == null) {
            return;
        }
        // Only Discover-tab events count: a true flag closes the refresh header or footer, a false
        // flag reloads.
        if (state.tab == TabState.TabType.DISCOVER) {
            if (state.flag) {
                finishRefresh();
            } else {
                refreshData();
            }

        }
    }

    /**
     * Linear scan with no break, so the last match wins: for ids [a, b, a], looking up a gives 2;
     * no match gives -1.
     */
    private int findArticlePosition(String articleId) {
        int index = -1;
        for (int i = 0; i < articles.size(); i++) {
            if (articles.get(i).getArticle_id().equals(articleId)) {
                index = i;
            }
        }
        return index;
    }

    public void scrollToTop() {
        // Acts only when the app bar is collapsed and the list is idle, so a scroll in progress is
        // not interrupted.
        if (isAppBarCollapsed) {
            if (isListAtTop) {
                //滚动至顶部
                discoverRvRecommend.scrollToPosition(0);
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) mAppBar
                        .getLayoutParams()).getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(0);
                }
            }
        }
    }


    private void updateCompanyVisibility() {
        // Family users lose the company-group entry and company users see it; any other type
        // leaves visibility as it was.
        int userType = MiksApplication.getUserInfoBean().getIn_type();
        if (userType == AppConstants.IN_TYPE_FAMILY) {
            rlCompanyWrap.setVisibility(View.GONE);
        } else if (userType == AppConstants.IN_TYPE_COMPANY) {
            rlCompanyWrap.setVisibility(View.VISIBLE);
        }
    }

    private void resetHeadTips() {
        //重置动画
        handler.removeMessages(0);
        if (headTipsScaleAnimator != null) {
            headTipsScaleAnimator.cancel();
        }
        viewHeadTipsScale.setScaleX(1f);
        if (headTipsHideAnimator != null) {
            headTipsHideAnimator.cancel();
        }
        ViewGroup.LayoutParams params = head_tips.getLayoutParams();
        // Restores the full 35 dp height, because the hide animation shrinks the strip's height to
        // zero.
        params.height = DensityUtils.dp2px(getActivity(), 35f);
        head_tips.setLayoutParams(params);
        head_tips.setTranslationY(0);
        head_tips.setVisibility(View.GONE);
    }

    private void showHeadTips() {
        head_tips.setVisibility(View.VISIBLE);
        tvHeadTipsContent.setText(getResources().getString(R.string.refresh_tips_miks));
        // The scale animator is built once and reused on every later show.
        if (headTipsScaleAnimator == null) {
            headTipsScaleAnimator = ObjectAnimator.ofFloat(viewHeadTipsScale, "scaleX", 0f, 1f);
            headTipsScaleAnimator.setInterpolator(new DecelerateInterpolator());
            headTipsScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                }
            });
        }
        headTipsScaleAnimator.setDuration(500);
        headTipsScaleAnimator.start();
        // The hide message fires 1000 ms after start: 500 ms of scaling, then the tip stays fully
        // shown for about 500 ms.
        handler.sendEmptyMessageDelayed(0, 1000);
    }


    private void hideHeadTips() {
        if (headTipsHideAnimator == null) {
            // Slides the strip up by 35 dp over 500 ms while the update listener shrinks its
            // height by the same amount.
            headTipsHideAnimator = ObjectAnimator.ofFloat(head_tips, "translationY", 0, -DensityUtils.dp2px(getActivity(), 35f));
            headTipsHideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float f = (float) animation.getAnimatedValue();
                    ViewGroup.LayoutParams params = head_tips.getLayoutParams();
                    // Height is 35 dp plus the negative translation: at -17.5 dp the strip is 17.5
                    // dp tall, and at -35 dp it is 0.
                    params.height = (int) (DensityUtils.dp2px(getActivity(), 35f) + f);
                    head_tips.setLayoutParams(params);
                }
            });
        }
        headTipsHideAnimator.setDuration(500);
        headTipsHideAnimator.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in registerEventBus.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter, action helper, handler and executor are created here, before any load
        // they serve.
        discoverPresenter = new DiscoverPresenter(this);
        // The helper's list is kept current by the setArticles calls after each list change.
        articleHelper = new ArticleActionHelper(MainActivity.instance, this, this, articles, ActionCode.DISCOVER);
        // Runs the two tip steps on the main thread: 0 starts the hide animation, 1 shows the tip.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        hideHeadTips();
                        break;
                    case 1:
                        showHeadTips();
                        break;
                }
            }
        };

        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Queued glance tasks still run after shutdown, but no new tasks are accepted; pending tip
        // messages are dropped.
        executor.shutdown();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRecommendationsLoaded(RecomendResponse result) {
        List<RecommendBean> recommendBeans = result.getData().getRecommend();
        // An empty or missing list leaves the current banner untouched.
        if (recommendBeans != null && recommendBeans.size() > 0) {
            recommendList = result.getData().getRecommend();
            initBanner();
        }
    }

    @Override
    public void onRecommendationsFailed(Throwable e) {
    }

    @Override
    public void onArticlesLoaded(ArticlesResponse result, boolean loadMore) {
        // The refresh or load-more indicator is stopped before the list is touched.
        finishLoading(loadMore, true);
        if (loadMore) {
            pageIndex++;
            articles.addAll(result.getData());
            articleAdapter.setData(articles);
            // Insertion starts at the old size: 20 articles plus 10 new gives size 30, so 10 rows
            // are inserted from position 20.
            articleAdapter.notifyItemRangeInserted(articles.size() - result.getData().size(), result.getData().size());
        } else {
            hideLoading();
            // Page 0 has just loaded, so the next load-more asks for page 1.
            pageIndex = 1;
            if (result.getData() == null || result.getData().size() == 0) {
                //数据为空
                String emptyStr = getActivity().getResources().getString(R.string.empty);
                // An empty first page shows the empty view with the no-content image and keeps the
                // previous articles.
                showError(emptyStr, R.drawable.wuneirong);
            } else {
                hideEmpty();
                // The adapter and articleHelper are given the new list reference, not a copy.
                articles = result.getData();
                articleAdapter.setData(articles);
                articleAdapter.notifyDataSetChanged();
            }
        }

        articleHelper.setArticles(articles);
    }

    @Override
    public void onArticlesFailed(Throwable e, boolean loadMore) {
        finishLoading(loadMore, false);

        hideLoading();
        // The error page is shown only if nothing is loaded yet; otherwise the list stays and a
        // toast shows the error message.
        if (articles.size() == 0) {
            handleLoadError(e);
        } else {
            hideEmpty();
            ToastUtils.showToast(getContext(), ErrorUtils.getErrorMessage(e));
        }
    }

    @Override
    public void showFetchResult(Resp<String> result, String articleId) {
        // The success toast is shown first; if the deleted article is not in this list, nothing
        // else changes.
        ToastUtils.showToast(getActivity(), getResources().getString(R.string.delete_article_success), Toast.LENGTH_SHORT);
        int index = findArticlePosition(articleId);
        if (index == -1) {
            return;
        }
        articles.remove(index);
        articleAdapter.setData(articles);
        articleAdapter.notifyItemRemoved(index);
        articleAdapter.notifyItemRangeChanged(index, articles.size() - index);
        articleHelper.setArticles(articles);
    }

    @Override
    public void showFetchError(Throwable e) {
        ToastUtils.showToast(getActivity(), ErrorUtils.getErrorMessage(e));
    }

    public void uploadGlances() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A zero count skips the read and the post, so nothing is sent when no rows are
                // stored.
                long glanceCount = GlanceDaoManager.getGlanceCount(getActivity());
                if (glanceCount > 0) {
                    List<GlanceEntity> glances = GlanceDaoManager.getPushGlance(getActivity());
                    List<GlanceInfo> glanceInfos = new ArrayList<>();
                    for (int i = 0; i < glances.size(); i++) {
                        GlanceEntity entity = glances.get(i);
                        // Type 0 rows become StartInfo and every other type becomes EndInfo.
                        if (entity.getType() == 0) {
                            glanceInfos.add(StartInfo.parse(entity));
                        } else {
                            glanceInfos.add(EndInfo.parse(entity));
                        }
                    }
                    // The rows just read are deleted once the post succeeds, so a failed post
                    // keeps them.
                    GlancePostBody glanceBody = new GlancePostBody();
                    glanceBody.setData(glanceInfos);
                    discoverPresenter.postGlance(glanceBody, glances);
                }
            }
        });
    }

    @Override
    public void showCollectResult(Resp<String> result, String articleId) {
        ToastUtils.showToast(getActivity(), getResources().getString(R.string.has_collect), Toast.LENGTH_SHORT);
        // The posted CommentDraft also reaches this fragment's own subscriber, which updates the
        // article's collect flag.
        EventBus.getDefault().post(new CommentDraft(articleId, AppConstants.MenuAction.COLLECT, AppConstants.COLLECTED));
    }

    @Override
    public void showRemoveResult(Resp<String> result, String articleId) {
        ToastUtils.showToast(getActivity(), getResources().getString(R.string.has_dis_collect), Toast.LENGTH_SHORT);
        // Same path as collecting, with the not-collected value.
        EventBus.getDefault().post(new CommentDraft(articleId, AppConstants.MenuAction.COLLECT, AppConstants.NOT_COLLECTED));
    }

    @Override
    public void showCollectError(Throwable e) {
        ToastUtils.showToast(getActivity(), ErrorUtils.getErrorMessage(e));
    }

    @Override
    public void showRemoveError(Throwable e) {
        ToastUtils.showToast(getActivity(), ErrorUtils.getErrorMessage(e));

    }

    /**
     * Follow-status results and errors are ignored on this screen.
     */
    @Override
    public void showStatusResult(Resp<Object> result, boolean follow, String unionId, int contentType, int view_id) {
    }


    @Override
    public void showStatusError(Throwable e) {
    }

    @Override
    public void showTipoffResult(TipOffsResponse tipOffsResponse) {
        // Only a successful report gives feedback; report errors are ignored.
        ToastUtils.showToast(getActivity(), getResources().getString(R.string.report_success), Toast.LENGTH_SHORT);

    }

    @Override
    public void showTipoffError(Throwable e) {

    }

}

/*
 * Shows a paged, pull-to-refresh list of articles and, when a refresh returns no articles, swaps
 * in a horizontal guide list of groups the user can open or join. Pull-down calls refresh and
 * pull-up calls loadMore; both go through UserDynamicPresenter, and onDynamicsLoaded either feeds
 * showArticles or asks GroupListPresenter2 for groups, which end up in showGuideGroups. Like,
 * collect, delete and donate results are posted as CommentDraft events on EventBus, and this
 * fragment's own subscriber applies them to the shared articles list, the adapter and
 * articleHelper. After a refresh finishes, handler message 1 shows a tip bar under the header and
 * message 0 collapses it a second later; starting a new pull resets it.
 */
package com.cydevia.miks.ui.main.dynamic;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.ArticleInfo;
import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.api.model.Mention;
import com.cydevia.miks.api.model.SupCommentInfo;
import com.cydevia.miks.api.model.TransformGroupResult;
import com.cydevia.miks.api.response.ArticlesResponse;
import com.cydevia.miks.api.response.CommentUserResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.SearchResponse;
import com.cydevia.miks.api.response.TipOffsResponse;
import com.cydevia.miks.api.response.UserGroupResponse;
import com.cydevia.miks.base.RefreshListFragment;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.event.CommentDraft;
import com.cydevia.miks.event.GroupEvent;
import com.cydevia.miks.event.OptionGroup;
import com.cydevia.miks.presenter.ArticleEditPresenter;
import com.cydevia.miks.presenter.GroupListPresenter2;
import com.cydevia.miks.presenter.UserDynamicPresenter;
import com.cydevia.miks.ui.create.ChooseGroupActivity;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.group.GroupListActivity;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.ui.main.common.ArticleActionHelper;
import com.cydevia.miks.ui.main.common.ArticleAdapter;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.DensityUtils;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.widget.CustomClassicsHeader4;
import com.cydevia.miks.widget.NoAlphaItemAnimator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页- 帖子
 */

public class SquareFragment extends RefreshListFragment implements UserDynamicPresenter.UserDynamicView,
        ArticleEditPresenter.ArticleEditView, GroupListPresenter2.GroupListView {
    @BindView(R.id.view_head_tips_scale)
    View viewHeadTipsScale;
    @BindView(R.id.tv_head_tips_content)
    TextView tvHeadTipsContent;
    @BindView(R.id.dynamic_refreshLayout)
    SmartRefreshLayout dynamicRefreshLayout;
    @BindView(R.id.square_rv_content)
    RecyclerView squareRvContent;
    private String tag = SquareFragment.class.getSimpleName();
    // 帖子列表
    private List<ArticleInfo> articles;
    // 点赞帖子index与item
    private Map<Integer, View> itemViews;

    private LinearLayoutManager layoutManager;

    // 列表适配器
    private ArticleAdapter adapter;

    /**
     * Holds its own reference to the article list, so setArticles must be called again whenever
     * articles is replaced or changed, or dialogs would act on stale rows.
     */
    private ArticleActionHelper articleHelper;

    // 列表分段，一页20条，分段请求，默认从0开始
    public int pageIndex;

    // 数据初始化
    public boolean activityCreated;

    // 用户推送接口
    private UserDynamicPresenter presenter;
    // 未加入群组界面
    private GroupListPresenter2 groupPresenter;
    /**
     * True while the guide layout is attached to fm_discuss_content; it decides whether
     * showGuideGroups builds the guide or only refills it, and gates the join and GroupEvent
     * handlers.
     */
    private boolean guideShown;
    /**
     * Created only when the guide is first built and handed to guideAdapter, so later refreshes
     * clear and refill this same list instead of replacing it.
     */
    private List<GroupDetailInfo> guideGroups;
    private GuideGroupListAdapter guideAdapter;
    private RecyclerView guideRecycler;
    private LinearLayout guideLayout;
    @BindView(R.id.fm_discuss_content)
    FrameLayout fm_discuss_content;
    /**
     * Message 0 collapses the tip bar and message 1 shows it; created in onCreate and emptied in
     * onDestroy.
     */
    private Handler handler;
    /**
     * Built lazily on first use and reused afterwards; resetHeadTips cancels it.
     */
    private ValueAnimator hideAnimator;
    private ValueAnimator showAnimator;
    /**
     * Container whose height and translationY the collapse animation drives; resetHeadTips
     * restores it to 35dp, untranslated and hidden.
     */
    @BindView(R.id.head_tips)
    View head_tips;
    @BindView(R.id.head_smart)
    CustomClassicsHeader4 headSmart;


    /**
     * The arguments bundle is empty; nothing is read from it.
     */
    public static SquareFragment newInstance() {
        SquareFragment fragment = new SquareFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Slides the tip bar up by 35dp while shrinking its height by the same amount, so it folds
     * away instead of leaving a blank gap.
     */
    private void collapseHeadTips() {
        if (hideAnimator==null){
            // The animator is created once; later calls reuse it and only reset the duration and
            // restart it.
            hideAnimator = ObjectAnimator.ofFloat(head_tips,"translationY",0,-DensityUtils.dp2px(getActivity(),35));
            hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewGroup.LayoutParams layoutParams = head_tips.getLayoutParams();
                    // Height follows the animated offset, e.g. with 35dp = 105px and a current
                    // value of -52.5 the height becomes (int)(52.5) = 52px, reaching 0 at the end.
                    layoutParams.height = (int) ((float)animation.getAnimatedValue()+DensityUtils.dp2px(getActivity(),35));
                    head_tips.setLayoutParams(layoutParams);
                }
            });
        }
        hideAnimator.setDuration(500);
        hideAnimator.start();

    }


    /**
     * 初始化界面
     */
    private void initView() {
        // Runs from registerEventBus, so it needs the bound views to exist before it is called.
        dynamicRefreshLayout.setReboundDuration(800);
        headSmart.setFinishDuration(0);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        squareRvContent.setLayoutManager(layoutManager);
        // The adapter starts on the empty list made in onCreate; showArticles may replace that
        // list, which is why it calls setData afterwards.
        adapter = new ArticleAdapter(getContext(), articles, ArticleAdapter.MODE_HOME, this, "discuss");
        squareRvContent.setItemAnimator(new NoAlphaItemAnimator());
        squareRvContent.setAdapter(adapter);
        dynamicRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadMore();
            }
        });
        headSmart.setStateChangeCallBack(new CustomClassicsHeader4.StateChangeListener() {
            @Override
            public void onHeaderFinished(boolean y) {
                // When the header reports true, the tip bar is shown 500ms later, and showHeadTips
                // then queues its own collapse.
                if (y) {
                    handler.sendEmptyMessageDelayed(1, 500);
                }
            }

            @Override
            public void onPullDownState(RefreshState oldState,
                                       RefreshState newState) {
                // A new pull starting from idle clears any tip still visible, animating, or
                // waiting to collapse.
                if (oldState == RefreshState.None
                        && newState == RefreshState.PullDownToRefresh) {
                    resetHeadTips();
                }
            }

            @Override
            public void onNoneState(RefreshState oldState,
                                     RefreshState newState) {

            }

            @Override
            public void onReleaseToRefresh(RefreshState oldState,
                                   RefreshState newState) {

            }

            @Override
            public void onRefreshingState(RefreshState oldState,
                                          RefreshState newState) {

            }

            @Override
            public void onLoadingState(RefreshState oldState,
                                       RefreshState newState) {

            }

        });
        // 列表内容点击监听
        adapter.setItemListener(new ArticleAdapter.ItemActionListener() {
            @Override
            public void onPraiseClick(int position, View v) {
                // The button stays disabled until onCommentPosted, onResult or onErrorWithCode
                // re-enables the view stored under this position, which blocks duplicate requests.
                v.setClickable(false);
                // Keyed by adapter position; a later click on the same position replaces the
                // stored view.
                itemViews.put(position, v);
                // 已有点赞
                if (articles.get(position).getMy_boost() != null) {
                    presenter.submitReport(articles.get(position).getArticle_id(),
                            articles.get(position).getMy_boost().getComment_id(), position);
                    // 添加点赞
                } else {
                    presenter.postComment(articles.get(position).getArticle_id(), AppConstants.EMOJI_SMILE, "",
                            AppConstants.CONTENT_TYPE_TEXT, "", null, position);
                }
            }

            @Override
            public void onManageClick(ArticleInfo article, int position) {
                articleHelper.showOperationDialog(position, false, false, true);
            }
        });

    }

    /**
     * Removes only the pending collapse message, cancels both animators and puts scale, height,
     * translation and visibility back to their starting values.
     */
    private void resetHeadTips() {
        handler.removeMessages(0);
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        viewHeadTipsScale.setScaleX(1.0f);
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        ViewGroup.LayoutParams layoutParams = head_tips.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(getActivity(),35);
        head_tips.setLayoutParams(layoutParams);
        head_tips.setTranslationY(0);
        head_tips.setVisibility(View.GONE);
    }

    /**
     * Scales the inner bar from 0 to full width over 500ms with deceleration, then posts the
     * collapse for 1000ms after start, leaving it fully visible for about half a second.
     */
    private void showHeadTips() {
        head_tips.setVisibility(View.VISIBLE);
        tvHeadTipsContent.setText(getResources().getString(R.string.refresh_tips_miks));
        if (showAnimator==null){
            showAnimator = ObjectAnimator.ofFloat(viewHeadTipsScale,"scaleX", 0,1f);
            showAnimator.setInterpolator(new DecelerateInterpolator());
            showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                }
            });
        }
        showAnimator.setDuration(500);
        showAnimator.start();
        handler.sendEmptyMessageDelayed(0,1000);
    }

    /**
     * 判断数据是否已初始化
     *
     * @param savedInstanceState 数据初始化设置
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Marks the fragment ready and requests the first page as soon as the activity exists.
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        refresh();
    }

    /**
     * 初始化
     *
     * @param savedInstanceState 数据初始化设置
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // The list, like map and presenter are made before any view, so initView and the helper
        // share this same list reference.
        articles = new ArrayList<>();
        itemViews = new LinkedHashMap<>();
        presenter = new UserDynamicPresenter(this);
        articleHelper = new ArticleActionHelper(MainActivity.instance, this, this, articles, ActionCode.FROM_SQUARE);
        // Created without a Looper argument in onCreate, so it uses the main thread's looper and
        // its messages can touch views directly.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        collapseHeadTips();
                        break;
                    case 1:
                        showHeadTips();
                        break;
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued show and collapse messages so they cannot run after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerEventBus, so the subscription lasts only as long as the view.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OptionGroup optionGroup) {
        // The event carries the article id in subtitle and the edited text in url, which replaces
        // both content and abstract.
        if (optionGroup != null && !TextUtils.isEmpty(optionGroup.subtitle)) {
            for (int i = 0; i < articles.size(); i++) {
                if (articles.get(i).getArticle_id().equals(optionGroup.subtitle)) {
                    articles.get(i).setContent(optionGroup.url);
                    articles.get(i).setAbstractX(optionGroup.url);
                    // New mentions are appended to any existing ones, each built from the out_uid
                    // and name keys of one map.
                    if (optionGroup.entries != null && optionGroup.entries.size() > 0) {
                        if (articles.get(i).getMentions() == null)
                            articles.get(i).setMentions(new ArrayList<>());
                        for (int j = 0; j < optionGroup.entries.size(); j++) {
                            Mention mention = new Mention();
                            mention.setOut_uid(optionGroup.entries.get(j).get("out_uid"));
                            mention.setName(optionGroup.entries.get(j).get("name"));
                            articles.get(i).getMentions().add(mention);
                        }
                    }
                    // Only the first article with a matching id is updated and redrawn, then the
                    // loop stops.
                    adapter.setData(articles);
                    adapter.notifyItemChanged(i);
                    articleHelper.setArticles(articles);
                    break;
                }
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_square;
    }

    /**
     * Registering and building the views happen together here, so the list and its listeners exist
     * before the first load result arrives.
     */
    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected boolean isLoadOnCreate() {
        return true;
    }

    @Override
    public void onRefresh() {

    }

    /**
     * 加载更多数据
     */
    public void loadMore() {
        // Type 3 with 20 per page, starting at pageIndex: after a refresh sets it to 1, the first
        // load-more asks for page 1 and a success moves it to 2.
        presenter.loadDynamics(3, pageIndex, 20, true);
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // Always requests page 0; showArticles resets pageIndex once the result comes back.
        presenter.loadDynamics(3, 0, 20, false);
    }


    /**
     * 结束加载更多或刷新
     *
     * @param isLoadMore 是否加载更多
     * @param success    是否成功
     */
    public void finishRefresh(boolean isLoadMore, boolean success) {
        // Closes whichever indicator started the request, reporting success or failure to the
        // refresh layout.
        if (isLoadMore) {
            dynamicRefreshLayout.finishLoadMore(success);
        } else {
            dynamicRefreshLayout.finishRefresh(success);
        }
    }

    /**
     * 刷新列表，传递数据：文章内容、是否加载更多
     *
     * @param data       文章内容
     * @param isLoadMore 是否加载更多（否则替换列表）
     */
    public void showArticles(ArticlesResponse data, boolean isLoadMore) {
        // Load-more appends and advances the page counter; a refresh replaces the list and
        // restarts paging at 1.
        if (isLoadMore) {
            pageIndex++;
            articles.addAll(data.getData());
        } else {
            // When reached from onDynamicsLoaded a refresh here has items, since an empty first
            // page goes to the group guide instead.
            if (data.getData() == null || data.getData().size() == 0) {
                showError(getActivity().getResources().getString(R.string.empty), R.drawable.wuneirong);
            } else {
                hideEmpty();
            }
            pageIndex = 1;
            // The list is now the response's own list, so later edits such as deletes and added
            // mentions change it in place.
            articles = data.getData();
        }
        // Both adapter and helper are re-pointed because the refresh branch swapped the list
        // reference.
        adapter.setData(articles);
        articleHelper.setArticles(articles);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRemoveResult(Resp<String> response, String article_id) {

        ToastUtils.showSuccessToast(getActivity(),
                getResources().getString(R.string.has_dis_collect), 0);
        // The COLLECT event with NOT_COLLECTED is picked up by this fragment's own subscriber,
        // which updates the article's collect flag.
        EventBus.getDefault().post(new CommentDraft(article_id, AppConstants.MenuAction.COLLECT,
                AppConstants.NOT_COLLECTED));
    }

    public void showGuideGroups(UserGroupResponse response) {
        // The first call inflates the guide, attaches it over the content and wires its clicks;
        // later calls only refill the data.
        if (!guideShown) {
            guideShown = true;
            guideLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_discuss_guide, null, false);
            guideLayout.setTag("guide");
            fm_discuss_content.addView(guideLayout);
            LinearLayout more = guideLayout.findViewById(R.id.rl_discuss_guide_more);
            guideRecycler = guideLayout.findViewById(R.id.rv_discuss_guide_group);
            TextView create = guideLayout.findViewById(R.id.btn_discuss_guide_create);
            guideRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            guideGroups = new ArrayList<>();
            if (response.getData() != null) {
                guideGroups.clear();
                guideGroups.addAll(response.getData());
            }
            guideAdapter = new GuideGroupListAdapter(getActivity(), guideGroups);
            guideRecycler.setAdapter(guideAdapter);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rapid repeat taps are ignored so one tap opens one screen.
                    if (ClickThrottle.isQuickTap()) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), GroupListActivity.class);
                    intent.putExtra("group_type", AppConstants.TYPE_MINE);
                    startActivity(intent);
                }
            });
            create.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickThrottle.isQuickTap()) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ChooseGroupActivity.class);
                    startActivity(intent);
                }
            });
            guideAdapter.setOnGroupClickListener(new GuideGroupListAdapter.GroupClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(getActivity(), GroupDetailActivity.class);
                    intent.putExtra("group_id", guideGroups.get(position).getGroup_id());
                    startActivity(intent);
                }

                @Override
                public void onJoinClick(int position) {
                    // The join result comes back to onJoinSucceeded with the same position.
                    groupPresenter.joinGroup(guideGroups.get(position).getGroup_id(), position);
                }
            });

        } else {
            guideGroups.clear();
            if (response.getData() != null) {
                guideGroups.addAll(response.getData());
            }
            guideAdapter.setData(guideGroups);
            guideAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFetchError(Throwable e) {
        ToastUtils.showToast(getActivity(), ErrorUtils.getErrorMessage(e));
    }

    @Override
    public void showCollectError(Throwable e) {
        ToastUtils.showToast(getActivity(), ErrorUtils.getErrorMessage(e));
    }

    @Override
    public void onDynamicsLoaded(ArticlesResponse data, int code, boolean isLoadMore) {// 动态数据
        // Articles are shown when the page has items or when it is a load-more, so an empty later
        // page still takes this branch.
        if ((data.getData() != null && data.getData().size() != 0) || isLoadMore) {// 帖子数量不为空
            // Once articles exist, the guide is removed and the flag cleared so a later empty
            // refresh rebuilds it.
            if (guideShown) {
                fm_discuss_content.removeView(guideLayout);
                guideShown = false;
            }
            dynamicRefreshLayout.setEnableLoadMore(true);
            finishRefresh(isLoadMore, true);
            hideLoading();
            squareRvContent.setVisibility(View.VISIBLE);
            showArticles(data, isLoadMore);
        } else {
            // An empty first page hides the list, turns off load-more and fetches owned groups
            // instead; the group presenter is made on first need.
            squareRvContent.setVisibility(View.GONE);
            dynamicRefreshLayout.setEnableLoadMore(false);
            if (groupPresenter == null) groupPresenter = new GroupListPresenter2(this);
            groupPresenter.loadUserGroups(AppConstants.TYPE_OWNED, System.currentTimeMillis(), 0, 20, 1);
        }
    }

    @Override
    public void onUserGroupsLoaded(UserGroupResponse data, int code) {
        // Ends the pull refresh that led here, since the empty-page branch of onDynamicsLoaded
        // left it running.
        finishRefresh(false, true);
        hideLoading();
        showGuideGroups(data);
    }

    @Override
    public void onJoinSucceeded(TransformGroupResult response, int position) {
        // Ignored once the guide is gone; otherwise marks the group joined and broadcasts a JOIN
        // event, which this fragment also receives and applies to the same group.
        if (guideShown) {
            ToastUtils.showSuccessToast(getActivity(), getResources().getString(R.string.join_group_success), 0);
            guideGroups.get(position).setJoin_status(AppConstants.JOINED);
            guideAdapter.setData(guideGroups);
            guideAdapter.notifyItemChanged(position);
            EventBus.getDefault().post(new GroupEvent(guideGroups.get(position).getGroup_id(),
                    GroupEvent.GroupAction.JOIN).withGroupDetail(guideGroups.get(position)));
        }
    }

    @Override
    public void onJoinFailed(Throwable e) {
        ToastUtils.showToast(getActivity(), ErrorUtils.getErrorMessage(e));
    }

    @Override
    public void showRemoveError(Throwable e) {

    }


    @Override
    public void showCollectResult(Resp<String> response, String article_id) { // 收藏文章

        ToastUtils.showSuccessToast(getActivity(),
                getResources().getString(R.string.has_collect), 0);
        // The COLLECT event with COLLECTED is applied to the matching article by this fragment's
        // CommentDraft subscriber.
        EventBus.getDefault().post(new CommentDraft(article_id, AppConstants.MenuAction.COLLECT,
                AppConstants.COLLECTED));
    }

    /**
     * 查询文章
     *
     * @param id 文章id
     * @return 文章在列表中的位置，未找到返回-1
     */
    private int findArticleIndex(String id) {
        // Scans the whole list without stopping, so with duplicate ids the last match wins; -1
        // when nothing matches or the list is empty.
        int index = -1;
        for (int i = 0; i < articles.size(); i++) {
            if (articles.get(i).getArticle_id().equals(id)) {
                index = i;
            }
        }
        return index;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentDraft content) {

        // Every case treats content as the article id; events without one are dropped.
        if (content == null || TextUtils.isEmpty(content.content)) return;
        int index;
        switch (content.contentType) {
            case DELETE: // 删除
                index = findArticleIndex(content.content);
                if (index != -1) {
                    articles.remove(index);
                    adapter.setData(articles);
                    adapter.notifyItemRemoved(index);
                    // Later rows shift up, so they are rebound too, e.g. removing index 1 of 5
                    // leaves 4 rows and rebinds positions 1 to 3.
                    adapter.notifyItemRangeChanged(index, articles.size() - index);
                    articleHelper.setArticles(articles);
                }
                break;
            case BOOST: // 点赞
                index = findArticleIndex(content.content);
                if (index != -1) {
                    // The position field carries the boost action here, not a list index.
                    if (content.position == AppConstants.BOOST_ADD) { // 添加emoji
                        articles.get(index).setMy_boost(content.supComment);
                        if (articles.get(index).getBoosts() == null) {
                            List<SupCommentInfo> lists = new ArrayList<>();
                            lists.add(content.supComment);
                            articles.get(index).setBoosts(lists);
                        } else {
                            // The new boost is placed first so it appears at the front of the
                            // article's boosts.
                            articles.get(index).getBoosts().add(0, content.supComment);
                        }
                        adapter.setData(articles);
                        adapter.notifyItemChanged(index);
                    } else if (content.position == AppConstants.BOOST_REMOVE) {// 移除emoji
                        // Nothing to remove without an own boost, so the event ends here without
                        // redrawing.
                        if (articles.get(index).getMy_boost() == null) {
                            return;
                        }
                        List<SupCommentInfo> boosterList = articles.get(index).getBoosts();
                        if (boosterList != null) {
                            int position = -1;
                            for (int i = 0; i < boosterList.size(); i++) {
                                // Finds the boost with the same comment id as the user's own; with
                                // duplicates the last one is removed.
                                if (boosterList.get(i).getComment_id().equals(articles.get(index).getMy_boost().getComment_id())) {
                                    position = i;
                                }
                            }
                            if (position != -1)
                                articles.get(index).getBoosts().remove(position);
                        }
                        articles.get(index).setMy_boost(null);
                        adapter.setData(articles);
                        adapter.notifyItemChanged(index);
                    }
                }
                break;
            case COLLECT: // 收藏
                index = findArticleIndex(content.content);
                if (index != -1) {
                    // For COLLECT the position field holds the collected state, stored as is on
                    // the article.
                    articles.get(index).setIs_collect(content.position);
                    articleHelper.setArticles(articles);
                }
                break;
            case DONORS: // 捐赠
                index = findArticleIndex(content.content);
                if (index != -1) {
                    // Each event adds exactly one to the donate count.
                    articles.get(index).setDonate_num(articles.get(index).getDonate_num() + 1);
                    adapter.setData(articles);
                    adapter.notifyItemChanged(index);
                }
                break;
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupEvent event) {
        // Group events matter only while the guide is shown; only JOIN and QUIT change the status
        // of the first matching group.
        if (event == null || TextUtils.isEmpty(event.groupId) || !guideShown) {
            return;
        }
        if (event.action == GroupEvent.GroupAction.JOIN
                || event.action == GroupEvent.GroupAction.QUIT) {
            for (int i = 0; i < guideGroups.size(); i++) {
                if (guideGroups.get(i).getGroup_id().equals(event.groupId)) {
                    guideGroups.get(i).setJoin_status(
                            event.action == GroupEvent.GroupAction.JOIN ?
                                    AppConstants.JOINED : AppConstants.NOT_JOINED);
                    guideAdapter.setData(guideGroups);
                    guideAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void showFetchResult(Resp<String> response, String article_id) { // 删除文章

        ToastUtils.showSuccessToast(getActivity(),
                getResources().getString(R.string.delete_article_success), 0);
        // The DELETE event reaches this fragment's own CommentDraft subscriber, which removes the
        // article row.
        EventBus.getDefault().post(new CommentDraft(article_id, AppConstants.MenuAction.DELETE,
                1));
    }


    @Override
    public void onErrorWithFlag(Throwable throwable, boolean isLoadMore) {
        finishRefresh(isLoadMore, false);
        hideLoading();
        // A full-page error is shown only when nothing is listed; otherwise the current list stays
        // and a toast reports the failure.
        if (articles.size() == 0) {
            handleLoadError(throwable);
        } else {
            hideEmpty();
            ToastUtils.showToast(getContext(), ErrorUtils.getErrorMessage(throwable));
        }
    }

    @Override
    public void showTipoffError(Throwable e) {
        ToastUtils.showToast(getActivity(), ErrorUtils.getErrorMessage(e));
    }

    @Override
    public void showTipoffResult(TipOffsResponse response) {

        ToastUtils.showSuccessToast(getActivity(),
                getResources().getString(R.string.report_success), 0);
    }

    @Override
    public void onCommentPosted(CommentUserResponse response, int index) { // 点赞
        // Re-enables the like button stored under this position, if one was recorded.
        if (itemViews.get(index) != null) itemViews.get(index).setClickable(true);
        // Guards against the list having shrunk since the click, e.g. after a refresh returned
        // fewer rows.
        if (articles.size() > index) {
            SupCommentInfo info = new SupCommentInfo();
            info.setCreator(response.getData().getCreator());
            info.setComment_id(response.getData().getComment_id());
            // A boost record is built from the response's creator and comment id and posted as
            // BOOST_ADD; the subscriber then attaches it to the article.
            EventBus.getDefault().post(new CommentDraft(articles.get(index).getArticle_id(),
                    AppConstants.MenuAction.BOOST, AppConstants.BOOST_ADD).withSupComment(info));
        }
    }

    @Override
    public void showStatusResult(Resp<Object> response, boolean flag, String id, int index, int pos) {

    }

    @Override
    public void showStatusError(Throwable e) {

    }

    @Override
    public void onUserGroupsFailed(Throwable e, int position) {
        // Ends the refresh that led to the group request and shows the load error in place of the
        // guide.
        finishRefresh(false, false);
        hideLoading();
        handleLoadError(e);
    }

    @Override
    public void onSearchLoaded(SearchResponse response) {

    }

    @Override
    public void onSearchFailed(Throwable e) {

    }

    @Override
    public void onResult(Resp<String> response, int index) { // 移除

        if (itemViews.get(index) != null) itemViews.get(index).setClickable(true);
        // Any response data other than "Success" leaves the article unchanged, though the button
        // is already re-enabled.
        if (!"Success".equals(response.getData())) return;
        if (articles.size() > index) {
            // BOOST_REMOVE goes through this fragment's subscriber, which drops the own boost from
            // the article's list.
            EventBus.getDefault().post(new CommentDraft(articles.get(index).getArticle_id(),
                    AppConstants.MenuAction.BOOST, AppConstants.BOOST_REMOVE));
        }
    }

    @Override
    public void onErrorWithCode(Throwable throwable, int index) {

        // Re-enables the like button so the user can try again after the error.
        if (itemViews.get(index) != null) itemViews.get(index).setClickable(true);
        ToastUtils.showToast(getContext(), ErrorUtils.getErrorMessage(throwable));
    }

    @Override
    public void onFailure(Throwable throwable) {

        ToastUtils.showToast(getContext(), ErrorUtils.getErrorMessage(throwable));
    }
}

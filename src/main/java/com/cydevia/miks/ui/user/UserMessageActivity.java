/*
 * Shows either a user's profile (name, avatar, created groups, a "demand" text and the user's
 * articles) or, when inType is IN_TYPE_COLLECT, the signed-in user's collected articles. onCreate
 * binds views, registers for EventBus, builds the presenter and action helper and picks
 * articleSource, then initView wires the lists and refresh layout, and loadInitialData starts the
 * first requests. ArticlePresenter2 answers through this class's view callbacks, which replace or
 * extend the shared articles list and hand it again to ArticleAdapter and ArticleActionHelper.
 * Deletes, collects, boosts, donations, demand edits and article edits arrive as EventBus events
 * and patch the in-memory list in place.
 */
package com.cydevia.miks.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cydevia.miks.R;
import com.cydevia.miks.api.model.ArticleInfo;
import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.api.model.Mention;
import com.cydevia.miks.api.model.SupCommentInfo;
import com.cydevia.miks.api.model.UserMessageBean;
import com.cydevia.miks.api.response.ArticlesResponse;
import com.cydevia.miks.api.response.CollectResponse;
import com.cydevia.miks.api.response.CommentUserResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.TipOffsResponse;
import com.cydevia.miks.api.response.UserMessageResponse;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.RefreshActivity;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.event.CommentDraft;
import com.cydevia.miks.event.NamedCount;
import com.cydevia.miks.event.OptionGroup;
import com.cydevia.miks.presenter.ArticleEditPresenter;
import com.cydevia.miks.presenter.ArticlePresenter2;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.main.common.ArticleActionHelper;
import com.cydevia.miks.ui.main.common.ArticleAdapter;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.LetterAvatarUtil;
import com.cydevia.miks.util.ScreenUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.util.ImageLoader;
import com.cydevia.miks.widget.NoAlphaItemAnimator;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/user/detail")
public class UserMessageActivity extends RefreshActivity implements View.OnClickListener, ArticlePresenter2.ArticleView,
        ArticleEditPresenter.ArticleEditView {

    @BindView(R.id.group_iv_back)
    ImageView mGroupIvBack;
    @BindView(R.id.group_tv_name)
    TextView mGroupTvName;
    @BindView(R.id.group_scroll)
    NestedScrollView mGroupScroll;
    @BindView(R.id.group_refreshLayout)
    SmartRefreshLayout mGroupRefreshLayout;
    @BindView(R.id.head_user_message)
    View mHeadUserMessage;
    @BindView(R.id.ll_user_message_content)
    LinearLayout mLlUserMessageContent;
    @BindView(R.id.line_top)
    View mLineTop;
    @BindView(R.id.rl_content_demand)
    RelativeLayout mRlContentDemand;
    @BindView(R.id.rl_content_group)
    RelativeLayout mRlContentGroup;
    @BindView(R.id.rv_user_article)
    RecyclerView mRvUserArticle;
    @BindView(R.id.tv_title_user_article)
    TextView mTvTitleUserArticle;
    @BindView(R.id.iv_user_head)
    RoundedImageView mIvUserHead;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.rv_group_user_create)
    RecyclerView mRvGroupUserCreate;
    @BindView(R.id.tv_title_create_group)
    TextView mTvTitleCreateGroup;
    @BindView(R.id.tv_title_demand)
    TextView mTvTitleDemand;
    @BindView(R.id.iv_icon_add)
    ImageView mIvIconAdd;
    @BindView(R.id.iv_icon_edit_demand)
    ImageView mIvIconEditDemand;
    @BindView(R.id.cl_demand_content)
    ConstraintLayout mClDemandContent;
    @BindView(R.id.cl_add_demand)
    ConstraintLayout mClAddDemand;
    @BindView(R.id.tv_demand_content)
    TextView mTvDemandContent;
    @BindView(R.id.tv_hint_add_demand)
    TextView mTvHintAddDemand;
    /**
     * Set from the "user_id" extra. Comparing it with the signed-in user's out_uid chooses the
     * "my" titles and the add-demand prompt; a null userId makes that comparison false, so the
     * page is treated as another user's.
     */
    @Autowired(name = "user_id")
    public String userId;
    /**
     * Set from the "in_type" extra; IN_TYPE_COLLECT selects collect mode and any other value
     * selects profile mode. With no extra it stays at Java's int default of 0.
     */
    @Autowired(name = "in_type")
    public int inType;

    /**
     * Count of pages loaded so far. A refresh sets it to 1 and each load-more adds one, and
     * onLoadMore sends it as the page index; e.g. after a refresh, load-more asks for page 1 and,
     * on success, page becomes 2.
     */
    private int page = 0;
    private GroupListAdapter groupAdapter;

    private List<GroupDetailInfo> groups;
    /**
     * One list shared with the adapter and the action helper. Full loads assign a new list object,
     * so every callback that changes it calls setData and setArticles again to keep all three
     * holding the same reference.
     */
    private List<ArticleInfo> articles;
    private ArticleAdapter articleAdapter;
    private ArticleActionHelper articleActionHelper;
    private LinearLayoutManager groupLayoutManager;
    /**
     * Maps an adapter position to the item view whose praise tap was disabled, so the matching
     * result or error callback can make it clickable again. A later tap at the same position
     * replaces the entry.
     */
    private Map<Integer, View> itemViews;
    private ArticlePresenter2 articlePresenter;
    /**
     * Starts empty and is overwritten from personal_request or a NamedCount event;
     * updateDemandVisibility reads it to pick which demand row to show.
     */
    private String demandText = "";
    /**
     * Must be set before initView, because setupArticleList passes it to the ArticleAdapter
     * constructor.
     */
    private String articleSource = "";
    private String userName = "";

    /**
     * Two-element buffer reused on every scroll by getLocationOnScreen; it is allocated in
     * onCreate before the scroll listener can fire.
     */
    int[] location;
    /**
     * Screen density, used to turn a pixel position into dp.
     */
    private float density;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    protected boolean showClipPopup() {
        return true;
    }

    /**
     * Collect mode hides the user header, shows the top divider and sets the favorites title. Only
     * profile mode attaches the demand listeners, builds the group list and adds the scroll
     * listener.
     */
    private void initView() {
        mGroupIvBack.setOnClickListener(this);
        if (inType == ActionCode.IN_TYPE_COLLECT) {
            mLlUserMessageContent.setVisibility(View.GONE);
            mLineTop.setVisibility(View.VISIBLE);
            mTvTitleUserArticle.setVisibility(View.GONE);
            mGroupTvName.setText(getResources().getString(R.string.mine_favorite));
        } else {
            mLlUserMessageContent.setVisibility(View.VISIBLE);
            mLineTop.setVisibility(View.GONE);
            mTvTitleUserArticle.setVisibility(View.VISIBLE);
            mIvIconAdd.setOnClickListener(this);
            mTvHintAddDemand.setOnClickListener(this);
            mIvIconEditDemand.setOnClickListener(this);
            if (MiksApplication.getUserInfoBean().getOut_uid().equals(userId)) {
                mTvTitleCreateGroup.setText(getResources().getString(R.string.title_i_created));
                mTvTitleUserArticle.setText(getResources().getString(R.string.title_article_my_article));
                mTvTitleDemand.setText(getResources().getString(R.string.title_my_demand));
            } else {
                mTvTitleCreateGroup.setText(getResources().getString(R.string.title_user_created));
                mTvTitleUserArticle.setText(getResources().getString(R.string.title_article_user_article));
                mTvTitleDemand.setText(getResources().getString(R.string.title_user_demand));
            }
            setupGroupList();
            setupScrollListener();
        }
        // Refresh always asks for page 0 with 20 items, and in profile mode it also reloads the
        // user info. Load-more asks for the current page. The final argument is false for refresh
        // and true for load-more.
        mGroupRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (inType == ActionCode.IN_TYPE_COLLECT) {
                    articlePresenter.loadCollects(0, 20, 1, false);
                } else {
                    articlePresenter.loadArticlePage(System.currentTimeMillis(), 0, 20, userId, 1, false);
                    articlePresenter.loadUserInfo(userId, AppConstants.FLAG_ON, 0, 20);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (inType == ActionCode.IN_TYPE_COLLECT) {
                    articlePresenter.loadCollects(page, 20, 1, true);
                } else {
                    articlePresenter.loadArticlePage(System.currentTimeMillis(), page, 20, userId, 1, true);
                }
            }
        });
        setupArticleList();
    }

    private void setupScrollListener() {
        mGroupScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // getLocationOnScreen writes x and y in pixels into location. Dividing y by
                // density gives dp; e.g. at density 3.0, y = 150 px gives 50 dp, below 54, so the
                // name shows, while y = 300 px gives 100 dp and the title is cleared.
                mTvUserName.getLocationOnScreen(location);
                // show the user name in the title bar once the name row scrolls under it
                if (location[1] / density < 54F) {
                    mGroupTvName.setText(userName);
                } else {
                    mGroupTvName.setText("");
                }
            }
        });
    }

    /**
     * Collect mode requests the first 20 collects. Profile mode starts two chains:
     * onArticlesLoaded then requests page 0 of articles, and onUserMessagesLoaded then requests
     * the user info.
     */
    private void loadInitialData() {
        if (inType == ActionCode.IN_TYPE_COLLECT) {
            articlePresenter.loadCollects(0, 20, 1, false);
        } else {
            articlePresenter.loadArticles(userId);
            articlePresenter.loadUserMessages(userId);
        }
    }

    // 设置圈子列表
    private void setupGroupList() {
        // Horizontal, non-reversed list for the user's groups.
        groupLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvGroupUserCreate.setLayoutManager(groupLayoutManager);
        groups = new ArrayList<>();
        groupAdapter = new GroupListAdapter(this, groups);
        mRvGroupUserCreate.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener(new GroupListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The event is tagged with the signed-in user's out_uid, not with the viewed
                // userId.
                trackEvent("personalInfo_group_click", "userId", MiksApplication.getUserInfoBean().getOut_uid());
                // Ignores a position past the current groups list, which can be replaced when user
                // info loads.
                if (groups.size() > position) {
                    Intent intent = new Intent(UserMessageActivity.this, GroupDetailActivity.class);
                    // The group_id extra is added only when the id is non-empty; otherwise
                    // GroupDetailActivity starts without one.
                    if (!TextUtils.isEmpty(groups.get(position).getGroup_id())) {
                        intent.putExtra("group_id", groups.get(position).getGroup_id());
                    }
                    startActivity(intent);
                }
            }
        });
    }

    // 设置文章列表
    private void setupArticleList() {
        articles = new ArrayList<>();
        articleAdapter = new ArticleAdapter(this, articles, ArticleAdapter.MODE_ARTICLE_DETAIL, this, articleSource);
        mRvUserArticle.setLayoutManager(new LinearLayoutManager(this));
        mRvUserArticle.setAdapter(articleAdapter);
        mRvUserArticle.setItemAnimator(new NoAlphaItemAnimator());
        itemViews = new LinkedHashMap<>();

        articleAdapter.setItemListener(new ArticleAdapter.ItemActionListener() {
            @Override
            public void onPraiseClick(int position, View itemView) {
                // Disables the view so repeated taps can't fire again before a result;
                // onCommentPosted, onReportResult or onErrorWithCode turns it back on.
                itemView.setClickable(false);
                itemViews.put(position, itemView);
                // If the user already has a boost on this article, submitReport is sent with that
                // boost's comment_id and a success leads to BOOST_REMOVE. Otherwise postComment
                // sends EMOJI_SMILE and the result leads to BOOST_ADD. The position travels with
                // the request so the callback can find the row again.
                if (articles.get(position).getMy_boost() != null) {
                    articlePresenter.submitReport(articles.get(position).getArticle_id(),
                            articles.get(position).getMy_boost().getComment_id(), position);
                } else {
                    articlePresenter.postComment(articles.get(position).getArticle_id(),
                            AppConstants.EMOJI_SMILE, "", AppConstants.COMMENT_TYPE, "", null, position);
                }
            }

            @Override
            public void onManageClick(ArticleInfo articleInfo, int position) {
                // Opens the helper's operation dialog for this row; the helper finds the article
                // through the list given by setArticles.
                articleActionHelper.showOperationDialog(position, false, false, true);
            }
        });
    }

    /**
     * Chooses one of three states. If the text is null, empty or only whitespace (e.g. "  " trims
     * to ""), the owner sees the add prompt and for other users the section is hidden. Any other
     * text shows the content row with that text. isEmpty runs first, so trim is never called on
     * null.
     */
    private void updateDemandVisibility() {
        if (TextUtils.isEmpty(demandText) || TextUtils.isEmpty(demandText.trim())) {
            if (MiksApplication.getUserInfoBean().getOut_uid().equals(userId)) {
                mRlContentDemand.setVisibility(View.VISIBLE);
                mClAddDemand.setVisibility(View.VISIBLE);
                mClDemandContent.setVisibility(View.GONE);
            } else {
                mRlContentDemand.setVisibility(View.GONE);
            }
        } else {
            mRlContentDemand.setVisibility(View.VISIBLE);
            mClAddDemand.setVisibility(View.GONE);
            mClDemandContent.setVisibility(View.VISIBLE);
            mTvDemandContent.setText(demandText);
        }
    }

    @Override
    public void showTipoffError(Throwable cause) {
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(cause));
    }

    @Override
    public void showTipoffResult(TipOffsResponse tipOff) {
        ToastUtils.showToast(this, getResources().getString(R.string.report_success), Toast.LENGTH_SHORT);
    }

    @Override
    public void showFetchError(Throwable cause) {
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(cause));
    }

    /**
     * After a delete succeeds, a DELETE CommentDraft is posted. This activity also receives it in
     * onMessageEvent(CommentDraft), which removes the row, and other subscribers get the same
     * event.
     */
    @Override
    public void showFetchResult(final Resp<String> status, final String articleId) {
        ToastUtils.showToast(this, getResources().getString(R.string.delete_article_success), Toast.LENGTH_SHORT);
        EventBus.getDefault().post(new CommentDraft(articleId, AppConstants.MenuAction.DELETE, 1));
    }

    @Override
    public void showStatusError(Throwable cause) {
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(cause));
    }

    @Override
    public void showCollectError(Throwable cause) {
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(cause));
    }

    @Override
    public void showStatusResult(Resp<Object> status, boolean tag, String articleId, int index, int position) {

    }

    @Override
    public void showCollectResult(final Resp<String> status, final String articleId) {
        ToastUtils.showToast(this, getResources().getString(R.string.has_collect), Toast.LENGTH_SHORT);
        // CODE_COLLECTED travels in the event's position slot; the COLLECT handler writes it into
        // is_collect.
        EventBus.getDefault().post(new CommentDraft(articleId, AppConstants.MenuAction.COLLECT,
                AppConstants.CODE_COLLECTED));
    }

    @Override
    public void showRemoveError(Throwable cause) {
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(cause));
    }

    @Override
    public void showRemoveResult(final Resp<String> status, final String articleId) {
        ToastUtils.showToast(this, getResources().getString(R.string.has_dis_collect), Toast.LENGTH_SHORT);
        EventBus.getDefault().post(new CommentDraft(articleId, AppConstants.MenuAction.COLLECT,
                AppConstants.CODE_UNCOLLECTED));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers only run while
        // the activity exists.
        EventBus.getDefault().register(this);
        articlePresenter = new ArticlePresenter2(this);
        // articles is still null here because setupArticleList runs later in initView; the helper
        // gets the real list through setArticles calls.
        articleActionHelper = new ArticleActionHelper(this, this, articles, ActionCode.FROM_USER_MESSAGE);
        location = new int[2];
        density = ScreenUtils.getDisplayMetrics(this).density;
        // Picks the source label for the adapter: collect mode, the signed-in user's own profile,
        // or another user's profile.
        if (inType == ActionCode.IN_TYPE_COLLECT) {
            articleSource = "my_collect_article";
        } else if (MiksApplication.getUserInfoBean().getOut_uid().equals(userId)) {
            articleSource = "my_article_list";
        } else {
            articleSource = "user_article_list";
        }
        initView();
        loadInitialData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OptionGroup content) {
        if (content == null || TextUtils.isEmpty(content.subtitle)) {
            return;
        }
        for (int i = 0; i < articles.size(); i++) {
            if (articles.get(i).getArticle_id().equals(content.subtitle)) {
                articles.get(i).setContent(content.url);
                articles.get(i).setAbstractX(content.url);
                if (content.entries != null && content.entries.size() > 0) {
                    if (articles.get(i).getMentions() == null) {
                        articles.get(i).setMentions(new ArrayList<>());
                    }
                    for (int k = 0; k < content.entries.size(); k++) {
                        Mention mention = new Mention();
                        mention.setOut_uid(content.entries.get(k).get("out_uid"));
                        mention.setName(content.entries.get(k).get("name"));
                        articles.get(i).getMentions().add(mention);
                    }
                }
                // The adapter and helper are given the list again and only the changed row is
                // redrawn.
                articleAdapter.setData(articles);
                articleAdapter.notifyItemChanged(i);
                articleActionHelper.setArticles(articles);
                break;
            }
        }
    }

    @Override
    public void onUserInfoError(Throwable cause) {
        // When user info fails, only the groups section is hidden; the demand section stays as it
        // was.
        mRlContentGroup.setVisibility(View.GONE);
    }

    /**
     * The name is applied only when non-empty, so userName keeps its previous value otherwise. The
     * avatar uses the image URL when present. Without one, it draws a 500-size letter avatar from
     * the name's first character upper-cased ("alice" gives "A"). With neither, the current image
     * is left in place.
     */
    private void bindUserHeader(UserMessageResponse resp) {
        if (!TextUtils.isEmpty(resp.getData().getName())) {
            userName = resp.getData().getName();
            mTvUserName.setText(userName);
        }
        if (!TextUtils.isEmpty(resp.getData().getHead_img_url())) {
            ImageLoader.display(this, mIvUserHead, resp.getData().getHead_img_url(), SizeConstants.HEAD_IMAGE_SIZE,
                    R.drawable.ico_avatar);
        } else if (!TextUtils.isEmpty(resp.getData().getName())) {
            mIvUserHead.setImageBitmap(LetterAvatarUtil.createAvatar(
                    this, resp.getData().getName().substring(0, 1).toUpperCase(),
                    500));
        }
    }

    @Override
    public void onArticlesPageLoaded(final ArticlesResponse resp, boolean isLoadMore) {
        if (isLoadMore) {
            page++;
            mGroupRefreshLayout.finishLoadMore();
            articles.addAll(resp.getData());
        } else {
            hideLoading();
            page = 1;
            mGroupRefreshLayout.finishRefresh();
            articles = resp.getData();
        }
        if (articles.size() == 0) {
            showError(getResources().getString(R.string.empty), R.drawable.wuneirong);
        } else {
            hideEmpty();
        }
        articleAdapter.setData(articles);
        articleActionHelper.setArticles(articles);
        articleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUserMessagesLoaded(UserMessageResponse resp) {
        if (resp != null && resp.getData() != null) {
            demandText = resp.getData().getPersonal_request();
            bindUserHeader(resp);
            updateDemandVisibility();
            if (resp.getData().getGroups() != null && resp.getData().getGroups().size() > 0) {
                mRlContentGroup.setVisibility(View.VISIBLE);
                groups = resp.getData().getGroups();
                groupAdapter.setData(groups);
                groupAdapter.notifyDataSetChanged();
            } else {
                mRlContentGroup.setVisibility(View.GONE);
            }
        }
        articlePresenter.loadUserInfo(userId, AppConstants.FLAG_ON, 0, 20);
    }

    @Override
    public void onClick(View v) {
        // Both demand buttons drop taps that ClickThrottle reports as too quick. Edit opens
        // DemandEditActivity with DEMAND_EDIT and the current text, add opens it with DEMAND_ADD
        // only, and back closes the screen.
        switch (v.getId()) {
            case R.id.iv_icon_edit_demand:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                Intent intentOne = new Intent(this, DemandEditActivity.class);
                intentOne.putExtra("type", ActionCode.DEMAND_EDIT);
                intentOne.putExtra("demand", demandText);
                startActivity(intentOne);
                break;
            case R.id.iv_icon_add:
            case R.id.tv_hint_add_demand:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                Intent intentTwo = new Intent(this, DemandEditActivity.class);
                intentTwo.putExtra("type", ActionCode.DEMAND_ADD);
                startActivity(intentTwo);
                break;
            case R.id.group_iv_back:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final NamedCount content) {
        if (content == null) {
            return;
        }
        demandText = content.name;
        updateDemandVisibility();
    }

    @Override
    public void onUserInfoLoaded(UserMessageResponse resp) {
        UserMessageBean info = resp.getData();
        if (info == null) {
            mRlContentGroup.setVisibility(View.GONE);
            mRlContentDemand.setVisibility(View.GONE);
            return;
        }
        demandText = info.getPersonal_request();
        bindUserHeader(resp);
        updateDemandVisibility();
        if (info.getGroups() == null || info.getGroups().size() == 0) {
            mRlContentGroup.setVisibility(View.GONE);
        } else {
            mRlContentGroup.setVisibility(View.VISIBLE);
            groups = info.getGroups();
            groupAdapter.setData(groups);
            groupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCollectsLoaded(final CollectResponse resp, boolean isLoadMore) {
        if (isLoadMore) {
            page++;
            mGroupRefreshLayout.finishLoadMore();
            if (resp.getData() == null || resp.getData().getData() == null) {
            } else {
                articles.addAll(resp.getData().getData());
            }
        } else {
            hideLoading();
            page = 1;
            mGroupRefreshLayout.finishRefresh();
            if (resp.getData() == null || resp.getData().getData() == null) {
            } else {
                articles = resp.getData().getData();
            }
        }
        if (articles.size() == 0) {
            showError(getResources().getString(R.string.empty), R.drawable.wuneirong);
        } else {
            hideEmpty();
        }
        articleAdapter.setData(articles);
        articleActionHelper.setArticles(articles);
        articleAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final CommentDraft content) {
        if (content == null || TextUtils.isEmpty(content.content)) {
            return;
        }
        int index = -1;
        switch (content.contentType) {
            case DELETE:
                index = findArticleIndex(content.content);
                if (index != -1) {
                    articles.remove(index);
                    articleAdapter.setData(articles);
                    // notifyItemRemoved and a range change from index to the end make the rows
                    // after the removed one rebind with their new positions; e.g. removing index 1
                    // of 5 leaves 4 items and refreshes range (1, 3).
                    articleAdapter.notifyItemRemoved(index);
                    articleAdapter.notifyItemRangeChanged(index, articles.size() - index);
                    articleActionHelper.setArticles(articles);
                }
                break;
            case COLLECT:
                index = findArticleIndex(content.content);
                if (index == -1) {
                    break;
                }
                // In collect mode the row is removed from the list, whichever code position holds.
                // Otherwise only the item's is_collect is updated and no redraw is requested.
                if (inType == ActionCode.IN_TYPE_COLLECT) {
                    articles.remove(index);
                    articleAdapter.setData(articles);
                    articleAdapter.notifyItemRemoved(index);
                    articleAdapter.notifyItemRangeChanged(index, articles.size() - index);
                } else {
                    // position carries the new is_collect: CODE_COLLECTED or CODE_UNCOLLECTED.
                    articles.get(index).setIs_collect(content.position);
                }
                articleActionHelper.setArticles(articles);
                break;
            case BOOST:
                index = findArticleIndex(content.content);
                if (index == -1) {
                    break;
                }
                // BOOST_ADD stores the new boost as my_boost and puts it first in boosts, creating
                // the list if it is null.
                if (content.position == AppConstants.BOOST_ADD) {
                    articles.get(index).setMy_boost(content.supComment);
                    if (articles.get(index).getBoosts() == null) {
                        List<SupCommentInfo> data1 = new ArrayList<>();
                        data1.add(content.supComment);
                        articles.get(index).setBoosts(data1);
                    } else {
                        articles.get(index).getBoosts().add(0, content.supComment);
                    }
                    articleAdapter.setData(articles);
                    articleAdapter.notifyItemChanged(index);
                } else if (content.position == AppConstants.BOOST_REMOVE) {
                    // Removing with no my_boost leaves the method at once. Otherwise the scan
                    // keeps the last boost whose comment_id matches my_boost, removes it if found,
                    // and then clears my_boost.
                    if (articles.get(index).getMy_boost() == null) {
                        return;
                    }
                    List<SupCommentInfo> data1 = articles.get(index).getBoosts();
                    if (data1 != null) {
                        int delete = -1;
                        for (int i = 0; i < data1.size(); i++) {
                            if (data1.get(i).getComment_id().equals(articles.get(index).getMy_boost().getComment_id())) {
                                delete = i;
                            }
                        }
                        if (delete != -1) {
                            articles.get(index).getBoosts().remove(delete);
                        }
                    }
                    articles.get(index).setMy_boost(null);
                    articleAdapter.setData(articles);
                    articleAdapter.notifyItemChanged(index);
                }
                break;
            case DONORS:
                index = findArticleIndex(content.content);
                if (index == -1) {
                    break;
                }
                // A donation adds exactly one to donate_num; the amount is not read from the
                // event.
                articles.get(index).setDonate_num(articles.get(index).getDonate_num() + 1);
                articleAdapter.setData(articles);
                articleAdapter.notifyItemChanged(index);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCommentPosted(final CommentUserResponse resp, int index) {
        if (itemViews.get(index) != null) {
            itemViews.get(index).setClickable(true);
        }
        if (articles.size() > index) {
            SupCommentInfo supInfo = new SupCommentInfo();
            supInfo.setCreator(resp.getData().getCreator());
            supInfo.setComment_id(resp.getData().getComment_id());
            EventBus.getDefault().post(new CommentDraft(articles.get(index).getArticle_id(),
                    AppConstants.MenuAction.BOOST, AppConstants.BOOST_ADD).withSupComment(supInfo));
        }
    }

    @Override
    public void onReportResult(final Resp<String> resp, int position) {
        if (itemViews.get(position) != null) {
            itemViews.get(position).setClickable(true);
        }
        // The response must read "Success", with any case, before BOOST_REMOVE is posted. The
        // constant is the receiver, so null data compares false.
        if ("Success".equalsIgnoreCase(resp.getData())) {
            if (articles.size() > position) {
                EventBus.getDefault().post(new CommentDraft(articles.get(position).getArticle_id(),
                        AppConstants.MenuAction.BOOST, AppConstants.BOOST_REMOVE));
            }
        }
    }

    @Override
    public void onErrorWithCode(Throwable cause, int position) {
        if (itemViews.get(position) != null) {
            itemViews.get(position).setClickable(true);
        }
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(cause));
    }

    @Override
    public void onLoadError(Throwable cause) {
        mGroupRefreshLayout.finishLoadMore();
        mGroupRefreshLayout.finishRefresh();
        hideLoading();
        if (articles.size() == 0) {
            handleError(cause, false);
        } else {
            hideEmpty();
            ToastUtils.showToast(this, ErrorUtils.getErrorMessage(cause));
        }
    }

    @Override
    public void onArticlesLoaded(ArticlesResponse resp) {
        if (resp == null || resp.getData().size() <= 0) {
        } else {
            hideLoading();
            articles = resp.getData();
            articleAdapter.setData(articles);
            articleActionHelper.setArticles(articles);
            articleAdapter.notifyDataSetChanged();
        }
        articlePresenter.loadArticlePage(System.currentTimeMillis(), 0, 20, userId, 1, false);
    }

    /**
     * Linear scan with no early exit, so the last match wins; e.g. ids [a, b, a] searched for a
     * give 2. Returns -1 when nothing matches.
     */
    private int findArticleIndex(String articleId) {
        int index = -1;
        for (int i = 0; i < articles.size(); i++) {
            if (articles.get(i).getArticle_id().equals(articleId)) {
                index = i;
            }
        }
        return index;
    }
}

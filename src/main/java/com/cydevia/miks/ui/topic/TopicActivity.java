/*
 * Shows a paged list of articles for one topic, with the topic string arriving as a launch extra.
 * ArticlesPresenter loads pages and calls back onArticlesLoaded or onArticlesError, which replace
 * or extend the shared articles list and hand it to both ArticleAdapter and
 * ArticleActionPresenter. Item actions go through ArticleActionPresenter. Its success callbacks
 * here post ArticleActionEvent objects rather than editing the list, and the ArticleActionEvent
 * subscriber applies those list changes. pendingRequests, keyed by article id, drops further boost
 * taps on an article until a boost or comment callback for that id clears its entry.
 */
package com.cydevia.miks.ui.topic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cydevia.miks.R;
import com.cydevia.miks.api.model.ArticleInfo;
import com.cydevia.miks.api.model.BoostTable;
import com.cydevia.miks.api.model.CreatorBean;
import com.cydevia.miks.api.model.Mention;
import com.cydevia.miks.api.model.SupCommentInfo;
import com.cydevia.miks.api.response.ArticlesResponse;
import com.cydevia.miks.api.response.CommentUserResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.TipOffsResponse;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.RefreshActivity;
import com.cydevia.miks.constant.ArticleEvents;
import com.cydevia.miks.constant.ArticleOptions;
import com.cydevia.miks.event.ArticleActionEvent;
import com.cydevia.miks.event.ArticleEditEvent;
import com.cydevia.miks.presenter.ArticleCallbacks;
import com.cydevia.miks.presenter.ArticlesPresenter;
import com.cydevia.miks.ui.main.common.ArticleActionPresenter;
import com.cydevia.miks.ui.main.common.ArticleAdapter;
import com.cydevia.miks.util.ErrorHandler;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.widget.NoAlphaItemAnimator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.j_2;
import com.scwang.smartrefresh.layout.f.e_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/topic_list")
public class TopicActivity extends RefreshActivity implements View.OnClickListener, ArticlesPresenter.ArticlesView, ArticleCallbacks.ArticleCallback {

    private static final String TAG = "TopicActivity";
    @BindView(R.id.group_iv_back)
    ImageView groupIvBack;
    @BindView(R.id.group_tv_name)
    TextView groupTvName;
    @BindView(R.id.rv_user_article)
    RecyclerView rvUserArticle;
    @BindView(R.id.group_refreshLayout)
    SmartRefreshLayout groupRefreshLayout;
    @BindView(R.id.root)
    FrameLayout root;

    /**
     * Set by TopicActivity$$ARouter$$Autowired.inject from the "topic" extra, and used both in the
     * title and in every load request.
     */
    @Autowired(name = "topic")
    public String topic;

    private ArticlesPresenter articlesPresenter;
    /**
     * Page to request on the next load-more. It is reset to 0 for a fresh load, set to 1 once a
     * fresh load returns, and incremented after each load-more result. Example: after the first
     * load returns, page is 1; load-more asks for page 1, and on success page becomes 2.
     */
    private int page = 0;
    private ArticleAdapter articleAdapter;
    /**
     * The list on screen. After it is replaced, the same reference must be handed to
     * articleAdapter and articleActionPresenter, which onArticlesLoaded does.
     */
    private List<ArticleInfo> articles;

    private ArticleActionPresenter articleActionPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic;
    }

    /**
     * Reads the bound views and both presenters, so onCreate calls it only after ButterKnife.bind
     * and presenter creation.
     */
    private void initView() {
        groupIvBack.setOnClickListener(this);
        groupTvName.setText(String.format(
                getResources().getString(R.string.topic_format), topic));
        // Of the two callbacks, a reloads from page 0 with isMore false, and b requests the
        // current page with isMore true.
        groupRefreshLayout.a(new e_2() {
            @Override
            public void a(j_2 refreshLayout) {
                // Writing page = 0 inside the argument list resets the counter and passes 0 in a
                // single step.
                articlesPresenter.loadArticles(0L, 8, topic, "", page = 0, 20, false);
            }

            @Override
            public void b(@NonNull j_2 refreshLayout) {
                articlesPresenter.loadArticles(0L, 8, topic, "", page, 20, true);
            }
        });
        initAdapter();
    }

    /**
     * Sends the same request as the a callback. The old list is not cleared here but only replaced
     * when the result arrives in onArticlesLoaded.
     */
    private void loadFirstPage() {
        articlesPresenter.loadArticles(0L, 8, topic, "", page=0, 20, false);

    }

    /**
     * Both the empty list and pendingRequests are created here, so they stay null until initView
     * runs.
     */
    private void initAdapter() {
        articles = new ArrayList<>();
        articleAdapter = new ArticleAdapter(this, articles, ArticleAdapter.TYPE_NORMAL, this, "");
        rvUserArticle.setLayoutManager(new LinearLayoutManager(this));
        rvUserArticle.setAdapter(articleAdapter);
        rvUserArticle.setItemAnimator(new NoAlphaItemAnimator());
        pendingRequests = new LinkedHashMap<>();
        articleAdapter.setOnItemActionListener(new ArticleAdapter.OnItemActionListener() {
            @Override
            public void onMoreClick(int index, View v) {
                articleActionPresenter.showMoreMenu(index, v);
            }

            @Override
            public void onBoostClick(int index, View v) {
                // A non-null entry means a boost for this article is still in flight. The tap is
                // dropped until a result, error or comment callback removes the entry.
                if (pendingRequests.get(articles.get(index).getArticle_id()) != null) {
                    return;
                }
                pendingRequests.put(articles.get(index).getArticle_id(), true);
                articleActionPresenter.boost(articles.get(index).getArticle_id(), false, "0", 1);
            }

            @Override
            public void onItemClick(ArticleInfo articleInfo, int index) {
                articleActionPresenter.openArticle(index, false, false, true);
            }
        });
    }

    @Override
    public void onDeleteError(Throwable throwable) {
        ErrorHandler.handle(this, throwable);
    }

    @Override
    public void onReportError(Throwable throwable) {
        ErrorHandler.handle(this, throwable);
    }

    @Override
    public void onCommentUserError(Throwable throwable) {
        ErrorHandler.handle(this, throwable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean enableStatusView() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        EventBus.f().e(this);
        // Both presenters must exist before initView and loadFirstPage, whose listeners and first
        // request call them.
        articlesPresenter = new ArticlesPresenter(this);
        articleActionPresenter =
                new ArticleActionPresenter(this, this, articles, ArticleOptions.LIST);

        initView();
        loadFirstPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.f().g(this);
    }

    /**
     * 编辑帖子成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArticleEditEvent event) {
        if (event == null || TextUtils.isEmpty(event.articleId)) {
            return;
        }
        // Thanks to the break, only the first article with a matching id is updated.
        for (int i = 0; i < articles.size(); i++) {
            if (articles.get(i).getArticle_id().equals(event.articleId)) {
                articles.get(i).setContent(event.content);
                // The edited text replaces both the full content and the abstract.
                articles.get(i).setAbstractX(event.content);
                if (event.mentions != null && event.mentions.size() > 0) {
                    if (articles.get(i).getMentions() == null) {
                        articles.get(i).setMentions(new ArrayList<>());
                    }
                    // Each mention map supplies out_uid and name. The new mentions are appended to
                    // any already on the article rather than replacing them.
                    for (int j = 0; j < event.mentions.size(); j++) {
                        Mention mention = new Mention();
                        mention.setOut_uid(event.mentions.get(j).get("out_uid"));
                        mention.setName(event.mentions.get(j).get("name"));
                        articles.get(i).getMentions().add(mention);
                    }
                }
                // The adapter and action presenter are given the list again before only position i
                // is redrawn.
                articleAdapter.setData(articles);
                articleAdapter.notifyItemChanged(i);
                articleActionPresenter.setData(articles);
                break;
            }
        }
    }

    @Override
    public void onCollectSuccess(Resp<String> result, String id) {
        ToastUtils.show(this, getResources().getString(R.string.has_collect), 0);
        // Posts a COLLECT event with status 1. The ArticleActionEvent subscriber then copies that
        // status into the article's is_collect.
        EventBus.f().c(
                new ArticleActionEvent(id, ArticleEvents.ActionType.COLLECT, 1));
    }

    @Override
    public void onCancelCollectSuccess(Resp<String> result, String id) {
        ToastUtils.show(this, getResources().getString(R.string.has_dis_collect), 0);
        // Status 0 here becomes the article's is_collect value in the subscriber.
        EventBus.f().c(
                new ArticleActionEvent(id, ArticleEvents.ActionType.COLLECT, 0));
    }

    @Override
    public void onCollectError(Throwable throwable) {
        ErrorHandler.handle(this, throwable);
    }

    @Override
    public void onCancelCollectError(Throwable throwable) {
        ErrorHandler.handle(this, throwable);
    }

    @Override
    public void onArticlesLoaded(ArticlesResponse data, int type, boolean isMore) {
        // Load-more appends to the existing list and advances page. A fresh load replaces the list
        // and sets page to 1, because page 0 has just been received.
        if (isMore) {
            page++;
            groupRefreshLayout.b();
            articles.addAll(data.getData());
        } else {
            hideLoading();
            page = 1;
            groupRefreshLayout.h();
            // This swaps the list reference, so the setData calls below are what keep the adapter
            // and action presenter on the new list.
            articles = data.getData();
        }
        // Emptiness is judged on the whole list, so a load-more that returns no items still shows
        // content if earlier pages had some.
        if (articles.size() == 0) {
            showEmpty(getResources().getString(R.string.empty), R.drawable.wuneirong);
        } else {
            showContent();
        }
        articleAdapter.setData(articles);
        articleActionPresenter.setData(articles);
        articleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentUserLoaded(CommentUserResponse result, int extra, String id) {
        // Clears the in-flight boost marker for this article so that another boost tap is
        // accepted.
        if (pendingRequests.get(id) != null) {
            pendingRequests.remove(id);
        }
        // 获取评论成功就抛出列表更新事件
        SupCommentInfo comment = new SupCommentInfo();
        comment.setCreator(result.getData().getCreator());
        comment.setComment_id(result.getData().getComment_id());
        // With status 1 the subscriber stores event.myBoost as the article's my_boost. No boost
        // table is attached, so the article keeps its existing one.
        EventBus.f().c(
                new ArticleActionEvent(id, ArticleEvents.ActionType.BOOST, 1).withComment(comment)
        );
    }

    /**
     * 列表操作事件，列表更新在这里处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArticleActionEvent event) {
        if (event == null || TextUtils.isEmpty(event.articleId)) {
            return;
        }
        switch (event.type) {
            case BOOST:
                int boostIndex = indexOfArticle(event.articleId);
                // A value of -1 means the article is not in this list, and the event is ignored.
                if (boostIndex != -1) {
                    // The boost table is overwritten only when the event carries one.
                    if (event.boostTable != null) {
                        articles.get(boostIndex).setBoost_table(event.boostTable);
                    }
                    // Any status other than 1, such as the 2 posted by onBoostResult, clears
                    // my_boost.
                    if (event.status == 1) {
                        articles.get(boostIndex).setMy_boost(event.myBoost);
                    } else {
                        articles.get(boostIndex).setMy_boost(null);
                    }
                    articleAdapter.setData(articles);
                    articleAdapter.notifyItemChanged(boostIndex);
                    articleActionPresenter.setData(articles);
                }
                break;
            case COLLECT:
                int collectIndex = indexOfArticle(event.articleId);
                if (collectIndex != -1) {
                    articles.get(collectIndex).setIs_collect(event.status);
                    articleAdapter.setData(articles);
                    articleAdapter.notifyItemChanged(collectIndex);
                }
                // Unlike the other branches, this runs even when the id was not found.
                articleActionPresenter.setData(articles);
                break;
            case DELETE:
                int deleteIndex = indexOfArticle(event.articleId);
                // 删除事件
                if (deleteIndex != -1) {
                    articles.remove(deleteIndex);
                    articleAdapter.setData(articles);
                    articleAdapter.notifyItemRemoved(deleteIndex);
                    // Rebinds the items that shifted up. Example: with 5 items and deleteIndex 1,
                    // 4 items remain, and positions 1 to 3 are rebound (count 4 - 1 = 3).
                    articleAdapter.notifyItemRangeChanged(deleteIndex, articles.size() - deleteIndex);
                    articleActionPresenter.setData(articles);
                }
                break;
            case DONORS:
                int donateIndex = indexOfArticle(event.articleId);
                // 打赏事件
                if (donateIndex != -1) {
                    // Adds one to the article's local donate count.
                    articles.get(donateIndex).setDonate_num(articles.get(donateIndex).getDonate_num() + 1);
                    articleAdapter.setData(articles);
                    articleAdapter.notifyItemChanged(donateIndex);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBoostResult(Resp<String> result, int extra, String id) {
        if (pendingRequests.get(id) != null) {
            pendingRequests.remove(id);
        }
        // Only data equal to "Success", ignoring case, posts an event. It carries status 2, which
        // the subscriber treats as clearing my_boost.
        if ("Success".equalsIgnoreCase(result.getData())) {
            // 点赞操作只抛出列表更新事件
            EventBus.f().c(
                    new ArticleActionEvent(id, ArticleEvents.ActionType.BOOST, 2)
            );
        }
    }

    @Override
    public void onBoostError(Throwable throwable, int extra, String id) {
        // A failed boost also clears the marker, so the user can tap again.
        if (pendingRequests.get(id) != null) {
            pendingRequests.remove(id);
        }
        ErrorHandler.handle(this, throwable);
    }

    @Override
    public void onError(Throwable throwable) {
        ErrorHandler.handle(this, throwable);
    }

    @Override
    public void onArticlesError(Throwable throwable, boolean isMore) {
        // Both refresh-layout calls get false after a failed load, whether it was a fresh load or
        // a load-more.
        groupRefreshLayout.i(false);
        groupRefreshLayout.e(false);
        hideLoading();
        // With nothing loaded, the error view replaces the list. Otherwise the existing items stay
        // and the error is only reported.
        if (articles.size() == 0) {
            showError(throwable, false);
        } else {
            showContent();
            ErrorHandler.handle(this, throwable);
        }
    }

    @Override
    public void onReportSuccess(TipOffsResponse result) {
        ToastUtils.show(this, getResources().getString(R.string.report_success), 0);
    }

    @Override
    public void onDeleteSuccess(Resp<String> result, String id) {
        ToastUtils.show(this, getResources().getString(R.string.delete_article_success), 0);
        // 只管抛出列表更新事件不管ui更新
        EventBus.f().c(
                new ArticleActionEvent(id, ArticleEvents.ActionType.DELETE, 1)
        );
    }

    @Override
    public void onCommentSent(BoostTable table, String id, String targetId, String commentId, int extra, int type, String content, int poi) {
        // Clears the boost marker for this article, as the boost callbacks do.
        if (pendingRequests.get(id) != null) {
            pendingRequests.remove(id);
        }

        // The comment is built locally from the sent values and the current user's name and
        // out_uid, so the list can show it without fetching it.
        SupCommentInfo comment = new SupCommentInfo();
        comment.setComment_content(content);
        comment.setComment_id(commentId);
        comment.setSource_parent_id(targetId);
        comment.setComment_type(extra);
        comment.setCreator(new CreatorBean(
                MiksApplication.getUserInfoBean().getUser_name(),
                MiksApplication.getUserInfoBean().getOut_uid()));
        comment.setArticle_id(id);
        // Types 1 and 3 post status 1, which keeps myBoost, and type 2 posts status 2, which
        // clears it. Any other type posts nothing. The attached table replaces the article's boost
        // table unless it is null.
        switch (type) {
            case 1:
            case 3:
                EventBus.f().c(
                        new ArticleActionEvent(id, ArticleEvents.ActionType.BOOST, 1).withComment(comment)
                                .withBoostTable(table));
                break;
            case 2:
                EventBus.f().c(
                        new ArticleActionEvent(id, ArticleEvents.ActionType.BOOST, 2).withComment(comment)
                                .withBoostTable(table));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCommentError(Throwable throwable, String id, String targetId, int extra) {
        if (pendingRequests.get(id) != null) {
            pendingRequests.remove(id);
        }

        ErrorHandler.handle(this, throwable);
    }

    @Override
    public void onCommentResult(Resp<Object> result, boolean success, String id, int sub_index, int extra) {

    }

    /**
     * Holds article ids that have an unfinished boost-related request. Only the presence of a key
     * is checked, and the stored value is always true.
     */
    private Map<String, Boolean> pendingRequests;

    /**
     * Scans the whole list and returns the last index whose article id equals id, or -1 if there
     * is none. The loop does not stop at the first match.
     */
    private int indexOfArticle(String id) {
        int result = -1;
        for (int i = 0; i < articles.size(); i++) {
            if (articles.get(i).getArticle_id().equals(id)) {
                result = i;
            }
        }
        return result;
    }
}

/*
 * Shows one article with its author, body, attachment card, images, donors, boosts and a paged
 * comment list, and lets the user comment, reply, like, boost, reward, collect, report, share and
 * manage it. onCreate finds the article id in a push bundle, a Parcelable article or plain extras.
 * It binds any Parcelable article at once, then always asks ArticlePresenter for the article and
 * the first comment page. Taps set index fields such as replyIndex, likeIndex and targetIndex and
 * call the presenter with a TYPE_ tag. The ArticleView callbacks read those fields and tags back,
 * change the local lists and the article, refresh the adapters and post CommentDraft events on
 * EventBus. Menus that open other popups go through handler message codes 1 to 4 with a short
 * delay.
 */
package com.cydevia.miks.ui.article;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cydevia.miks.R;
import com.cydevia.miks.api.model.ArticleInfo;
import com.cydevia.miks.api.model.CommentsData;
import com.cydevia.miks.api.model.DonorsBean;
import com.cydevia.miks.api.model.ErrorResp;
import com.cydevia.miks.api.model.Mention;
import com.cydevia.miks.api.model.NodeInfo;
import com.cydevia.miks.api.model.PushInfo;
import com.cydevia.miks.api.model.SupCommentInfo;
import com.cydevia.miks.api.response.ArticleResponse;
import com.cydevia.miks.api.response.CommentResponse;
import com.cydevia.miks.api.response.CommentUserResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.api.response.TipOffsResponse;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.base.RefreshActivity;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.event.CommentDraft;
import com.cydevia.miks.event.OptionGroup;
import com.cydevia.miks.event.PushEvent;
import com.cydevia.miks.plugin.ARoute.Router;
import com.cydevia.miks.presenter.ArticlePresenter;
import com.cydevia.miks.share.ShareContent;
import com.cydevia.miks.share.ShareListener;
import com.cydevia.miks.share.SharePopupWindow;
import com.cydevia.miks.ui.edit.MemberListActivity;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.ui.publish.PublishActivity;
import com.cydevia.miks.ui.statement.AwardActivity;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.DateUtil;
import com.cydevia.miks.util.DensityUtils;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.HtmlUtils;
import com.cydevia.miks.util.KeyboardUtils;
import com.cydevia.miks.util.LetterAvatarUtil;
import com.cydevia.miks.util.ScreenUtils;
import com.cydevia.miks.util.SpanUtil;
import com.cydevia.miks.util.StringUtils2;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.util.ImageLoader;
import com.cydevia.miks.widget.LollipopFixedWebView;
import com.cydevia.miks.widget.MsgEditText;
import com.cydevia.miks.widget.NoAlphaItemAnimator;
import com.cydevia.miks.widget.dialog.ArticleActionPopup;
import com.cydevia.miks.widget.dialog.CommentEditPopup;
import com.cydevia.miks.widget.dialog.TipOffsPopup;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.panpf.sketch.SketchImageView;

import net.moyokoo.diooto.config.DiootoConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/article/detail")
public class ArticleActivity extends RefreshActivity implements ArticlePresenter.ArticleView, View.OnClickListener {



    private static final String TAG = ArticleActivity.class.getSimpleName();
    /**
     * Prefix handed to MsgEditText.insertMention, so a picked member appears as "@" followed by
     * the name.
     */
    private static final String MENTION_PREFIX = "@";
    @BindView(R.id.title_article)
    TextView titleArticle;

    @BindView(R.id.content_fire_abs)
    View content_fire_abs;

    @BindView(R.id.fire_title_article)
    TextView fireTitleArticle;
    @BindView(R.id.fire_content_article)
    TextView fireContentArticle;
    @BindView(R.id.hot_article)
    TextView hotArticle;

    @BindView(R.id.article_link)
    View article_link;
    //标题 头像 名字 时间
    @BindView(R.id.group_iv_back)
    ImageView groupIvBack;
    @BindView(R.id.rl_award)
    RelativeLayout rlAward;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.image_article_head)
    RoundedImageView imageArticleHead;
    @BindView(R.id.text_article_name)
    TextView textArticleName;
    @BindView(R.id.text_article_time)
    TextView textArticleTime;
    @BindView(R.id.text_article_title)
    TextView textArticleTitle;
    @BindView(R.id.author_view)
    RelativeLayout authorView;
    @BindView(R.id.ll_head_into_group)
    LinearLayout llHeadIntoGroup;
    @BindView(R.id.group_iv_more)
    ImageView groupIvMore;
    //简述 链接
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.front_cover_right)
    RoundedImageView frontCoverRight;
    /**
     * Used only for non-plain content, which bindArticle loads as wrapped HTML; plain text goes to
     * tvContent instead.
     */
    @BindView(R.id.webview)
    LollipopFixedWebView mWebView;

    /**
     * Holds one SketchImageView per article image. Views are reused by index when bindArticle runs
     * again, so only the extra ones are inflated.
     */
    @BindView(R.id.ll_image_content)
    LinearLayout llImageContent;
    //dtcp
    @BindView(R.id.article_dtcp)
    LinearLayout articleDtcp;
    @BindView(R.id.article_tv_dtcp)
    TextView articleTvDtcp;
    //点赞布局
    @BindView(R.id.ll_praise_content)
    LinearLayout llPraiseContent;
    @BindView(R.id.article_rv_head)
    RecyclerView articleRvHead;
    //打赏文案
    @BindView(R.id.rl_award_content)
    RelativeLayout rlAwardContent;
    @BindView(R.id.iv_award)
    ImageView ivAward;
    @BindView(R.id.tv_award)
    TextView tvAward;
    /**
     * Donor avatars are added here by showAwards with growing start margins, so they overlap into
     * one row.
     */
    @BindView(R.id.rl_award_user)
    RelativeLayout rlAwardUser;
    @BindView(R.id.tv_award_hint)
    TextView tvAwardHint;

    @BindView(R.id.iv_comment_empty)
    ImageView ivCommentEmpty;
    @BindView(R.id.rl_comment_empty)
    RelativeLayout rlCommentEmpty;
    @BindView(R.id.comment_tv_no_more)
    TextView commentTvNomore;

    @BindView(R.id.article_comment_content)
    RecyclerView articleCommentContent;
    @BindView(R.id.article_ll_root)
    RelativeLayout articleLlRoot;
    //底部
    @BindView(R.id.bottom_edit_comment)
    TextView bottomEditComment;
    @BindView(R.id.bottom_edit_praise)
    ImageView bottomEditPraise;
    @BindView(R.id.bottom_edit_collect)
    ImageView bottomEditCollect;
    @BindView(R.id.bottom_edit_fenxiang)
    ImageView bottomEditFenxiang;
    //评论文案
    @BindView(R.id.view_comment_title)
    TextView viewCommentTitle;
    @BindView(R.id.view_comment)
    View viewComment;
    /**
     * Besides the text, sendComment reads the mentions collected by this field and sends them with
     * the comment.
     */
    @BindView(R.id.view_comment_edit)
    MsgEditText viewCommentEdit;
    @BindView(R.id.view_comment_mention)
    TextView viewCommentMention;
    @BindView(R.id.view_comment_send)
    TextView viewCommentSend;

    @BindView(R.id.view_edit_container)
    LinearLayout viewEditContainer;

    @BindView(R.id.group_refreshLayout)
    SmartRefreshLayout groupRefreshLayout;
    @BindView(R.id.group_scroll)
    NestedScrollView groupScroll;


    private CommentAdapter commentAdapter;
    private ArticlePresenter presenter;
    private CommentEditPopup commentMenu;
    private TipOffsPopup operateMenu;

    /**
     * Starts empty and is replaced from the intent in onCreate and from each loaded article. It is
     * sent with collect and uncollect requests and to the member picker for mentions.
     */
    private String groupId = "";
    /**
     * The ARouter injector writes this from the "article_id" extra, but onCreate assigns it again
     * from whichever intent source is present.
     */
    @Autowired(name = "article_id")
    public String articleId;
    // page limit = 20
    private int page = 0;
    /**
     * Top-level comments, the same list instance the adapter was built with. reply, like and
     * target indices all point into it, so they go stale if the list is merged or trimmed between
     * a tap and its callback.
     */
    private List<SupCommentInfo> comments;
    /**
     * Set after a comment is added locally and cleared by every comment load. It makes the next
     * load-more step back one page.
     */
    public boolean hasNewComment = false;
    /**
     * -1 means no reply target. onAuthorClick sets these three, sendComment reads them to pick the
     * parent and recipient, and onCommentPosted reads them to place the new comment before
     * resetting them to -1/false.
     */
    public int replyIndex = -1;
    public int replySubIndex = -1;
    public boolean replyToSub = false;
    /**
     * Comment that the pending like or unlike belongs to. onCommentPosted and onActionDone read it
     * under TYPE_LIKE, and likeSubIndex >= 0 means a sub comment.
     */
    public int likeIndex = -1;
    public int likeSubIndex = -1;
    public boolean likeIsSub = false;
    /**
     * Comment chosen from the manage menu. Its remove and report actions look the comment up again
     * through these indices when they run.
     */
    public int targetIndex = -1;
    public int targetSubIndex = -1;
    /**
     * Cleared when the boost button starts a request and set back in the boost callbacks and
     * onActionError, so repeated taps send one request at a time.
     */
    private boolean praiseEnabled = true;
    /**
     * Request tags passed to postComment and updateStatus and handed back to onCommentPosted and
     * onActionDone, which branch on them to tell a comment, boost, reward or like result apart.
     */
    private int TYPE_COMMENT = 1, TYPE_BOOST = 2, TYPE_AWARD = 3, TYPE_LIKE = 4;
    /**
     * Users who boosted the article. It is replaced from each comment response whose boost_count
     * is above 0, and changed in place when this user boosts or unboosts.
     */
    private List<SupCommentInfo> boosts;
    private BoostAdapter boostAdapter;

    /**
     * Blocks a second collect or uncollect request from the bottom bar until a collect or feedback
     * callback sets it back to true.
     */
    private boolean collectEnabled = true;
    /**
     * Never null after onCreate, because showAwards reads its size. bindArticle replaces it only
     * when the article brings a non-empty list, and a local reward prepends to it.
     */
    private List<DonorsBean> donors;
    /**
     * True only when the launch intent carried an articleInfo bundle with from_group set. initView
     * then hides the "into group" header.
     */
    private boolean fromGroup;

    /**
     * Image views in the same order as article.getImages(), passed to the image viewer as the
     * views it opens from.
     */
    private View[] imageViews;

    /**
     * Used to size images as the screen width minus 16dp on each side. For example, 1080px at
     * density 3 gives 1080 - 96 = 984px.
     */
    private int screenWidth;
    private float density;

    /**
     * Null until a Parcelable article arrives with the intent or the first load succeeds, which is
     * why most click branches check it first.
     */
    private ArticleInfo article;
    /**
     * Built on the first share and kept, so the ShareContent it holds is taken from the article as
     * it was at that first share.
     */
    private SharePopupWindow sharePopup;


    /**
     * Must run after ButterKnife.bind and after comments is created in onCreate, because the
     * adapter keeps that list and the listeners use the bound views.
     */
    private void initView() {
        groupRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads both the article and page 0 of the comments.
                loadComments();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 本地新增过评论时 回退一页再加载
                if(hasNewComment && page > 0){
                    page--;
                }
                // Passing true makes onCommentsLoaded add 1 to page instead of setting it to 1.
                presenter.loadComments(articleId, page, 20, true);
            }
        });

        if(fromGroup){
            llHeadIntoGroup.setVisibility(View.GONE);
        }else{
            llHeadIntoGroup.setVisibility(View.VISIBLE);
        }
        groupIvBack.setOnClickListener(this);
        rlAward.setOnClickListener(this);
        content_fire_abs.setOnClickListener(this);
        bottomEditComment.setOnClickListener(this);
        bottomEditPraise.setOnClickListener(this);
        bottomEditCollect.setOnClickListener(this);
        bottomEditFenxiang.setOnClickListener(this);
        article_link.setOnClickListener(this);
        groupIvMore.setOnClickListener(this);
        articleDtcp.setOnClickListener(this);
        imageArticleHead.setOnClickListener(this);
        llHeadIntoGroup.setOnClickListener(this);
        viewCommentMention.setOnClickListener(this);
        viewCommentSend.setOnClickListener(this);
        viewComment.setOnClickListener(this);
        // The adapter receives the same list object that later setData calls pass, so changes to
        // comments are what it shows after each notify call.
        commentAdapter = new CommentAdapter(this, comments);
        articleCommentContent.setLayoutManager(new LinearLayoutManager(this));
        articleCommentContent.setAdapter(commentAdapter);
        articleCommentContent.setItemAnimator(new NoAlphaItemAnimator());
        commentAdapter.setListener(new CommentAdapter.OnCommentActionListener() {
            @Override
            public void onPraiseClick(int index, int subIndex, boolean isSubCommend) {
                likeIndex = index;
                likeSubIndex = subIndex;
                likeIsSub = isSubCommend;
                if(isSubCommend){
                    if(TextUtils.isEmpty(comments.get(index).getSub_comments().get(subIndex).getLike_id())){
                        presenter.postComment(articleId, AppConstants.EMOJI_SMILE, comments.get(index).getSub_comments().get(subIndex).getComment_id(), AppConstants.COMMENT_LIKE, "", null, TYPE_LIKE);
                    }else{
                        presenter.updateStatus(articleId, comments.get(index).getSub_comments().get(subIndex).getLike_id(), TYPE_LIKE);
                    }
                }else{
                    if(TextUtils.isEmpty(comments.get(index).getLike_id())){
                        presenter.postComment(articleId, AppConstants.EMOJI_SMILE, comments.get(index).getComment_id(), AppConstants.COMMENT_LIKE, "", null, TYPE_LIKE);
                    }else{
                        presenter.updateStatus(articleId, comments.get(index).getLike_id(), TYPE_LIKE);
                    }
                }
            }

            @Override
            public void onAuthorClick(int index, int subIndex, boolean isSubCommend) {
                replyIndex = index;
                replySubIndex = subIndex;
                replyToSub = isSubCommend;
                showCommentInput();
            }

            @Override
            public void onManageClick(int index, int subIndex, boolean isSubCommend) {

                targetIndex = index;
                targetSubIndex = subIndex;
                replyToSub = isSubCommend;
                boolean manage = false;
                // is_manager equal to 1 enables the manager options. Ownership below compares the
                // current user's out_uid with the creator of the sub comment when subIndex >= 0,
                // and with the top comment's creator otherwise.
                if(article.getIs_manager() == 1){
                    manage = true;
                }
                boolean isOwn = false;
                if(subIndex>=0){
                    if(MiksApplication.getUserInfoBean().getOut_uid().equals(comments.get(index).getSub_comments().get(subIndex).getCreator().getOut_uid())){
                        isOwn = true;
                    }
                }else{
                    if(MiksApplication.getUserInfoBean().getOut_uid().equals(comments.get(index).getCreator().getOut_uid())){
                        isOwn = true;
                    }
                }
                showCommentMenu(manage, isOwn, isSubCommend);
            }
        });
    }

    /**
     * Undoes showCommentInput: hides the overlay, clears the draft and sets the status bar back to
     * white from the mask color.
     */
    private void resetCommentBar() {
        viewComment.setVisibility(View.GONE);
        viewCommentEdit.setText("");
        ImmersionBar.with(this).statusBarColor(R.color.color_white_primary).statusBarDarkFont(true).init();
        hideKeyboard(viewCommentEdit);
    }

    /**
     * Reloads the article as well as the first page. With more=false a non-empty response sets
     * page to 1.
     */
    private void loadComments() {
        presenter.loadArticle(articleId);
        presenter.loadComments(articleId, 0, 20, false);
    }

    /**
     * Acts as a toggle. Without my_boost it posts a FEEDBACK_GOOD comment tagged TYPE_BOOST. With
     * one it deletes that comment by id, and onActionDone removes it locally. praiseEnabled is set
     * back in those callbacks.
     */
    private void praiseArticle() {
        if (article.getMy_boost() == null) {
            presenter.postComment(articleId, AppConstants.EMOJI_SMILE, "", AppConstants.FEEDBACK_GOOD, "", null, TYPE_BOOST);
            trackEvent("feedback_good_click", "groupId", article.getGroup_id(), "subscribe", "subscribe");
        } else {
            presenter.updateStatus(articleId, article.getMy_boost().getComment_id(), TYPE_BOOST);
        }
    }

    /**
     * Can run many times: from onCreate with the Parcelable article, after each load, and after an
     * OptionGroup edit event. Each part is therefore set to a visible or hidden state instead of
     * only being filled in.
     */
    private void bindArticle() {

        // When the group or its name is missing, the text is left as it was, not cleared.
        if (article.getGroup() != null && !TextUtils.isEmpty(article.getGroup().getName())){
            tvGroupName.setText(article.getGroup().getName());
        }

        if(TextUtils.isEmpty(article.getTitle())){
            textArticleTitle.setVisibility(View.GONE);
        }else{
            textArticleTitle.setVisibility(View.VISIBLE);
            textArticleTitle.setText(article.getTitle());
        }

        if (article.getAuthor() != null) {
            if (article.getAuthor().getHead_img() != null
                    && !TextUtils.isEmpty(article.getAuthor().getHead_img().getStorage_url())) {
                ImageLoader.display(this, imageArticleHead, article.getAuthor().getHead_img().getStorage_url(), SizeConstants.sizeA);
            } else if (!TextUtils.isEmpty(article.getAuthor().getName())) {
                // The letter avatar uses the first character in upper case, so "alice" gives "A".
                // The name was checked as non-empty, so substring(0, 1) has a character to take.
                imageArticleHead.setImageBitmap(LetterAvatarUtil.createAvatar(this, article.getAuthor().getName().substring(0, 1).toUpperCase(), 300));
            } else {
                imageArticleHead.setImageResource(R.drawable.ico_avatar);
            }
        } else {
            imageArticleHead.setImageResource(R.drawable.ico_avatar);
        }
        if (article.getAuthor() != null && !TextUtils.isEmpty(article.getAuthor().getName())) {
            textArticleName.setText(article.getAuthor().getName());
        } else {
            textArticleName.setText(getResources().getString(R.string.un_known_user));
        }

        // Type 3 articles show a title, abstract and activity card in place of the body and
        // attachment card, and the whole card opens the link on tap.
        if(article.getArticle_type() == 3){
            content_fire_abs.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(article.getTitle())){
                fireTitleArticle.setText(article.getTitle());
            }
            if(!TextUtils.isEmpty(article.getAbstractX())){
                fireContentArticle.setText(article.getAbstractX());
            }

            // The label is hidden for an empty or "0" activity value. Otherwise it reads the hot
            // string followed by the value.
            if(!TextUtils.isEmpty(article.getActivity()) && !"0".equals(article.getActivity())){
                hotArticle.setVisibility(View.VISIBLE);
                hotArticle.setText(getResources().getString(R.string.hot)+article.getActivity());
            }else{
                hotArticle.setVisibility(View.GONE);
            }

        }else{
            content_fire_abs.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(article.getContent())) {
                // Plain content is shown as a Spannable with highlighted mentions and linkified
                // URLs, and LinkMovementMethod makes those spans clickable. Every other content
                // type is loaded into the WebView as HTML.
                if (article.getContent_type() == AppConstants.CONTENT_TYPE_PLAIN) {
                    tvContent.setText(buildContentText());
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvContent.setVisibility(View.VISIBLE);
                } else {
                    mWebView.setVisibility(View.VISIBLE);
                    mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    mWebView.getSettings().setLoadWithOverviewMode(true);
                    mWebView.loadDataWithBaseURL(null, HtmlUtils.wrapHtml(article.getContent()),
                            "text/html", "charset=UTF-8", null);
                    // Each link click in the WebView comes here. Returning true on every path
                    // stops the WebView from navigating itself.
                    mWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Checking for "http" also matches https URLs. Any other scheme falls
                            // through to return true and nothing opens.
                            if (url != null && (url.contains("http") || url.contains("https"))) {
                                // Internal links are routed in-app by the first path segment that
                                // matches. The id is everything after that segment, so
                                // ".../article/a1" gives indexOf("article/") + 8 and then "a1".
                                // Any query string stays part of the id.
                                if (isArticleLink(url)) {
                                    // 内部链接打开app
                                    if (url.contains("article/")) {
                                        Router.navigateWithParams("/app/article/detail",
                                                new String[]{"article_id",url.substring(url.indexOf("article/") + 8)});
                                    } else if (url.contains("group/")) {
                                        Router.navigateWithParams("/app/group/detail",
                                                new String[]{"group_id",url.substring(url.indexOf("group/") + 6)});
                                    } else if (url.contains("group-preview/")) {
                                        // Only this form drops a trailing "?share_id" part, so
                                        // "group-preview/g7?share_id=s" becomes "g7".
                                        String group_id = url.substring(url.indexOf("group-preview/") + 14);
                                        if(group_id.contains("?share_id")){
                                            group_id = group_id.substring(0, group_id.indexOf("?share_id"));
                                        }
                                        Router.navigateWithParams("/app/group/detail", new String[]{"group_id", group_id});
                                    } else if (url.contains("author/")) {
                                        Router.navigateWithParams("/app/user/detail",
                                                new String[]{"user_id",url.substring(url.indexOf("author/") + 7)});
                                    }
                                } else {
                                    // Links outside the app's hosts open in whatever activity
                                    // handles ACTION_VIEW for the URL.
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url));
                                    startActivity(intent);
                                    return true;
                                }
                            }
                            return true;
                        }
                    });
                }

            }

            // The card prefers a link that has a link_id, then the first file, and is hidden when
            // neither exists. The title falls back from title to the URL.
            if (article.getLink() != null && !TextUtils.isEmpty(article.getLink().getLink_id())) {
                article_link.setVisibility(View.VISIBLE);
                if (article.getLink().getImages() != null && !TextUtils.isEmpty(article.getLink().getImages().getStorage_url())) {
                    ImageLoader.displayWithPlaceholder(this, frontCoverRight, article.getLink().getImages().getStorage_url(), SizeConstants.sizeE, R.drawable.lianjie_fid);
                }
                if(!TextUtils.isEmpty(article.getLink().getTitle())){
                    titleArticle.setText(article.getLink().getTitle());
                }else if(!TextUtils.isEmpty(article.getLink().getUrl())){
                    titleArticle.setText(article.getLink().getUrl());
                }
            } else {
                // For files the title is normalized by StringUtils2, and the storage URL is the
                // fallback title.
                if (article.getFiles() != null && article.getFiles().size() > 0 && article.getFiles().get(0) != null) {
                    article_link.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(article.getFiles().get(0).getImage_path())) {
                        ImageLoader.displayWithPlaceholder(this, frontCoverRight, article.getFiles().get(0).getImage_path(), SizeConstants.sizeE, R.drawable.lianjie_fid);
                    }
                    if(!TextUtils.isEmpty(article.getFiles().get(0).getTitle())){
                        titleArticle.setText(StringUtils2.normalizeText(article.getFiles().get(0).getTitle()));
                    }else if(!TextUtils.isEmpty(article.getFiles().get(0).getStorage_url())){
                        titleArticle.setText(article.getFiles().get(0).getStorage_url());
                    }
                } else {
                    article_link.setVisibility(View.GONE);
                }
            }
        }
        textArticleTime.setText(DateUtil.formatSmartTime(article.getCreated_at()));

        // dtcp
        if(!TextUtils.isEmpty(article.getDtcp_id())){
            articleTvDtcp.setText(article.getDtcp_id());
        }

        // Images are shown only for plain and rich content. The container is hidden for every
        // other type.
        if (article.getContent_type() == AppConstants.CONTENT_TYPE_PLAIN || article.getContent_type() == AppConstants.CONTENT_TYPE_RICH) {
            List<String> imUrls = article.getImages();
            if (imUrls != null && imUrls.size() > 0) {
                llImageContent.setVisibility(View.VISIBLE);
                // Views already in the container are reused by position and only the rest are
                // inflated. Only newly inflated views get the click listener that opens the
                // viewer.
                int dis = llImageContent.getChildCount();
                imageViews = new View[imUrls.size()];
                for (int i = 0; i < imUrls.size(); i++) {
                    SketchImageView imageView;
                    if (i < dis) {
                        imageView = ((SketchImageView) llImageContent.getChildAt(i));
                    } else {
                        imageView = (SketchImageView) LayoutInflater.from(this).inflate(R.layout.view_image, null);
                        // Width is the screen width minus 32dp of side space, for example 984px on
                        // a 1080px, density 3 screen. The same width is used for loading and in
                        // showImageViewer.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth - (int) (16*2*density), ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(this, 10));
                        imageView.setLayoutParams(layoutParams);
                        imageView.setId(i);
                        // Copied to a final local so the click listener opens the viewer at this
                        // image's index.
                        final int position = i;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showImageViewer(position);
                            }
                        });
                        llImageContent.addView(imageView);
                    }
                    ImageLoader.displayResized(this, imageView, imUrls.get(i), screenWidth - (int) (16*2*density));
                    imageViews[i] = imageView;
                }
            } else {
                llImageContent.setVisibility(View.GONE);
            }
        } else {
            llImageContent.setVisibility(View.GONE);
        }

        // A response without donors keeps the list that was already held, including any local
        // rewards.
        if (article.getDonors() != null && article.getDonors().size() > 0) {
            donors = article.getDonors();
        }
        showAwards();

        // The icon follows my_boost, the same field praiseArticle uses to choose between boosting
        // and unboosting.
        if (article.getMy_boost() != null) {
            bottomEditPraise.setImageResource(R.drawable.yizan);
        } else {
            bottomEditPraise.setImageResource(R.drawable.dianzan);
        }

        if (article.getIs_collect() == AppConstants.COLLECTED) {
            bottomEditCollect.setImageResource(R.drawable.yishoucang);
        } else {
            bottomEditCollect.setImageResource(R.drawable.shoucang);
        }
    }

    /**
     * Creates the horizontal adapter the first time the list is non-empty and afterwards only
     * swaps its data. An empty list hides the whole section.
     */
    private void showBoosts() {
        if (boosts.size() > 0) {
            llPraiseContent.setVisibility(View.VISIBLE);
            if (boostAdapter == null) {
                boostAdapter = new BoostAdapter(this, boosts);
                articleRvHead.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                articleRvHead.setAdapter(boostAdapter);
            } else {
                boostAdapter.setData(boosts);
                boostAdapter.notifyDataSetChanged();
            }
        } else {
            llPraiseContent.setVisibility(View.GONE);
        }
    }

    /**
     * The label follows is_donate. Up to nine overlapping 28dp avatars are drawn, each 22dp
     * further along. With more than nine, a count bubble is placed at 198dp (9 × 22). For example,
     * 12 donors give avatars at 0 to 176dp and a bubble showing donate_num.
     */
    private void showAwards() {
        if (article.getIs_donate() == AppConstants.DONATED) {
            ivAward.setImageResource(R.drawable.yizanshang);
            tvAward.setText(getResources().getString(R.string.has_award));
        } else {
            ivAward.setImageResource(R.drawable.zanshang);
            tvAward.setText(getResources().getString(R.string.award));
        }

        if (donors.size() == 0) {
            tvAwardHint.setVisibility(View.VISIBLE);
            rlAwardUser.setVisibility(View.GONE);
        } else {
            tvAwardHint.setVisibility(View.GONE);
            rlAwardUser.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls, such as after a reward, from stacking avatars.
            rlAwardUser.removeAllViews();
            int height;
            if(donors.size()<=9){
                height = donors.size();
            }else{
                height = 9 ;
            }
            for (int i = 0; i < height; i++) {

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 28), DensityUtils.dp2px(this, 28));
                layoutParams.setMarginStart(DensityUtils.dp2px(this, i * 22));

                RoundedImageView authorImage = (RoundedImageView) LayoutInflater
                        .from(this).inflate(R.layout.view_donors_image, null);
                authorImage.setLayoutParams(layoutParams);
                if (donors.get(i).getHead_img() != null && !TextUtils.isEmpty(donors.get(i).getHead_img().getStorage_url())) {
                    ImageLoader.display(this, authorImage, donors.get(i).getHead_img().getStorage_url(), SizeConstants.sizeA);
                } else {
                    // A donor with neither an image nor a name keeps whatever the inflated layout
                    // shows.
                    if (donors.get(i).getName() != null && !TextUtils.isEmpty(donors.get(i).getName())) {
                        String character = donors.get(i).getName().substring(0, 1).toUpperCase();
                        authorImage.setImageBitmap(LetterAvatarUtil.createAvatar(this, character, 200));
                    }
                }
                rlAwardUser.addView(authorImage);
            }
            if(donors.size()>9){

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 28), DensityUtils.dp2px(this, 28));
                layoutParams.setMarginStart(DensityUtils.dp2px(this, 198));
                RelativeLayout authorImage = (RelativeLayout) LayoutInflater
                        .from(this).inflate(R.layout.view_donors_count, null);
                TextView countText= authorImage.findViewById(R.id.donors_count);
                // The bubble shows the article's donate_num, not the number of entries in donors.
                countText.setText(article.getDonate_num()+"");
                authorImage.setLayoutParams(layoutParams);
                rlAwardUser.addView(authorImage);
            }
        }
    }

    /**
     * The title reads "reply" plus the sub comment creator's name when replySubIndex >= 0, plus
     * the top comment creator's name when only replyIndex is set, and "comment" otherwise. The
     * status bar is switched to the mask color to match the overlay, and resetCommentBar switches
     * it back.
     */
    private void showCommentInput() {
        if (replyIndex >= 0) {
            viewCommentTitle.setText(getResources().getString(R.string.reply) + comments.get(replyIndex).getCreator().getName());
            if (replySubIndex >= 0) {
                viewCommentTitle.setText(getResources().getString(R.string.reply) + comments.get(replyIndex).getSub_comments().get(replySubIndex).getCreator().getName());
            }
        } else {
            viewCommentTitle.setText(getResources().getString(R.string.comment));
        }
        viewComment.setVisibility(View.VISIBLE);
        ImmersionBar.with(this).statusBarColor(R.color.color_mask).statusBarDarkFont(true).init();
        viewCommentEdit.requestFocus();
        KeyboardUtils.showKeyboard(viewCommentEdit, this, 200);
    }

    /**
     * Created in onCreate. Codes: 1 opens the comment report menu, 2 the article report menu, 3
     * the share menu, and 4 finishes the activity. Popup callbacks post these with a delay instead
     * of calling directly.
     */
    private Handler handler;

    /**
     * The window is dimmed to 0.7 alpha while a popup shows, and the dismiss listener sets it back
     * to 1.0. The same pattern is used by the other menus.
     */
    private void showShareMenu() {
        if (sharePopup == null) {
            ShareListener shareListener = new ShareListener() {
                @Override
                public void onStart() {
                    if (!isFinishing()) {
                        dismissPopup();
                    }
                }

                @Override
                public void onSuccess() {
                    ToastUtils.showSuccessToast(ArticleActivity.this, getResources().getString(R.string.share_success), 0);
                }

                @Override
                public void onError(Throwable t) {
                    if (!isFinishing()) {
                        dismissPopup();
                    }
                    ToastUtils.showToast(ArticleActivity.this, ErrorUtils.getErrorMessage(t));
                }

                @Override
                public void onCancel() {
                    ToastUtils.showToast(ArticleActivity.this, getResources().getString(R.string.share_cancel_result));
                }

                @Override
                public void onComplete() {

                }
            };
            sharePopup = new SharePopupWindow(this, ShareContent.forArticle(article), MiksApplication.getGroupInfos(), shareListener);
            sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });
        }
        setWindowAlpha(0.7f);
        sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private ArticleActionPopup moreMenu;

    /**
     * Builds a new popup each time, so the flags follow the current article. Group creators and
     * managers get canEment, and creators alone also get isCreate.
     */
    private void showMoreMenu() {
        if (article == null) {
            return;
        }
        boolean canEment = false;
        if (article.getGroup() != null && (article.getGroup().getIs_creator() == AppConstants.ROLE_CREATOR || article.getGroup().getIs_manage() == AppConstants.ROLE_MANAGER)) {
            canEment = true;
        }

        boolean isCreate = false;
        if (article.getGroup() != null && article.getGroup().getIs_creator() == AppConstants.ROLE_CREATOR) {
            isCreate = true;
        }

        moreMenu = new ArticleActionPopup(this, article, isCreate, canEment, true);
        moreMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        moreMenu.setArticleActionListener(new ArticleActionPopup.ArticleActionListener() {
            @Override
            public void onRemove() {
                presenter.loadRelated(article.getArticle_id());
            }

            @Override
            public void onCollect() {
                // Same toggle as the bottom collect button, but it leaves collectEnabled
                // unchanged.
                if (article.getIs_collect() == AppConstants.COLLECTED) {
                    presenter.removeFromCollection(articleId, groupId);
                } else {
                    trackEvent("content_favorite_click", "userId", MiksApplication.getUserInfoBean().getOut_uid(), "articleId", articleId);
                    presenter.submitFeedback(articleId, groupId);
                }
            }

            @Override
            public void onTipoffs() {
                handler.sendEmptyMessageDelayed(2, 200);
            }

            @Override
            public void onEdit() {
                // Opens PublishActivity in edit mode (type 2) with the current content and
                // mentions. article.getGroup() must be non-null here. The screen updates when a
                // matching OptionGroup event reaches onMessageEvent.
                Intent intent = new Intent(ArticleActivity.this, PublishActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("group_id", article.getGroup_id());
                intent.putExtra("group_name", article.getGroup().getName());
                intent.putExtra("article_id", article.getArticle_id());
                intent.putExtra("article_content", article.getContent());
                if(article.getMentions() != null && article.getMentions().size()>0){
                    intent.putExtra("mentions", (Serializable) article.getMentions());
                }
                startActivityForResult(intent, ActionCode.REQUEST_PUBLISH);
            }

            @Override
            public void onShare() {
                handler.sendEmptyMessageDelayed(3, 200);
            }

            @Override
            public void onFeatured() {
                // Passing false marks this as a chosen change, so the pin argument 0 is ignored.
                // onLikeDone then updates is_chosen only.
                if (article.getIs_chosen() == AppConstants.CHOSEN) {
                    presenter.submitAction(article.getArticle_id(), false, 0, AppConstants.UNCHOSEN);
                } else {
                    presenter.submitAction(article.getArticle_id(), false, 0, AppConstants.CHOSEN);
                    trackEvent("article_setfeatured_click", "groupId", article.getGroup_id(), "articleId", article.getArticle_id());
                }
            }

            @Override
            public void onTop() {
                // Passing true marks this as a pin change with isChosen 0, and onLikeDone updates
                // only pin.
                if (article.getPin() == AppConstants.PINNED) {
                    presenter.submitAction(article.getArticle_id(), true, AppConstants.UNPINNED, 0);
                } else {
                    presenter.submitAction(article.getArticle_id(), true, AppConstants.PINNED, 0);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        setWindowAlpha(0.7f);
        moreMenu.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Results are forwarded to UMShareAPI so the share SDK can finish its flows. A member picked
     * for a mention is inserted into the draft, and the keyboard is shown again. data is read
     * without a null check when the codes match.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActionCode.REQUEST_MENTION && resultCode == ActionCode.RESULT_MENTION) {
            insertMention(data.getStringExtra("name"), data.getStringExtra("out_uid"));
            KeyboardUtils.showKeyboard(viewCommentEdit, this, 200);
        }
    }

    /**
     * Set only for launches from a push notification and cleared on the first onResume, so the
     * READ event is posted once.
     */
    private boolean fromNotice;
    private PushInfo pushInfo;

    /**
     * Handles every click listener set in initView, branching on the view id. Most branches return
     * early on a quick repeated tap or when the article has not loaded yet.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_edit_fenxiang:
                if (ClickThrottle.isQuickTap() || article == null) {
                    return;
                }
                showShareMenu();

                break;
            case R.id.group_iv_more:
                if (article == null || article.getAuthor() == null) {
                    return;
                }
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                showMoreMenu();

                break;
            case R.id.group_iv_back:
                // When the activity came from an article notification, back also starts
                // MainActivity on the selected tab before finishing.
                if (pushInfo != null && AppConstants.NOTIFY_TYPE_ARTICLE.equals(pushInfo.getAps().getNotify_type())) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("selectedTab", R.id.navigation_descory);
                    startActivity(intent);
                }
                finish();

                break;
            case R.id.article_dtcp:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }

                if(article == null){
                    return ;
                }

                // The DTCP screen gets the article's signature fields. The type label is picked in
                // order: images, files, link, and otherwise article. getAuthor() must be non-null
                // here.
                Intent dtcpIntent = new Intent(this, DTCPActivity.class);
                dtcpIntent.putExtra("signature",article.getSignature());
                dtcpIntent.putExtra("dtcp_dna",article.getDtcp_dna());
                dtcpIntent.putExtra("dtcp_id",article.getDtcp_id());
                dtcpIntent.putExtra("content_hash",article.getContent_hash());
                dtcpIntent.putExtra("author",article.getAuthor().getName());
                dtcpIntent.putExtra("created_at",article.getCreated_at());
                if(article.getImages() != null && article.getImages().size() > 0){
                    dtcpIntent.putExtra("type",getResources().getString(R.string.dtcp_type_photo));
                }else if(article.getFiles() != null && article.getFiles().size() > 0){
                    dtcpIntent.putExtra("type",getResources().getString(R.string.dtcp_type_file));
                }else if(article.getLink() != null){
                    dtcpIntent.putExtra("type",getResources().getString(R.string.dtcp_type_link));
                }else{
                    dtcpIntent.putExtra("type",getResources().getString(R.string.dtcp_type_article));
                }
                startActivity(dtcpIntent);

                break;
            case R.id.rl_award:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }

                if(article == null ){
                    return;
                }
                // 如果是否已经打赏
                if (article.getIs_donate() == AppConstants.DONATED) {
                    ToastUtils.showToast(this, getResources().getString(R.string.re_award_hint));
                    return;
                }

                // A reward is posted as a coffee-emoji REWARD_TYPE comment. onCommentPosted
                // handles the TYPE_AWARD result by prepending the donor and marking the article as
                // donated.
                presenter.postComment(articleId, AppConstants.EMOJI_COFFEE, "", AppConstants.REWARD_TYPE, "", null, TYPE_AWARD);

                break;
            case R.id.bottom_edit_praise:
                // The flag is cleared before the request and set back in onCommentPosted,
                // onActionDone or onActionError for boosts.
                if (praiseEnabled && article != null) {
                    praiseEnabled = false;
                    praiseArticle();
                }

                break;
            case R.id.bottom_edit_collect:
                if (!collectEnabled || article == null) {
                    return;
                }
                // Cleared before the request. onFeedbackDone, onFeedbackError, onCollectDone and
                // onCollectError set it back.
                collectEnabled = false;
                if (article.getIs_collect() == AppConstants.COLLECTED) {
                    presenter.removeFromCollection(articleId, groupId);
                } else {
                    trackEvent("content_favorite_click", "userId", MiksApplication.getUserInfoBean().getOut_uid(), "articleId", articleId);
                    presenter.submitFeedback(articleId, groupId);
                }

                break;
            case R.id.bottom_edit_comment:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                // Clearing the reply target makes sendComment post a top-level comment, type 1.
                replyIndex = -1;
                replySubIndex = -1;
                replyToSub = false;
                showCommentInput();
                break;
            case R.id.view_comment_send:
                // The bar is reset right after sending is requested, so the draft is cleared even
                // when sendComment rejected empty text.
                sendComment(viewCommentEdit.getText().toString());
                resetCommentBar();

                break;
            case R.id.view_comment:
                resetCommentBar();
                break;
            case R.id.view_comment_mention:
                // The picked member comes back through onActivityResult as name and out_uid, and
                // the keyboard is hidden while the picker is open.
                Intent intent = new Intent(this, MemberListActivity.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("type", ActionCode.REQUEST_MENTION);
                startActivityForResult(intent, ActionCode.REQUEST_MENTION);
                hideKeyboard(viewCommentEdit);

                break;
            case R.id.ll_head_into_group:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if(article == null || article.getGroup() == null){
                    return;
                }
                Intent groupIntent = new Intent(this, GroupDetailActivity.class);
                groupIntent.putExtra("group_id",article.getGroup().getGroup_id());
                startActivity(groupIntent);

                break;
            case R.id.image_article_head:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if( article == null || article.getAuthor() == null){
                    return;
                }
                Router.navigateWithParams("/app/user/detail", new String[]{"user_id", article.getAuthor().getOut_uid()});

                break;
            case R.id.article_link:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }

                // The URL comes from the link and falls back to the first file's storage URL. With
                // neither, no link_url extra is added. The whole article travels in a Bundle as a
                // Parcelable.
                Intent linkINtent = new Intent(this, WebViewActivity.class);
                if (article.getLink() != null && !TextUtils.isEmpty(article.getLink().getUrl())) {
                    linkINtent.putExtra("link_url", article.getLink().getUrl());
                } else {
                    if (article.getFiles() != null && article.getFiles().size() > 0 && !TextUtils.isEmpty(article.getFiles().get(0).getStorage_url())) {
                        linkINtent.putExtra("link_url", article.getFiles().get(0).getStorage_url());
                    }
                }
                linkINtent.putExtra("type", 1);

                Bundle bundlLink = new Bundle();
                bundlLink.putParcelable("article", article);
                linkINtent.putExtra("article", bundlLink);
                trackEvent("content_link_click", new String[]{"articleDetail", "articleDetail"});
                startActivity(linkINtent);

                break;
            case R.id.content_fire_abs:

                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if(article == null ){
                    return;
                }
                // Same target and extras as the attachment card, without the tracking event.
                Intent fireIntent = new Intent(this, WebViewActivity.class);
                if (article.getLink() != null && !TextUtils.isEmpty(article.getLink().getUrl())) {
                    fireIntent.putExtra("link_url", article.getLink().getUrl());
                } else {
                    if (article.getFiles() != null && article.getFiles().size() > 0 && !TextUtils.isEmpty(article.getFiles().get(0).getStorage_url())) {
                        fireIntent.putExtra("link_url", article.getFiles().get(0).getStorage_url());
                    }
                }
                fireIntent.putExtra("type", 1);

                Bundle bundleFire= new Bundle();
                bundleFire.putParcelable("article", article);
                fireIntent.putExtra("article", bundleFire);
                startActivity(fireIntent);

                break;
        }
    }

    /**
     * Order matters here. Views are bound, EventBus is registered, the presenter and handler are
     * created, and the lists are made before initView hands comments to the adapter. Ids are
     * resolved before loadComments uses articleId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        presenter = new ArticlePresenter(this);
        screenWidth = ScreenUtils.getDisplayMetrics(this).widthPixels;
        density = ScreenUtils.getDisplayMetrics(this).density;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        showOperateMenu(false);
                        break;
                    case 2:
                        showOperateMenu(true);
                        break;
                    case 4:
                        finish();
                        break;
                    case 3:
                        showShareMenu();
                        break;
                }
            }
        };
        donors = new ArrayList<>();
        comments = new ArrayList<>();
        boosts = new ArrayList<>();
        // Intent sources in priority order: a push notice bundle, then a Parcelable articleInfo
        // bundle, then plain group_id and article_id extras.
        if (getIntent().getBundleExtra("notice") != null) {
            pushInfo = getIntent().getBundleExtra("notice").getParcelable("notice");
            groupId = pushInfo.getAps().getGroup_id();
            articleId = pushInfo.getAps().getArticle_id();
            fromNotice = true;
        } else {
            if (getIntent().getBundleExtra("articleInfo") != null) {
                article = getIntent().getBundleExtra("articleInfo").getParcelable("articleInfo");
                groupId = article.getGroup_id();
                articleId = article.getArticle_id();
                fromGroup = getIntent().getBooleanExtra("from_group", false);
            } else {
                groupId = getIntent().getStringExtra("group_id");
                articleId = getIntent().getStringExtra("article_id");
            }
        }

        initView();

        // A Parcelable article is bound at once so the page shows before the network load.
        // loadComments still fetches a fresh copy that bindArticle applies again.
        if (article != null) {
            bindArticle();
            hideLoading();
        }
        loadComments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        finish();
    }

    /**
     * Applies an edit made elsewhere. subtitle holds the article id, and url holds the new text,
     * which is stored as both content and abstract. Each entry map's out_uid and name become a
     * Mention appended to any existing ones, then the article is bound again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OptionGroup group) {
        if(group!=null){
            if(article!=null && article.getArticle_id().equals(group.subtitle)){

                article.setContent(group.url);
                article.setAbstractX(group.url);
                if(group.entries != null && group.entries.size()>0){
                    if(article.getMentions() == null){
                        article.setMentions(new ArrayList<>());
                    }
                    for(int i=0; i<group.entries.size(); i++){
                        Mention mention = new Mention();
                        mention.setOut_uid(group.entries.get(i).get("out_uid"));
                        mention.setName(group.entries.get(i).get("name"));
                        article.getMentions().add(mention);
                    }
                }
                bindArticle();
            }


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so later resumes post nothing.
        if (fromNotice) {
            fromNotice = false;
            EventBus.getDefault().post(new PushEvent(pushInfo, PushEvent.PushAction.READ, PushEvent.PushKind.INTERACT));
        }
    }

    /**
     * A reply to a top comment sends type 3 with that comment as parent and its creator as
     * recipient. A reply to a sub comment keeps the top comment as parent but uses the sub
     * comment's creator as recipient. With no target, a type 1 top-level comment is sent. The
     * tracking call needs article to be loaded.
     */
    private void sendComment(String comment) {

        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showToast(this, getResources().getString(R.string.please_input));
            return;
        }

        if (replyIndex >= 0 || replySubIndex >= 0) {
            if (replyIndex >= 0 && replySubIndex < 0 && !replyToSub) {
                presenter.postComment(articleId, comment, comments.get(replyIndex).getComment_id(), 3,
                        comments.get(replyIndex).getCreator().getOut_uid(), viewCommentEdit.getMentions(), TYPE_COMMENT);
            } else {
                if (replyIndex >= 0 && replySubIndex >= 0 && replyToSub) {
                    presenter.postComment(articleId, comment, comments.get(replyIndex).getComment_id(), 3,
                            comments.get(replyIndex).getSub_comments().get(replySubIndex).getCreator().getOut_uid(), viewCommentEdit.getMentions(), TYPE_COMMENT);
                }
            }
        } else {
            presenter.postComment(articleId, comment, "", 1, "", viewCommentEdit.getMentions(), TYPE_COMMENT);
        }
        trackEvent("feedback_comment_click", "groupId", article.getGroup_id(), "articleDetail", "articleDetail");
    }

    /**
     * Stops both refresh indicators. A failure tagged 1, the value of TYPE_COMMENT, is not
     * toasted.
     */
    @Override
    public void onPostError(Throwable t, int request) {
        groupRefreshLayout.finishLoadMore();
        groupRefreshLayout.finishRefresh();
        if(request != 1){
            ToastUtils.showToast(this, ErrorUtils.getErrorMessage(t));
        }
    }

    @Override
    public void onCommentPosted(CommentUserResponse resp, final int TYPE) {
        SupCommentInfo supCommentInfo = resp.getData();
        if (TYPE == TYPE_COMMENT) {

            ToastUtils.showToast(this, getResources().getString(R.string.comment_success));
            hasNewComment = true;
            // A new top-level comment is appended at the end. A reply is added to its parent's
            // sub_comments, creating the list if needed, and the count is raised, for example from
            // 4 to 5. Only the parent row is refreshed.
            if (replyIndex < 0 && replySubIndex < 0) {
                supCommentInfo.setComment_type(AppConstants.COMMENT_TYPE_TOP);
                comments.add(supCommentInfo);
                commentAdapter.setData(comments);
                commentAdapter.notifyItemInserted(comments.size() - 1);
            } else {
                supCommentInfo.setComment_type(AppConstants.COMMENT_TYPE_REPLY);
                if (comments.get(replyIndex).getSub_comments() == null) {
                    List<SupCommentInfo> sub_comments = new ArrayList<>();
                    sub_comments.add(supCommentInfo);
                    comments.get(replyIndex).setSub_comments(sub_comments);
                    comments.get(replyIndex).setSub_comments_count(1);
                } else {
                    comments.get(replyIndex).getSub_comments().add(supCommentInfo);
                    int subCount = comments.get(replyIndex).getSub_comments_count();
                    subCount++;
                    comments.get(replyIndex).setSub_comments_count(subCount);
                }
                commentAdapter.setData(comments);
                commentAdapter.notifyItemChanged(replyIndex);
            }
            if (comments.size() > 0) {
                articleCommentContent.setVisibility(View.VISIBLE);
                rlCommentEmpty.setVisibility(View.GONE);
            } else {
                articleCommentContent.setVisibility(View.GONE);
                rlCommentEmpty.setVisibility(View.VISIBLE);
            }
            replyIndex = -1;
            replySubIndex = -1;
            replyToSub = false;
            // A returned order_id opens AwardActivity.
            if(!TextUtils.isEmpty((supCommentInfo.getOrder_id()))){
                AwardActivity.start(this);
            }
        } else if (TYPE == TYPE_BOOST) {

            // Only the creator and comment id are copied into the new boost, which goes first in
            // boosts. my_boost is set so the next tap unboosts through that id.
            SupCommentInfo supComment = new SupCommentInfo();
            supComment.setCreator(supCommentInfo.getCreator());
            supComment.setComment_id(supCommentInfo.getComment_id());
            boosts.add(0, supComment);
            article.setMy_boost(supComment);
            showBoosts();
            praiseEnabled = true;
            ToastUtils.showSuccessToast(this, getResources().getString(R.string.comment_praise), 0);
            bottomEditPraise.setImageResource(R.drawable.yizan);
            EventBus.getDefault().post(new CommentDraft(articleId, AppConstants.MenuAction.BOOST, AppConstants.BOOSTED).withSupComment(supComment));

        } else if (TYPE == TYPE_AWARD) {

            ToastUtils.showSuccessToast(this, getResources().getString(R.string.has_award), 0);

            // The donor is built from the poster's name and avatar and placed first. donate_num
            // goes up by 1, and is_donate makes later taps show the re-award hint instead of
            // posting.
            DonorsBean donor = new DonorsBean();
            donor.setName(supCommentInfo.getCreator().getName());
            donor.setHead_img(supCommentInfo.getCreator().getHead_img());
            donors.add(0, donor);
            article.setDonate_num(article.getDonate_num()+1);
            article.setIs_donate(AppConstants.DONATED);
            showAwards();
            EventBus.getDefault().post(new CommentDraft(articleId, AppConstants.MenuAction.DONORS, 0));

        }else if (TYPE == TYPE_LIKE) {
            ToastUtils.showSuccessToast(this, getResources().getString(R.string.comment_praise), 0);

            // The returned comment id becomes like_id, so the next tap on the same comment removes
            // it, and like_number goes up by 1. The top-level row is refreshed even for a sub
            // comment, since sub comments are drawn inside it.
            if(likeIndex < 0 && likeSubIndex < 0){
                return ;
            }
            if (likeIndex >= 0 && likeSubIndex < 0) {
                comments.get(likeIndex).setLike_id(supCommentInfo.getComment_id());
                comments.get(likeIndex).setLike_number(comments.get(likeIndex).getLike_number()+1);
            }
            if (likeIndex >= 0 && likeSubIndex >= 0) {
                comments.get(likeIndex).getSub_comments().get(likeSubIndex).setLike_id(supCommentInfo.getComment_id());
                comments.get(likeIndex).getSub_comments().get(likeSubIndex).setLike_number(comments.get(likeIndex).getSub_comments().get(likeSubIndex).getLike_number()+1);
            }
            commentAdapter.setData(comments);
            commentAdapter.notifyItemChanged(likeIndex);
            likeIndex = -1;
            likeSubIndex = -1;
            likeIsSub = false;
        }
    }

    /**
     * Replaces the held article and groupId with the server copy and binds it again.
     */
    @Override
    public void onArticleLoaded(ArticleResponse resp) {
        hideLoading();
        hideEmpty();
        article = resp.getData();
        groupId = article.getGroup_id();
        bindArticle();
    }

    @Override
    public void onArticleError(Throwable t) {
        hideLoading();
        ErrorResp errorResp = ErrorUtils.parseErrorResp(t);
        // Result code 606, or no article id at all, shows the deleted-content page. Any other
        // error goes to the base class's handleError.
        if ((errorResp != null && errorResp.getResult_code() == 606) || articleId == null) {
            showError(getResources().getString(R.string.article_deleted), R.drawable.neirongbeishanchu);
        } else {
            handleError(t, false);
        }
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * Merges by created_at in a LinkedHashMap, existing comments first. A repeat keeps its old
     * position but takes the new object, and new keys are appended. For example, [t1, t2] plus
     * [t2', t3] gives [t1, t2', t3]. Two different comments with the same created_at collapse into
     * one. An empty response leaves both the list and page unchanged.
     */
    @Override
    public void onCommentsLoaded(CommentResponse resp, boolean more) {
        hasNewComment = false;
        groupRefreshLayout.finishLoadMore();
        groupRefreshLayout.finishRefresh();
        CommentsData commentsData = resp.getData();
        List<SupCommentInfo> comments_request = commentsData.getComments();
        if(comments_request.size()>0){
            // 按创建时间合并去重
            Map<Long, SupCommentInfo> commentInfoMap = new LinkedHashMap<>();
            for(int i=0; i<comments.size(); i++){
                commentInfoMap.put(comments.get(i).getCreated_at(), comments.get(i));
            }
            for(int i=0; i<comments_request.size(); i++){
                commentInfoMap.put(comments_request.get(i).getCreated_at(), comments_request.get(i));
            }
            comments.clear();
            for(Map.Entry<Long, SupCommentInfo> item: commentInfoMap.entrySet()){
                comments.add(item.getValue());
            }
            if (more) {
                page++;
            } else {
                page = 1;
            }
        }
        if (comments.size() > 0) {
            articleCommentContent.setVisibility(View.VISIBLE);
            rlCommentEmpty.setVisibility(View.GONE);
        } else {
            articleCommentContent.setVisibility(View.GONE);
            rlCommentEmpty.setVisibility(View.VISIBLE);
        }
        commentAdapter.setData(comments);
        commentAdapter.notifyDataSetChanged();
        // Boosts are replaced only when the count is positive, and showBoosts refreshes the row.
        if (resp.getData().getBoost_count() > 0) {
            boosts = resp.getData().getBoosts();
            showBoosts();
        }
    }

    @Override
    public void onFeedbackDone(Resp<String> resp) {
        collectEnabled = true;
        // Marks the article collected only when the response data is exactly "success".
        if ("success".equals(resp.getData())) {
            article.setIs_collect(AppConstants.COLLECTED);
            bottomEditCollect.setImageResource(R.drawable.yishoucang);
            ToastUtils.showSuccessToast(this, getResources().getString(R.string.has_collect), 0);
            EventBus.getDefault().post(new CommentDraft(articleId, AppConstants.MenuAction.COLLECT, AppConstants.COLLECTED));
        }
    }

    @Override
    public void onFeedbackError(Throwable t) {
        collectEnabled = true;
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(t));
    }

    @Override
    public void onCollectError(Throwable t) {
        collectEnabled = true;
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(t));
    }

    @Override
    public void onCollectDone(Resp<String> resp) {
        collectEnabled = true;
        article.setIs_collect(AppConstants.UNCOLLECTED);
        bottomEditCollect.setImageResource(R.drawable.shoucang);
        ToastUtils.showToast(this, getResources().getString(R.string.has_dis_collect));
        EventBus.getDefault().post(new CommentDraft(articleId, AppConstants.MenuAction.COLLECT, AppConstants.UNCOLLECTED));
    }

    @Override
    protected boolean showClipPopup() {
        return true;
    }

    @Override
    public void onDetailError(Throwable t) {
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(t));
    }

    /**
     * Requires non-null content, which bindArticle checks before calling. Mentions are highlighted
     * from article.getMentions(), then URLs are turned into links.
     */
    public SpannableString buildContentText() {
        CharSequence text = article.getContent();

        SpannableString upslannableString = new SpannableString(text);
        SpanUtil.highlightMentions(this, text.toString(), upslannableString, article.getMentions());
        SpanUtil.linkifyUrls(this, upslannableString);
        return upslannableString;
    }

    /**
     * Created anew on each call. isMember receives the manager flag and isOwner the ownership flag
     * from onManageClick. Removing uses targetIndex and targetSubIndex, and the result comes back
     * as TYPE_COMMENT in onActionDone.
     */
    public void showCommentMenu(boolean isMember, boolean isOwner, final boolean isSubCommend) {
        commentMenu = new CommentEditPopup(this, isMember, isOwner, isSubCommend);
        commentMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        commentMenu.setListener(new CommentEditPopup.CommentEditListener() {
            @Override
            public void onRemove() {
                if (isSubCommend) {
                    presenter.updateStatus(articleId, comments.get(targetIndex).getSub_comments().get(targetSubIndex).getComment_id(), TYPE_COMMENT);
                } else {
                    presenter.updateStatus(articleId, comments.get(targetIndex).getComment_id(), TYPE_COMMENT);
                }
            }

            @Override
            public void onTipOffs() {
                handler.sendEmptyMessageDelayed(1, 200);
            }

            @Override
            public void onCancel() {

            }
        });
        setWindowAlpha(0.7f);
        commentMenu.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * The popup is created once, but its listener is replaced on every call so isArticle matches
     * the current request. The three options send REPORT_TYPE_A, REPORT_TYPE_C and REPORT_TYPE_B,
     * in that order.
     */
    private void showOperateMenu(final boolean isArticle) {
        if (operateMenu == null) {
            operateMenu = new TipOffsPopup(this);
            operateMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });
        }
        operateMenu.setListener(new TipOffsPopup.TipOffsListener() {
            @Override
            public void onOption1() {
                sendCommentAction(AppConstants.REPORT_TYPE_A, isArticle);
            }

            @Override
            public void onOption2() {
                sendCommentAction(AppConstants.REPORT_TYPE_C, isArticle);
            }

            @Override
            public void onOption3() {
                sendCommentAction(AppConstants.REPORT_TYPE_B, isArticle);
            }

            @Override
            public void onCancel() { }

        });
        setWindowAlpha(0.7f);
        operateMenu.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * For boosts, the last entry whose id matches my_boost is removed, then my_boost is cleared so
     * the next tap boosts again. my_boost must still be set when this runs.
     */
    @Override
    public void onActionDone(Resp<String> resp, final int type) {
        if (type == TYPE_BOOST) {
            int removeIndex = -1;
            for(int i=0; i<boosts.size(); i++){
                if(boosts.get(i).getComment_id().equals(article.getMy_boost().getComment_id())){
                    removeIndex = i;
                }
            }
            if(removeIndex >= 0){
                boosts.remove(removeIndex);
            }
            article.setMy_boost(null);
            showBoosts();
            praiseEnabled = true;
            ToastUtils.showSuccessToast(this, getResources().getString(R.string.delete_praise), 0);
            bottomEditPraise.setImageResource(R.drawable.dianzan);
            EventBus.getDefault().post(new CommentDraft(articleId, AppConstants.MenuAction.BOOST, AppConstants.UNBOOST));
        } else if (type == TYPE_COMMENT) {
            // The list may have changed since the menu opened, so out-of-range indices are
            // ignored. For example, with three comments left, targetIndex 5 does nothing. A null
            // sub list passes this check.
            if(targetIndex>=comments.size()){
                return ;
            }
            if(comments.get(targetIndex).getSub_comments() != null && targetSubIndex >= comments.get(targetIndex).getSub_comments().size()){
                return ;
            }
            if (targetSubIndex >= 0) {
                comments.get(targetIndex).getSub_comments().remove(targetSubIndex);
                commentAdapter.setData(comments);
                commentAdapter.notifyItemChanged(targetIndex);
            } else {
                comments.remove(targetIndex);
                commentAdapter.setData(comments);
                commentAdapter.notifyItemRemoved(targetIndex);
                // After a removal the rows after it are rebound, so positions the adapter passes
                // to later callbacks match the shifted list.
                commentAdapter.notifyItemRangeChanged(targetIndex, comments.size());
                if (comments.size() > 0) {
                    articleCommentContent.setVisibility(View.VISIBLE);
                    rlCommentEmpty.setVisibility(View.GONE);
                } else {
                    articleCommentContent.setVisibility(View.GONE);
                    rlCommentEmpty.setVisibility(View.VISIBLE);
                }
            }
        } else if (type == TYPE_LIKE) {

            if(likeIndex < 0 && likeSubIndex < 0){
                return ;
            }
            // Undoes the like: like_id becomes empty so the next tap likes again, and like_number
            // goes down by 1.
            if (likeIndex >= 0 && likeSubIndex < 0) {
                comments.get(likeIndex).setLike_id("");
                comments.get(likeIndex).setLike_number(comments.get(likeIndex).getLike_number()-1);
            }
            if (likeIndex >= 0 && likeSubIndex >= 0) {
                comments.get(likeIndex).getSub_comments().get(likeSubIndex).setLike_id("");
                comments.get(likeIndex).getSub_comments().get(likeSubIndex).setLike_number(comments.get(likeIndex).getSub_comments().get(likeSubIndex).getLike_number()-1);
            }
            commentAdapter.setData(comments);
            commentAdapter.notifyItemChanged(likeIndex);
            ToastUtils.showSuccessToast(this, getResources().getString(R.string.delete_praise), 0);
        }
    }

    @Override
    public void onActionError(Throwable t, final int type) {
        // Only the boost guard is reset here, whatever the failed type was.
        praiseEnabled = true;
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(t));
    }

    /**
     * Reports the article, or the comment picked in the manage menu. replyToSub, set by
     * onManageClick, chooses between the sub comment and the top comment.
     */
    private void sendCommentAction(int option, final boolean isArticle) {
        if (isArticle) {
            presenter.reportContent("", "", option, AppConstants.TARGET_TYPE_ARTICLE, article.getArticle_id());
        } else {
            if (replyToSub) {
                presenter.reportContent("", "", option, AppConstants.TARGET_TYPE_COMMENT, comments.get(targetIndex).getSub_comments().get(targetSubIndex).getComment_id());
            } else {
                presenter.reportContent("", "", option, AppConstants.TARGET_TYPE_COMMENT, comments.get(targetIndex).getComment_id());
            }
        }
    }

    @Override
    public void onCommentError(Throwable t) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    public void onReportDone(TipOffsResponse resp) {
        ToastUtils.showSuccessToast(this, getResources().getString(R.string.report_success), 0);
    }

    /**
     * The articleId parameter hides the field, and the DELETE event carries that parameter. The
     * activity finishes through handler code 4 after 100 ms.
     */
    @Override
    public void onStringDone(Resp<String> resp, String articleId) {
        ToastUtils.showSuccessToast(this, getResources().getString(R.string.delete_article_success), 0);
        handler.sendEmptyMessageDelayed(4, 100);
        EventBus.getDefault().post(new CommentDraft(articleId, AppConstants.MenuAction.DELETE, 1));
    }

    /**
     * The parameter named article is an id string that hides the field, so the events attach the
     * article object through this.article.
     */
    @Override
    public void onLikeDone(Resp<Object> resp, boolean isTop, String article, int pin, int isChosen) {
        if (isTop) {
            if (pin == AppConstants.PINNED) {
                ToastUtils.showSuccessToast(this, getResources().getString(R.string.to_top_success), 0);
            } else {
                ToastUtils.showSuccessToast(this, getResources().getString(R.string.un_top_success), 0);
            }
            EventBus.getDefault().post(new CommentDraft(article, AppConstants.MenuAction.PIN, pin).withArticle(this.article));
        } else {
            if (isChosen == AppConstants.CHOSEN) {
                ToastUtils.showSuccessToast(this, getResources().getString(R.string.selected_success), 0);
            } else {
                ToastUtils.showSuccessToast(this, getResources().getString(R.string.cancel_selected_success), 0);
            }
            EventBus.getDefault().post(new CommentDraft(article, AppConstants.MenuAction.CHOOSE, isChosen).withArticle(this.article));
        }
        // Only the flag that was sent changes; the other one came as 0 (left alone).
        if (isTop) {
            this.article.setPin(pin);
        } else {
            this.article.setIs_chosen(isChosen);
        }
    }

    /**
     * Does nothing before views are bound.
     */
    public void insertMention(String name, String id) {
        if (viewCommentEdit != null) {
            viewCommentEdit.insertMention(MENTION_PREFIX, name, id);
        }
    }

    /**
     * Opens the full-screen viewer at the tapped position, using the views in imageViews as its
     * sources. Each photo is loaded at the same 32dp-narrower width that bindArticle uses.
     */
    private void showImageViewer(int position){
        new net.moyokoo.diooto.Diooto(this)
                .urls(article.getImages().toArray(new String[]{}))
                .type(DiootoConfig.PHOTO)
                .immersive(true)
                .position(position)
                .views(imageViews)
                .setIndicator(new net.moyokoo.diooto.interfaces.CircleIndexIndicator())
                .loadPhotoBeforeShowBigImage(new net.moyokoo.diooto.Diooto.OnLoadPhotoBeforeShowBigImageListener() {
                    @Override
                    public void loadView(SketchImageView imageView, int s) {

                        ImageLoader.displayResized(ArticleActivity.this, imageView, article.getImages().get(s), screenWidth - (int) (16*2*density));
                    }
                })
                .start();
    }
    /**
     * Uses substring matching: true when the link contains the fixed host or any node's web string
     * from MiksApplication, and false when the node list is null or empty and the host is absent.
     */
    public boolean isArticleLink(String link){
        if(link.contains("articles.example")){
            return true;
        }
        List<NodeInfo> list = MiksApplication.getNodeInfoList();
        if (list!=null && list.size()>0){
            for (int i=0;i<list.size();i++){
                if (link.contains(list.get(i).getWeb())){
                    return true;
                }
            }
        }
        return  false;
    }
}

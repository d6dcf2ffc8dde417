/*
 * Binds a list of ArticleInfo records into a RecyclerView using four row layouts, chosen per row
 * by getItemViewType from the article and content type. onBindViewHolder fills each holder through
 * shared helpers for author, action counts, comment previews and click handlers, so the same rules
 * apply to every layout. The int mode set at construction decides which parts appear and where
 * some clicks lead. The source string decides which analytics event a click fires, and through
 * either the fragment or the activity host. Praise and manage taps are passed to an optional
 * ItemActionListener, which the host sets after construction.
 */
package com.cydevia.miks.ui.main.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.ArticleInfo;
import com.cydevia.miks.api.model.Mention;
import com.cydevia.miks.api.model.SupCommentInfo;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.base.BaseFragment;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.plugin.ARoute.Router;
import com.cydevia.miks.presenter.AppPresenter;
import com.cydevia.miks.ui.article.ArticleActivity;
import com.cydevia.miks.ui.article.WebViewActivity;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.DateUtil;
import com.cydevia.miks.util.DensityUtils;
import com.cydevia.miks.util.LetterAvatarUtil;
import com.cydevia.miks.util.SpanUtil;
import com.cydevia.miks.util.StringUtils;
import com.cydevia.miks.util.StringUtils2;
import com.cydevia.miks.util.ImageLoader;
import com.cydevia.miks.widget.VerticalCenterImageSpan;
import com.cydevia.miks.widget.nine.DiootoNineGridAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Holders are reused by RecyclerView, so each bind sets both branches of every conditional view
 * (VISIBLE/GONE, text or empty text) rather than relying on the inflated defaults.
 */
public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String TAG = ArticleAdapter.class.getSimpleName();

    /**
     * Home feed mode: rows show the group name and a relative time with a separator.
     */
    public static int MODE_HOME = 1;

    /**
     * Only in this mode does a pinned article show its top marker; article clicks also add the
     * from_group extra.
     */
    public static int MODE_TOP_LIST = 2;

    /**
     * Group mode: article clicks add the from_group extra, the same as MODE_TOP_LIST.
     */
    public static int MODE_FROM_GROUP = 6;

    /**
     * Hides the action bar and comment preview block for every layout, and hides the time in the
     * author line.
     */
    public static int MODE_NO_ACTIONS = 3;

    /**
     * Comment previews are not shown in this mode, only the boost line.
     */
    public static int MODE_GROUP_FEATURED = 4;

    /**
     * Comment previews are suppressed, and an avatar tap opens the article instead of the author's
     * profile.
     */
    public static int MODE_ARTICLE_DETAIL = 5;

    /**
     * Used for inflation, resources, image loading and for starting every activity this adapter
     * opens.
     */
    private final Context context;

    /**
     * Backing list read by position on every count, bind and praise click; it must not be null.
     */
    private List<ArticleInfo> articles;

    /**
     * One of the MODE_ constants; fixed for the adapter's lifetime and compared with ==
     * throughout.
     */
    private final int mode;

    /**
     * Analytics host for the subscribe, discuss, discover, groupDetail and group_featured_article
     * sources; set only by the first constructor.
     */
    private BaseFragment fragment;

    /**
     * Selects the analytics branch on clicks; it is compared with source.equals, so it must be
     * non-null.
     */
    private String source;

    /**
     * Optional; when it is null, praise and manage taps do nothing beyond analytics.
     */
    private ItemActionListener itemListener;

    /**
     * Analytics host for the my_article_list, my_collect_article and user_article_list sources;
     * set only by the second constructor.
     */
    private BaseActivity activity;

    /**
     * Fragment-hosted variant; activity stays null, so only the fragment-tracked sources should be
     * used with it.
     */
    public ArticleAdapter(Context ctx, List<ArticleInfo> data, int mode, BaseFragment fragment, String source) {
        this.context = ctx;
        this.articles = data;
        this.mode = mode;
        this.fragment = fragment;
        this.source = source;
    }

    /**
     * Activity-hosted variant; fragment stays null, so only the activity-tracked sources should be
     * used with it.
     */
    public ArticleAdapter(Context ctx, List<ArticleInfo> data, int mode, BaseActivity activity, String source) {
        this.context = ctx;
        this.articles = data;
        this.mode = mode;
        this.activity = activity;
        this.source = source;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * The checks run in priority order. For example, article_type 3 gives 4 whatever the content
     * type; content_type 2 with two images gives 2; content_type 2 with an empty image list falls
     * through to 1; content_type 1 or 4 gives 3.
     */
    @Override
    public int getItemViewType(int position) {
        // The article_type test comes first, so it overrides every content type.
        if (articles.get(position).getArticle_type() == 3) {
            return 4;
        }
        // A content type of 2 only gets the image grid when there is at least one image to show.
        if (articles.get(position).getContent_type() == 2
                && articles.get(position).getImages() != null
                && articles.get(position).getImages().size() != 0) {
            return 2;
        }
        if (articles.get(position).getContent_type() == 1
                || articles.get(position).getContent_type() == 4) {
            return 3;
        }

        // Any other combination, including content type 2 without images, uses the plain text
        // layout.
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case matches a value returned by getItemViewType; the holder class then picks the
        // branch in onBindViewHolder.
        switch (viewType) {
            case 1:
                return new TypeOneHolder(LayoutInflater.from(context).inflate(R.layout.item_article_info_self, parent, false));
            case 2:
                return new TypeTwoHolder(LayoutInflater.from(context).inflate(R.layout.item_article_info_image, parent, false));
            case 3:
                return new TypeThreeHolder(LayoutInflater.from(context).inflate(R.layout.item_article_info_cover, parent, false));
            case 4:
                return new TypeFourHolder(LayoutInflater.from(context).inflate(R.layout.item_article_info_basic, parent, false));
        }
        return null;
    }

    /**
     * Exactly one instanceof branch runs for a holder. Each branch binds the author line, its own
     * body, then the action block unless the mode is MODE_NO_ACTIONS, and finally the click
     * handlers.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ArticleInfo article = articles.get(position);

        if (holder instanceof TypeOneHolder) {
            TypeOneHolder typeOneHolder = (TypeOneHolder) holder;
            bindAuthor(article, typeOneHolder.time, typeOneHolder.group, typeOneHolder.author, typeOneHolder.avatar);
            // The abstract is shown with mentions highlighted; the image layout below uses the
            // full content instead.
            typeOneHolder.articleSummary.setText(buildMentionText(article.getAbstractX(), article.getMentions()));

            // A link with a non-empty link_id takes priority over attached files; the card is
            // hidden only when neither exists.
            if (article.getLink() != null && !TextUtils.isEmpty(article.getLink().getLink_id())) {
                typeOneHolder.articleLink.setVisibility(View.VISIBLE);
                // Title falls back to the raw URL, then to empty text so a recycled row does not
                // keep an old title.
                if (!TextUtils.isEmpty(article.getLink().getTitle())) {
                    typeOneHolder.titleArticle.setText(article.getLink().getTitle());
                } else if (!TextUtils.isEmpty(article.getLink().getUrl())) {
                    typeOneHolder.titleArticle.setText(article.getLink().getUrl());
                } else {
                    typeOneHolder.titleArticle.setText("");
                }
                // The same drawable serves as both the loader's placeholder and the fallback when
                // there is no head image.
                if (!TextUtils.isEmpty(article.getLink().getHead_image_url())) {
                    ImageLoader.loadImage(context, typeOneHolder.frontCoverRight, article.getLink().getHead_image_url(), SizeConstants.LINK_COVER, R.drawable.lianjie_2);
                } else {
                    typeOneHolder.frontCoverRight.setImageResource(R.drawable.lianjie_2);
                }
            } else if (article.getFiles() != null && article.getFiles().size() > 0) {
                // Only the first file in the list drives the card's title, image and, through
                // openArticleLink, its URL.
                typeOneHolder.articleLink.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(article.getFiles().get(0).getTitle())) {
                    typeOneHolder.titleArticle.setText(StringUtils2.formatTitle(article.getFiles().get(0).getTitle()));
                } else {
                    typeOneHolder.titleArticle.setText("");
                }
                if (!TextUtils.isEmpty(article.getFiles().get(0).getImage_path())) {
                    ImageLoader.loadImage(context, typeOneHolder.frontCoverRight, article.getFiles().get(0).getImage_path(), SizeConstants.LINK_COVER, R.drawable.lianjie_2);
                } else {
                    // No preview image: pick an icon by file extension
                    String fileType = StringUtils.getSimpleName(article.getFiles().get(0).getStorage_url());
                    // The comparisons ignore case, so both "PDF" and "pdf" select the same icon;
                    // unknown or empty extensions get the generic icon.
                    if ("pdf".equalsIgnoreCase(fileType)) {
                        typeOneHolder.frontCoverRight.setImageResource(R.drawable.pdf);
                    } else if ("ppt".equalsIgnoreCase(fileType) || "pptx".equalsIgnoreCase(fileType)) {
                        typeOneHolder.frontCoverRight.setImageResource(R.drawable.ppt);
                    } else if ("xls".equalsIgnoreCase(fileType) || "xlsx".equalsIgnoreCase(fileType)) {
                        typeOneHolder.frontCoverRight.setImageResource(R.drawable.excel);
                    } else if ("doc".equalsIgnoreCase(fileType) || "docx".equalsIgnoreCase(fileType)) {
                        typeOneHolder.frontCoverRight.setImageResource(R.drawable.word);
                    } else {
                        typeOneHolder.frontCoverRight.setImageResource(R.drawable.qita);
                    }
                }
            } else {
                typeOneHolder.articleLink.setVisibility(View.GONE);
            }

            // Both the action bar and the comment block are hidden in MODE_NO_ACTIONS;
            // bindActionCounts and bindComments are skipped there.
            if (mode == MODE_NO_ACTIONS) {
                typeOneHolder.approveOperation.setVisibility(View.GONE);
                typeOneHolder.itemRecommend.setVisibility(View.GONE);
            } else {
                typeOneHolder.approveOperation.setVisibility(View.VISIBLE);
                bindActionCounts(article, typeOneHolder.articleCommentCount, typeOneHolder.article_tv_praise, typeOneHolder.articleIvSmile, typeOneHolder.get_top,
                        typeOneHolder.article_tv_commend, typeOneHolder.article_tv_donors);
                bindComments(article, typeOneHolder.itemRecommend, typeOneHolder.tvRecommendPraise, typeOneHolder.recommendOne, typeOneHolder.recommendTwo,
                        typeOneHolder.recommendThree, typeOneHolder.recommendMore);
            }

            bindAvatarClick(typeOneHolder.avatar, article);

            bindManageClick(typeOneHolder.group_article_manager, article, position);

            bindPraiseClick(typeOneHolder.articlePraise, position);

            bindRootClick(typeOneHolder.articleRoot, article);

            // Opens the link or file viewer, then reports a glance for the article id; throttled
            // taps do neither.
            typeOneHolder.articleLink.setOnClickListener(vv -> {
                if (ClickThrottle.isQuickTap()) return;
                openArticleLink(article);
                AppPresenter.postGlanceByKey(article.getArticle_id());
            });

        }

        if (holder instanceof TypeTwoHolder) {
            TypeTwoHolder typeTwoHolder = (TypeTwoHolder) holder;
            bindAuthor(article, typeTwoHolder.time, typeTwoHolder.group, typeTwoHolder.author, typeTwoHolder.avatar);
            // Uses getContent rather than the abstract, with the same mention highlighting.
            typeTwoHolder.articleSummary.setText(buildMentionText(article.getContent(), article.getMentions()));

            // A new grid adapter is created on every bind, so the grid always shows the current
            // article's images.
            typeTwoHolder.mNineGridView.setAdapter(new DiootoNineGridAdapter(context, article.getImages()));

            if (mode == MODE_NO_ACTIONS) {
                typeTwoHolder.articleOperation.setVisibility(View.GONE);
                typeTwoHolder.itemRecommend.setVisibility(View.GONE);
            } else {
                typeTwoHolder.articleOperation.setVisibility(View.VISIBLE);
                bindActionCounts(article, typeTwoHolder.articleCommentCount, typeTwoHolder.article_tv_praise, typeTwoHolder.articleIvSmile, typeTwoHolder.getTop,
                        typeTwoHolder.article_tv_commend, typeTwoHolder.article_tv_donors);
                bindComments(article, typeTwoHolder.itemRecommend, typeTwoHolder.tvRecommendPraise, typeTwoHolder.recommendOne, typeTwoHolder.recommendTwo,
                        typeTwoHolder.recommendThree, typeTwoHolder.recommendMore);
            }
            bindAvatarClick(typeTwoHolder.avatar, article);

            bindManageClick(typeTwoHolder.groupArticleManager, article, position);

            bindPraiseClick(typeTwoHolder.articlePraise, position);
            bindRootClick(typeTwoHolder.articleRoot, article);
        }

        // The cover layout loads only the first image as its cover and hides the image view when
        // the list is null or empty.
        if (holder instanceof TypeThreeHolder) {
            TypeThreeHolder typeThreeHolder = (TypeThreeHolder) holder;
            bindAuthor(article, typeThreeHolder.time, typeThreeHolder.group, typeThreeHolder.author, typeThreeHolder.avatar);

            if (article.getImages() != null && article.getImages().size() != 0) {
                typeThreeHolder.iv_article_mark_cover.setVisibility(View.VISIBLE);
                ImageLoader.loadCover(context, typeThreeHolder.iv_article_mark_cover, article.getImages().get(0), SizeConstants.ARTICLE_COVER, R.drawable.morentu);
            } else {
                typeThreeHolder.iv_article_mark_cover.setVisibility(View.GONE);
            }

            // Title and abstract are cleared when empty so recycled rows do not keep earlier text.
            if (!TextUtils.isEmpty(article.getTitle())) {
                typeThreeHolder.articleMode.setText(article.getTitle());
            } else {
                typeThreeHolder.articleMode.setText("");
            }
            if (!TextUtils.isEmpty(article.getAbstractX())) {
                typeThreeHolder.contentArticle.setText(article.getAbstractX());
            } else {
                typeThreeHolder.contentArticle.setText("");
            }

            if (mode == MODE_NO_ACTIONS) {
                typeThreeHolder.approveOperation.setVisibility(View.GONE);
                typeThreeHolder.itemRecommend.setVisibility(View.GONE);
            } else {
                typeThreeHolder.approveOperation.setVisibility(View.VISIBLE);
                bindActionCounts(article, typeThreeHolder.articleCommentCount, typeThreeHolder.article_tv_praise, typeThreeHolder.articleIvSmile, typeThreeHolder.get_top,
                        typeThreeHolder.article_tv_commend, typeThreeHolder.article_tv_donors);
                bindComments(article, typeThreeHolder.itemRecommend, typeThreeHolder.tvRecommendPraise, typeThreeHolder.recommendOne, typeThreeHolder.recommendTwo,
                        typeThreeHolder.recommendThree, typeThreeHolder.recommendMore);
            }

            bindAvatarClick(typeThreeHolder.avatar, article);

            bindManageClick(typeThreeHolder.groupArticleManager, article, position);

            bindPraiseClick(typeThreeHolder.articlePraise, position);
            bindRootClick(typeThreeHolder.articleRoot, article);
        }

        // The basic layout omits the link card and image grid; it adds a hot label built from the
        // article's activity value.
        if (holder instanceof TypeFourHolder) {
            TypeFourHolder typeFourHolder = (TypeFourHolder) holder;
            bindAuthor(article, typeFourHolder.time, typeFourHolder.group, typeFourHolder.author, typeFourHolder.avatar);

            if (!TextUtils.isEmpty(article.getTitle())) {
                typeFourHolder.titleArticle.setText(article.getTitle());
            } else {
                typeFourHolder.titleArticle.setText("");
            }
            if (!TextUtils.isEmpty(article.getAbstractX())) {
                typeFourHolder.contentArticle.setText(article.getAbstractX());
            } else {
                typeFourHolder.contentArticle.setText("");
            }
            // An empty activity value is shown as the hot label followed by "0".
            if (TextUtils.isEmpty(article.getActivity())) {
                typeFourHolder.hotArticle.setText(context.getResources().getString(R.string.hot) + "0");
            } else {
                typeFourHolder.hotArticle.setText(context.getResources().getString(R.string.hot) + article.getActivity());
            }

            if (mode == MODE_NO_ACTIONS) {
                typeFourHolder.approveOperation.setVisibility(View.GONE);
                typeFourHolder.itemRecommend.setVisibility(View.GONE);
            } else {
                typeFourHolder.approveOperation.setVisibility(View.VISIBLE);
                bindActionCounts(article, typeFourHolder.articleCommentCount, typeFourHolder.article_tv_praise, typeFourHolder.articleIvSmile, typeFourHolder.get_top,
                        typeFourHolder.article_tv_commend, typeFourHolder.article_tv_donors);
                bindComments(article, typeFourHolder.itemRecommend, typeFourHolder.tvRecommendPraise, typeFourHolder.recommendOne, typeFourHolder.recommendTwo,
                        typeFourHolder.recommendThree, typeFourHolder.recommendMore);
            }

            // Acts only when the link has a URL; the throttle is checked after that test, so taps
            // on rows without a URL never reach it.
            typeFourHolder.content_fire_abs.setOnClickListener(v -> {
                if (article.getLink() != null && !TextUtils.isEmpty(article.getLink().getUrl())) {
                    if (ClickThrottle.isQuickTap()) return;
                    openArticleLink(article);
                }
            });

            bindAvatarClick(typeFourHolder.avatar, article);
            bindPraiseClick(typeFourHolder.articlePraise, position);
            bindRootClick(typeFourHolder.articleRoot, article);
            bindManageClick(typeFourHolder.groupArticleManager, article, position);
        }

    }


    /**
     * Fills the time, group, author name and avatar. When the author is null nothing here runs, so
     * the views keep whatever a previous bind left in them.
     */
    @SuppressLint("SetTextI18n")
    private void bindAuthor(ArticleInfo article, TextView time, TextView group, TextView author, RoundedImageView avatar) {

        if (article.getAuthor() != null) {
            // MODE_HOME shows the time with a bullet separator and the group; MODE_NO_ACTIONS
            // shows the group but hides the time; every other mode hides the group and shows the
            // bare time.
            if (mode == MODE_HOME || mode == MODE_NO_ACTIONS) {
                group.setVisibility(View.VISIBLE);
                if (mode == MODE_HOME) {
                    time.setText(DateUtil.formatSmartTime(article.getCreated_at()) + " \u2022 ");
                    time.setVisibility(View.VISIBLE);
                } else {
                    time.setVisibility(View.GONE);
                }
                // Assumes getGroup() is non-null whenever this branch runs; the click opens the
                // group detail screen with its id as the group_id extra.
                group.setText(article.getGroup().getName());
                group.setOnClickListener(v -> {
                    if (ClickThrottle.isQuickTap()) return;
                    Intent openGroup = new Intent(context, GroupDetailActivity.class);
                    openGroup.putExtra("group_id", article.getGroup().getGroup_id());
                    context.startActivity(openGroup);

                });
            } else {
                group.setVisibility(View.GONE);
                time.setText(DateUtil.formatSmartTime(article.getCreated_at()));
            }
            author.setText(article.getAuthor().getName());
            // Prefers the remote head image. Otherwise it draws a letter avatar from the first
            // character of the author's name, upper-cased, at size 200.
            if (article.getAuthor().getHead_img() != null && !TextUtils.isEmpty(article.getAuthor().getHead_img().getStorage_url())) {
                ImageLoader.loadAvatar(context, avatar, article.getAuthor().getHead_img().getStorage_url(), SizeConstants.AVATAR);
            } else {
                avatar.setImageBitmap(LetterAvatarUtil.createAvatar(context, article.getAuthor().getName().substring(0, 1).toUpperCase(), 200));
            }
        }
    }


    /**
     * Sets the pin marker, the boost state and the comment and donation counters for one row.
     */
    @SuppressLint("SetTextI18n")
    private void bindActionCounts(ArticleInfo article, TextView articleCommentCount, TextView article_tv_praise,
                                  ImageView articleIvSmile, TextView get_top, TextView article_tv_commend, TextView article_tv_donors) {

        // The top marker needs both MODE_TOP_LIST and a pin value equal to PIN_TOP; every other
        // case hides it.
        if (mode == MODE_TOP_LIST && article.getPin() == AppConstants.PIN_TOP) {
            get_top.setVisibility(View.VISIBLE);
        } else {
            get_top.setVisibility(View.GONE);
        }

        // The separate comment count view is always hidden; the count is shown in
        // article_tv_commend instead.
        articleCommentCount.setVisibility(View.GONE);
        // A non-null my_boost means the current user has boosted, which switches both the label
        // and the icon.
        if (article.getMy_boost() != null) {
            article_tv_praise.setText(context.getResources().getString(R.string.has_boost));
            articleIvSmile.setImageResource(R.drawable.yizan);
        } else {
            article_tv_praise.setText(context.getResources().getString(R.string.to_boost));
            articleIvSmile.setImageResource(R.drawable.zan);

        }
        // A positive count replaces the label with the number, for example 12 comments shows "12";
        // zero or less shows the plain label.
        if (article.getComments_num() > 0) {
            article_tv_commend.setText(article.getComments_num() + "");
        } else {
            article_tv_commend.setText(context.getResources().getString(R.string.comment));
        }
        if (article.getDonate_num() > 0) {
            article_tv_donors.setText(article.getDonate_num() + "");
        } else {
            article_tv_donors.setText(context.getResources().getString(R.string.award));
        }
    }


    /**
     * Shows the boost line plus up to three comment previews and a view-all link. The whole block
     * is hidden unless there is at least one boost or one comment.
     */
    private void bindComments(ArticleInfo article, LinearLayout itemRecommend, TextView tvRecommendPraise,
                              TextView recommendOne, TextView recommendTwo, TextView recommendThree, TextView recommendMore) {
        // Reset first, because the holder may still show the previous row's block.
        itemRecommend.setVisibility(View.GONE);

        if ((article.getComments() != null && article.getComments().size() > 0)
                || (article.getBoosts() != null && article.getBoosts().size() > 0)) {
            itemRecommend.setVisibility(View.VISIBLE);
            tvRecommendPraise.setVisibility(View.GONE);
            recommendOne.setVisibility(View.GONE);
            recommendTwo.setVisibility(View.GONE);
            recommendThree.setVisibility(View.GONE);
            recommendMore.setVisibility(View.GONE);
            // The boost line is filled before the mode checks, so it still appears in modes that
            // stop before the comment previews.
            List<SupCommentInfo> infos = article.getBoosts();
            if (infos != null && infos.size() > 0) {
                tvRecommendPraise.setVisibility(View.VISIBLE);
                tvRecommendPraise.setText(buildBoostText(infos));
            }
            if (mode == MODE_NO_ACTIONS) {
                return;
            }
            if (mode == MODE_GROUP_FEATURED || mode == MODE_ARTICLE_DETAIL) {
                return;
            }
            // Reached only when boosts exist but comments are null; the previews stay hidden.
            if (article.getComments() == null) return;
            if (article.getComments().size() > 0) {
                recommendOne.setVisibility(View.VISIBLE);
                recommendOne.setText(buildCommentText(article.getComments().get(0)));
            }
            if (article.getComments().size() > 1) {
                recommendTwo.setVisibility(View.VISIBLE);
                recommendTwo.setText(buildCommentText(article.getComments().get(1)));
            }
            if (article.getComments().size() > 2) {
                recommendThree.setVisibility(View.VISIBLE);
                recommendThree.setText(buildCommentText(article.getComments().get(2)));
            }
            // This uses the server total, not the list size. For example, comments_num 7 with 3
            // comments in the list shows three previews plus a view-all line formatted with 7.
            if (article.getComments_num() > 3) {
                recommendMore.setVisibility(View.VISIBLE);
                recommendMore.setText(String.format(context.getResources().getString(R.string.view_all_comment), article.getComments_num()));
            }
        } else {
            itemRecommend.setVisibility(View.GONE);
        }
    }


    /**
     * A throttled tap is ignored. In MODE_ARTICLE_DETAIL the article itself opens, passed as a
     * Parcelable inside a Bundle under articleInfo; otherwise the author's profile route opens
     * with their out_uid as user_id.
     */
    private void bindAvatarClick(RoundedImageView avatar, ArticleInfo article) {
        avatar.setOnClickListener(v -> {
            if (ClickThrottle.isQuickTap()) return;
            if (mode == MODE_ARTICLE_DETAIL) {
                Intent openArticle = new Intent(context, ArticleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("articleInfo", article);
                openArticle.putExtra("articleInfo", bundle);
                context.startActivity(openArticle);
                return;
            }
            Router.navigateWithParams("/app/user/detail", new String[]{"user_id", article.getAuthor().getOut_uid()});
        });
    }


    /**
     * Null or empty text becomes an empty span, so setText always gets a non-null value; mention
     * highlighting runs only when the mention list is non-empty.
     */
    private SpannableString buildMentionText(String text, List<Mention> mentions) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        SpannableString spannableString = new SpannableString(text);
        if (mentions != null && mentions.size() != 0) {
            SpanUtil.highlightMentions(context, text, spannableString, mentions);
        }
        return spannableString;
    }


    /**
     * Builds one preview line with the commenter's name colored; a reply also colors the target's
     * name. Mention names inside the content are highlighted afterwards.
     */
    private SpannableString buildCommentText(SupCommentInfo info) {
        String commentReply;
        // Without a creator name there is nothing to color, so a fixed placeholder string is
        // returned instead.
        if (info.getCreator() == null || info.getCreator().getName() == null) {
            return new SpannableString(context.getResources().getString(R.string.un_known_comment));
        }

        // For a plain comment the text is "Name: content", and the color covers only the name, for
        // example characters 0 to 3 for "Ann".
        if (info.getComment_type() == AppConstants.COMMENT_TYPE_COMMENT) {
            StringBuilder builder = new StringBuilder();
            builder.append(info.getCreator().getName());
            builder.append(": " + info.getComment_content());
            SpannableString spannableString = new SpannableString(builder.toString());
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color5F7893)),
                    0, info.getCreator().getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpanUtil.highlightMentionNames(context, builder, spannableString, info.getMentions());
            return spannableString;
        }
        // A reply reads name, reply_head, target, ": " and then the content; a missing target user
        // is shown with the unknown-user string.
        if (info.getComment_type() == AppConstants.COMMENT_TYPE_REPLY) {
            if (info.getTo_user() == null) {
                commentReply = context.getResources().getString(R.string.un_known_user);
            } else {
                commentReply = info.getTo_user().getName();
            }
            StringBuilder builder = new StringBuilder();
            builder.append(info.getCreator().getName());
            builder.append(context.getResources().getString(R.string.reply_head) + commentReply + ": " + info.getComment_content());
            SpannableString spannableString = new SpannableString(builder.toString());
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color5F7893)),
                    0, info.getCreator().getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second colored range begins four characters after the creator's name and spans
            // the target name's length.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color5F7893)),
                    info.getCreator().getName().length() + 4, info.getCreator().getName().length() + 4 + commentReply.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpanUtil.highlightMentionNames(context, builder, spannableString, info.getMentions());
            return spannableString;
        }
        return null;
    }


    /**
     * Builds the boost line: a two-character prefix replaced by an icon, then up to ten booster
     * names joined by an ideographic comma, then the etc string when the list is longer.
     */
    private SpannableString buildBoostText(List<SupCommentInfo> info) {
        int length = info.size();
        StringBuilder builder = new StringBuilder();
        // The first two characters are later covered by the icon span; the third stays as a space
        // before the names.
        builder.append("-- ");
        boolean flag = false;
        // At most the first ten names are listed
        for (int i = 0; i < length; i++) {
            // Each of the first ten names except the last one in the list is followed by a
            // separator. For three boosts A, B and C this gives "-- A、B、C".
            if (i < 10) {
                if (i < length - 1) {
                    builder.append(info.get(i).getCreator().getName());
                    builder.append("\u3001");
                }
            }
            // The final name is appended without a separator only when it falls within the first
            // ten. With twelve boosts, the tenth name keeps its trailing separator and the etc
            // string follows it.
            if (i < 10 && i == length - 1) {
                builder.append(info.get(i).getCreator().getName());
            }
        }
        if (length > 10) {
            flag = true;
            builder.append(context.getResources().getString(R.string.etc));
        }
        SpannableString spannableString = new SpannableString(builder.toString());
        // Loads the icon, sizes it to 14dp square and wraps it in a span that is centered
        // vertically in the line.
        Drawable drawable = context.getResources().getDrawable(R.drawable.zan2);
        drawable.setBounds(0, 0, DensityUtils.dp2px(context, 14.0F), DensityUtils.dp2px(context, 14.0F));
        VerticalCenterImageSpan imageSpan = new VerticalCenterImageSpan(drawable, 1);
        // Covers characters 0 to 2, the two-character prefix, so the icon shows in their place.
        spannableString.setSpan(imageSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Names are colored from index 2. When the list was cut at ten, the last character is left
        // uncolored.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color5F7893)),
                2, spannableString.length() - (flag ? 1 : 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Fires a detail-click event chosen by source, then opens the article screen. Sources not
     * listed send no event but still open the article.
     */
    private void bindRootClick(View articleRoot, ArticleInfo article) {
        articleRoot.setOnClickListener(vv -> {

            if (ClickThrottle.isQuickTap()) return;
            // The fragment-tracked and activity-tracked branches need the matching constructor,
            // since the other host field is null.
            if (source.equals("subscribe")) {
                fragment.trackEvent("content_contentdetail_click", "subscribe", "subscribe", "groupId", article.getGroup_id(), "articleId", article.getArticle_id());
            } else if (source.equals("discuss")) {
                fragment.trackEvent("content_contentdetail_click", "discuss", "discuss", "groupId", article.getGroup_id(), "articleId", article.getArticle_id());
            } else if (source.equals("discover")) {
                fragment.trackEvent("content_contentdetail_click", "discover", "discover", "groupId", article.getGroup_id(), "articleId", article.getArticle_id());
            } else if (source.equals("groupDetail")) {
                fragment.trackEvent("content_contentdetail_click", "groupDetail", "groupDetail", "groupId", article.getGroup_id(), "articleId", article.getArticle_id());
            } else if (source.equals("my_article_list")) {
                activity.trackEvent("content_contentdetail_click", "my_article_list", "my_article_list", "groupId", article.getGroup_id(), "articleId", article.getArticle_id());
            } else if (source.equals("my_collect_article")) {
                activity.trackEvent("content_contentdetail_click", "my_collect_article", "my_collect_article", "groupId", article.getGroup_id(), "articleId", article.getArticle_id());
            } else if (source.equals("user_article_list")) {
                activity.trackEvent("content_contentdetail_click", "user_article_list", "user_article_list", "groupId", article.getGroup_id(), "articleId", article.getArticle_id());
            } else if (source.equals("group_featured_article")) {
                fragment.trackEvent("content_contentdetail_click", "group_featured_article", "group_featured_article", "groupId", article.getGroup_id(), "articleId", article.getArticle_id());
            }

            // The article travels as a Parcelable in a Bundle stored under the articleInfo extra.
            Intent intent = new Intent(context, ArticleActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("articleInfo", article);
            intent.putExtra("articleInfo", bundle);
            // The same two modes that affect other parts of the row also add from_group here.
            if (mode == MODE_TOP_LIST || mode == MODE_FROM_GROUP) {
                intent.putExtra("from_group", true);
            }
            context.startActivity(intent);
        });
    }

    /**
     * The listener is called before tracking. The tracking rereads the list at the captured
     * position, so it reflects whatever is in articles when the tap happens.
     */
    private void bindPraiseClick(LinearLayout articlePraise, int position) {
        articlePraise.setOnClickListener(view -> {
            if (ClickThrottle.isQuickTap()) return;
            if (itemListener != null) itemListener.onPraiseClick(position, view);
            // Only the subscribe, discuss and groupDetail sources send a praise event; others only
            // notify the listener.
            if (source.equals("subscribe")) {
                fragment.trackEvent("feedback_good_click", "groupId", articles.get(position).getGroup_id(),
                        "subscribe", "subscribe");
            } else if (source.equals("discuss")) {
                fragment.trackEvent("feedback_good_click", "groupId", articles.get(position).getGroup_id(),
                        "discuss", "discuss");
            } else if (source.equals("groupDetail")) {
                fragment.trackEvent("feedback_good_click", "groupId", articles.get(position).getGroup_id(),
                        "groupDetail", "groupDetail");
            }
        });
    }

    /**
     * Forwards the captured article and position to the listener; with no listener the tap is a
     * no-op beyond the throttle.
     */
    private void bindManageClick(ImageView manager, ArticleInfo article, int position) {
        manager.setOnClickListener(v -> {
            if (ClickThrottle.isQuickTap()) return;
            if (itemListener != null) itemListener.onManageClick(article, position);
        });
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter so RecyclerView
     * re-reads counts and view types.
     */
    public void setData(List<ArticleInfo> articles) {
        this.articles = articles;
    }


    /**
     * Opens the web viewer with type 1 and the article bundled under the article extra, sending an
     * analytics event first for known sources.
     */
    private void openArticleLink(ArticleInfo article) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The link URL wins over the first file's storage URL; when neither is present no link_url
        // extra is added.
        if (article.getLink() != null && !TextUtils.isEmpty(article.getLink().getUrl())) {
            intent.putExtra("link_url", article.getLink().getUrl());
        } else if (article.getFiles() != null && article.getFiles().size() > 0 && !TextUtils.isEmpty(article.getFiles().get(0).getStorage_url())) {
            intent.putExtra("link_url", article.getFiles().get(0).getStorage_url());
        }
        intent.putExtra("type", 1);
        Bundle bundle = new Bundle();
        bundle.putParcelable("article", article);
        intent.putExtra("article", bundle);

        // The subscribe, discuss, discover and groupDetail sources use the fragment host here, so
        // they need the fragment constructor.
        if (source.equals("subscribe")) {
            fragment.trackEvent("content_link_click", "subscribe", "subscribe", "groupId", article.getGroup_id(), "articleId", article.getArticle_id());
        } else if (source.equals("discuss")) {
            fragment.trackEvent("content_link_click", "discuss", "discuss", "groupId", article.getGroup_id(), "articleId", article.getArticle_id());
        } else if (source.equals("discover")) {
            fragment.trackEvent("content_link_click", "discover", "discover", "groupId", article.getGroup_id(), "articleId", article.getArticle_id());
        } else if (source.equals("groupDetail")) {
            fragment.trackEvent("content_link_click", "groupDetail", "groupDetail", "groupId", article.getGroup_id(), "articleId", article.getArticle_id());
        } else if (source.equals("group_featured_article")) {
            fragment.trackEvent("content_contentdetail_click", "group_featured_article", "group_featured_article", "groupId", article.getGroup_id(), "articleId", article.getArticle_id());
        }

        context.startActivity(intent);
    }

    /**
     * Can be set or replaced at any time; handlers read the field when tapped, not at bind time.
     */
    public void setItemListener(ItemActionListener listener) {
        this.itemListener = listener;
    }

    /**
     * Callbacks for taps that the adapter does not handle itself.
     */
    public interface ItemActionListener {
        /**
         * Receives the tapped praise view so the host can update it directly.
         */
        void onPraiseClick(int position, View view);

        /**
         * Receives the article bound when the row was last bound, along with its position then.
         */
        void onManageClick(ArticleInfo article, int position);
    }

}

/*
 * Renders a mixed search result list in a RecyclerView, where each SearchItem's name picks the row
 * kind: articles (split over four layouts), files, groups, users, and section head and foot rows.
 * getItemViewType maps every item to a code from 0 to 9, onCreateViewHolder inflates the layout
 * for that code, and onBindViewHolder fills the holder by testing its class and casting the item's
 * data to the matching model. The mode given at construction decides whether article rows show the
 * group and time, and whether the stats and boost rows appear. Every tap handler first asks
 * ClickThrottle.isQuickTap. It then either starts an activity or route itself, or calls the
 * listener set through setListener.
 */
package com.cydevia.miks.ui.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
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
import com.cydevia.miks.api.model.FileBean;
import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.api.model.GroupUserInfo;
import com.cydevia.miks.api.model.Mention;
import com.cydevia.miks.api.model.SupCommentInfo;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.base.BaseFragment;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.plugin.ARoute.Router;
import com.cydevia.miks.ui.article.ArticleActivity;
import com.cydevia.miks.ui.article.WebViewActivity;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.main.common.TypeFourHolder;
import com.cydevia.miks.ui.main.common.TypeOneHolder;
import com.cydevia.miks.ui.main.common.TypeThreeHolder;
import com.cydevia.miks.ui.main.common.TypeTwoHolder;
import com.cydevia.miks.ui.search.holder.FileViewHolder;
import com.cydevia.miks.ui.search.holder.FootHolder;
import com.cydevia.miks.ui.search.holder.GroupViewHolder;
import com.cydevia.miks.ui.search.holder.HeadHolder;
import com.cydevia.miks.ui.search.holder.MemberHolder;
import com.cydevia.miks.ui.search.item.SearchItem;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.DateUtil;
import com.cydevia.miks.util.DensityUtils;
import com.cydevia.miks.util.ImageLoader;
import com.cydevia.miks.util.LetterAvatarUtil;
import com.cydevia.miks.util.SpanUtil;
import com.cydevia.miks.util.StringUtils;
import com.cydevia.miks.util.StringUtils2;
import com.cydevia.miks.widget.VerticalCenterImageSpan;
import com.cydevia.miks.widget.nine.DiootoNineGridAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mode values for the mode field. MODE_GROUP_LIST and MODE_ARTICLE_LIST show the group name on
     * article rows, and MODE_ARTICLE_LIST also hides the stats and boost rows. MODE_ALL and
     * MODE_FOLLOW are never compared in this adapter, so they follow the default path: no group
     * name, plain time, stats and boosts shown.
     */
    public static int MODE_GROUP_LIST = 1;
    public static int MODE_ALL = 2;
    public static int MODE_ARTICLE_LIST = 3;
    public static int MODE_FOLLOW = 4;

    /**
     * Used for inflating layouts, reading resources, loading images and starting activities, so it
     * must stay valid while rows are bound or tapped.
     */
    private final Context context;
    /**
     * Read by position on every count, type and bind call. The list is kept by reference, so the
     * caller's later changes to it show up here once the caller notifies the adapter.
     */
    private ArrayList<SearchItem> items;
    private final int mode;
    /**
     * Only one of activity and fragment is set, depending on which constructor runs; the other
     * stays null. When fragment is set, it gets a tracking event each time an article is opened.
     */
    private BaseActivity activity;
    private BaseFragment fragment;
    private String TAG = "MixAdapter";

    /**
     * May be null. Every use checks for null, so taps on file, group, foot, praise and manager
     * views do nothing until setListener has been called.
     */
    private MixAdapter.OnItemActionListener listener; // item子项点击监听
    private String keyword;

    /**
     * Constructor for an activity host. fragment stays null, so opening an article sends no
     * tracking event.
     */
    public MixAdapter(Context context, ArrayList<SearchItem> items, int mode, BaseActivity activity, String keyword) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.activity = activity;
        this.keyword = keyword;
    }

    /**
     * Constructor for a fragment host. activity stays null, and bindArticleClick reports article
     * opens through this fragment.
     */
    public MixAdapter(Context context, ArrayList<SearchItem> items, int mode, BaseFragment fragment, String keyword) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so items must not be null.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Turns an item into a layout code. For articles, article_type 3 always gives 4. Otherwise
        // content_type 2 gives 2 when images exist, else 1 for an empty title and 3 for a titled
        // one. content_type 1 or 4 always gives 3, and any other content type gives 1 or 3 by the
        // same title test. For example, content_type 2 with an empty image list and title "Hi"
        // gives 3. Non-article names give 5 to 9, and an unknown name gives 0.
        SearchItem item = items.get(position);
        if (item.getName().equals(AppConstants.TYPE_ARTICLE)) {
            // Items named TYPE_ARTICLE must carry an ArticleInfo, or this cast throws
            // ClassCastException.
            ArticleInfo article = (ArticleInfo) item.getData();
            if (article.getArticle_type() == 3) {
                return 4;
            } else if (article.getContent_type() == 2) {
                // 图文
                if (article.getImages() != null && article.getImages().size() != 0) {
                    return 2;
                } else if (TextUtils.isEmpty(article.getTitle())) {
                    return 1;
                } else {
                    return 3;
                }
            } else {
                if (article.getContent_type() == 1 || article.getContent_type() == 4) {
                    return 3;
                } else {
                    // 自己的分享
                    if (TextUtils.isEmpty(article.getTitle())) {
                        return 1;
                    } else {
                        return 3;
                    }
                }
            }
        } else if (item.getName().equals(AppConstants.TYPE_FILE)) {
            return 5;
        } else if (item.getName().equals(AppConstants.TYPE_GROUP)) {
            return 6;
        } else if (item.getName().equals(AppConstants.TYPE_USER)) {
            return 7;
        } else if (item.getName().equals(AppConstants.POS_HEAD)) {
            return 8;
        } else if (item.getName().equals(AppConstants.POS_FOOT)) {
            return 9;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by holder class, not by item name. Each holder class comes from one
        // view-type code, so the casts of getData agree with the mapping in getItemViewType.
        if (holder instanceof TypeOneHolder) {
            ArticleInfo article = (ArticleInfo) items.get(position).getData();
            TypeOneHolder viewHolder = (TypeOneHolder) holder;
            bindAuthor(article, viewHolder.time, viewHolder.group, viewHolder.author, viewHolder.avatar);
            // Passes the abstract and the article's highlight to SpanUtil.highlightFirstKeyword,
            // then hands that span string and the article's mentions to
            // SpanUtil.highlightMentions; the returned result is what the summary shows.
            SpannableString content = SpanUtil.highlightFirstKeyword(context, article.getAbstractX(), article.getHighlight());
            SpanUtil.highlightMentions(context, article.getAbstractX(), content, article.getMentions());
            SpannableString result = SpanUtil.highlightMentions(context, article.getAbstractX(), content, article.getMentions());
            viewHolder.articleSummary.setText(result);

            // Attachment row: a link with a non-empty link_id takes priority over files, and only
            // the first file is used. With neither, the row is hidden. The title falls back from
            // the highlighted link title to the plain URL, then to an empty string. Text is set
            // explicitly in every case because recycled holders keep the previous row's text.
            if (article.getLink() != null && !TextUtils.isEmpty(article.getLink().getLink_id())) {
                viewHolder.articleLink.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(article.getLink().getTitle())) {
                    viewHolder.titleArticle.setText(SpanUtil.highlightFirstKeyword(context, article.getLink().getTitle(), article.getHighlight()));
                } else {
                    if (!TextUtils.isEmpty(article.getLink().getUrl())) {
                        viewHolder.titleArticle.setText(article.getLink().getUrl());
                    } else {
                        viewHolder.titleArticle.setText("");
                    }
                }
                // Loads the link's head image with lianjie_2 as placeholder. When there is no
                // image it sets lianjie_2 directly, so a recycled view never keeps another
                // article's cover.
                if (!TextUtils.isEmpty(article.getLink().getHead_image_url())) {
                    ImageLoader.load(context, viewHolder.frontCoverRight, article.getLink().getHead_image_url(), SizeConstants.sizeE, R.drawable.lianjie_2);
                } else {
                    viewHolder.frontCoverRight.setImageResource(R.drawable.lianjie_2);
                }
            } else if (article.getFiles() != null && article.getFiles().size() > 0) {
                viewHolder.articleLink.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(article.getFiles().get(0).getTitle())) {
                    // The first file's title goes through StringUtils2.normalizeTitle before the
                    // highlight is applied.
                    viewHolder.titleArticle.setText(SpanUtil.highlightFirstKeyword(context, StringUtils2.normalizeTitle(article.getFiles().get(0).getTitle()), article.getHighlight()));
                } else {
                    viewHolder.titleArticle.setText("");
                }
                if (!TextUtils.isEmpty(article.getFiles().get(0).getImage_path())) {
                    ImageLoader.load(context, viewHolder.frontCoverRight, article.getFiles().get(0).getImage_path(), SizeConstants.sizeE, R.drawable.lianjie_2);
                } else {
                    // The extension comes from the file's storage_url and is compared
                    // case-insensitively, so "PDF" and "pdf" both pick the pdf icon. A null
                    // extension matches no branch and gets qita.
                    String extension = StringUtils.getSimpleName(article.getFiles().get(0).getStorage_url());
                    if ("pdf".equalsIgnoreCase(extension)) {
                        viewHolder.frontCoverRight.setImageResource(R.drawable.pdf);
                    } else if ("ppt".equalsIgnoreCase(extension) || "pptx".equalsIgnoreCase(extension)) {
                        // PPT file
                        viewHolder.frontCoverRight.setImageResource(R.drawable.ppt);
                    } else if ("xls".equalsIgnoreCase(extension) || "xlsx".equalsIgnoreCase(extension)) {
                        // Excel file
                        viewHolder.frontCoverRight.setImageResource(R.drawable.excel);
                    } else if ("doc".equalsIgnoreCase(extension) || "docx".equalsIgnoreCase(extension)) {
                        // Word file
                        viewHolder.frontCoverRight.setImageResource(R.drawable.word);
                    } else {
                        // Unknown file type
                        viewHolder.frontCoverRight.setImageResource(R.drawable.qita);
                    }
                }
            } else {
                viewHolder.articleLink.setVisibility(View.GONE);
            }

            // In MODE_ARTICLE_LIST the action bar and boost row are hidden. In every other mode
            // both are shown and rebound on each bind, because a recycled holder may still show
            // another article's counts.
            if (mode == MODE_ARTICLE_LIST) {
                viewHolder.approveOperation.setVisibility(View.GONE);
                viewHolder.itemRecommend.setVisibility(View.GONE);
            } else {
                viewHolder.approveOperation.setVisibility(View.VISIBLE);
                bindStats(article, viewHolder.articleCommentCount, viewHolder.article_tv_praise, viewHolder.articleIvSmile
                        , viewHolder.article_tv_commend, viewHolder.article_tv_donors);
                bindBoosts(article, viewHolder.itemRecommend, viewHolder.tvRecommendPraise, viewHolder.recommendOne,
                        viewHolder.recommendTwo, viewHolder.recommendThree, viewHolder.recommendMore);
            }

            // Listeners are replaced on every bind, so each recycled view acts on the article it
            // now shows. The avatar opens the user route, the manager image goes to
            // onArticleImageClick, the praise area goes to onItemChildClick with the bind-time
            // position, and the root opens ArticleActivity.
            bindAvatarClick(viewHolder.avatar, article);
            bindImageClick(viewHolder.group_article_manager, article, position);
            bindItemClick(viewHolder.articlePraise, items.get(position), position);
            bindArticleClick(viewHolder.articleRoot, article);
            // Tapping the attachment row opens WebViewActivity through openLink, which picks the
            // link URL or the first file's storage URL.
            viewHolder.articleLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isQuickTap()) {
                        return;
                    }
                    openLink(article);
                }
            });
        }

        if (holder instanceof TypeTwoHolder) {
            ArticleInfo article = (ArticleInfo) items.get(position).getData();
            TypeTwoHolder viewHolder = (TypeTwoHolder) holder;
            // The image layout shows the full content, not the abstract, with keyword and mention
            // highlighting applied the same way as above.
            bindAuthor(article, viewHolder.time, viewHolder.group, viewHolder.author, viewHolder.avatar);
            SpannableString content = SpanUtil.highlightFirstKeyword(context, article.getContent(), article.getHighlight());
            SpanUtil.highlightMentions(context, article.getContent(), content, article.getMentions());
            SpannableString result = SpanUtil.highlightMentions(context, article.getContent(), content, article.getMentions());
            viewHolder.articleSummary.setText(result);
            // A new grid adapter is built from the article's images on every bind. This layout is
            // only chosen when the image list is non-empty.
            viewHolder.mNineGridView.setAdapter(new DiootoNineGridAdapter(context, article.getImages()));

            if (mode == MODE_ARTICLE_LIST) {
                viewHolder.articleOperation.setVisibility(View.GONE);
                viewHolder.itemRecommend.setVisibility(View.GONE);
            } else {
                viewHolder.articleOperation.setVisibility(View.VISIBLE);
                bindStats(article, viewHolder.articleCommentCount, viewHolder.article_tv_praise, viewHolder.articleIvSmile
                        , viewHolder.article_tv_commend, viewHolder.article_tv_donors);
                bindBoosts(article, viewHolder.itemRecommend, viewHolder.tvRecommendPraise, viewHolder.recommendOne,
                        viewHolder.recommendTwo, viewHolder.recommendThree, viewHolder.recommendMore);
            }
            bindAvatarClick(viewHolder.avatar, article);
            bindImageClick(viewHolder.groupArticleManager, article, position);
            bindItemClick(viewHolder.articlePraise, items.get(position), position);
            bindArticleClick(viewHolder.articleRoot, article);
        }

        if (holder instanceof TypeThreeHolder) {
            ArticleInfo article = (ArticleInfo) items.get(position).getData();
            TypeThreeHolder viewHolder = (TypeThreeHolder) holder;
            bindAuthor(article, viewHolder.time, viewHolder.group, viewHolder.author, viewHolder.avatar);
            // Only the first image is shown, as a thumbnail at sizeF. The cover is hidden when
            // there are no images, which lets this layout also serve titled articles without
            // images.
            if (article.getImages() != null && article.getImages().size() != 0) {
                viewHolder.iv_article_mark_cover.setVisibility(View.VISIBLE);
                ImageLoader.loadThumb(context, viewHolder.iv_article_mark_cover, article.getImages().get(0), SizeConstants.sizeF);
            } else {
                viewHolder.iv_article_mark_cover.setVisibility(View.GONE);
            }
            // The title is shown plain here, while the abstract below gets keyword highlighting.
            if (!TextUtils.isEmpty(article.getTitle())) {
                viewHolder.articleMode.setText(article.getTitle());
            } else {
                viewHolder.articleMode.setText("");
            }
            if (!TextUtils.isEmpty(article.getAbstractX())) {
                viewHolder.contentArticle.setText(SpanUtil.highlightFirstKeyword(context, article.getAbstractX(), article.getHighlight()));
            } else {
                viewHolder.contentArticle.setText("");
            }

            if (mode == MODE_ARTICLE_LIST) {
                viewHolder.approveOperation.setVisibility(View.GONE);
                viewHolder.itemRecommend.setVisibility(View.GONE);
            } else {
                viewHolder.approveOperation.setVisibility(View.VISIBLE);
                bindStats(article, viewHolder.articleCommentCount, viewHolder.article_tv_praise, viewHolder.articleIvSmile
                        , viewHolder.article_tv_commend, viewHolder.article_tv_donors);
                bindBoosts(article, viewHolder.itemRecommend, viewHolder.tvRecommendPraise, viewHolder.recommendOne,
                        viewHolder.recommendTwo, viewHolder.recommendThree, viewHolder.recommendMore);
            }
            bindAvatarClick(viewHolder.avatar, article);
            bindImageClick(viewHolder.groupArticleManager, article, position);
            bindItemClick(viewHolder.articlePraise, items.get(position), position);
            bindArticleClick(viewHolder.articleRoot, article);
        }

        if (holder instanceof TypeFourHolder) {
            ArticleInfo article = (ArticleInfo) items.get(position).getData();
            TypeFourHolder viewHolder = (TypeFourHolder) holder;
            bindAuthor(article, viewHolder.time, viewHolder.group, viewHolder.author, viewHolder.avatar);
            // In this layout the abstract fills the title view and the content fills the body
            // view, each highlighted separately and cleared when empty.
            if (!TextUtils.isEmpty(article.getAbstractX())) {
                viewHolder.titleArticle.setText(SpanUtil.highlightFirstKeyword(context, article.getAbstractX(), article.getHighlight()));
            } else {
                viewHolder.titleArticle.setText("");
            }
            if (!TextUtils.isEmpty(article.getContent())) {
                viewHolder.contentArticle.setText(SpanUtil.highlightFirstKeyword(context, article.getContent(), article.getHighlight()));
            } else {
                viewHolder.contentArticle.setText("");
            }
            // The heat label is the R.string.hot text followed by the activity value. When that
            // value is empty, the int 0 is appended, giving the label text plus "0".
            if (TextUtils.isEmpty(article.getActivity())) {
                viewHolder.hotArticle.setText(context.getResources().getString(R.string.hot) + 0);
            } else {
                viewHolder.hotArticle.setText(context.getResources().getString(R.string.hot) + article.getActivity());
            }

            if (mode == MODE_ARTICLE_LIST) {
                viewHolder.approveOperation.setVisibility(View.GONE);
                viewHolder.itemRecommend.setVisibility(View.GONE);
            } else {
                viewHolder.approveOperation.setVisibility(View.VISIBLE);
                bindStats(article, viewHolder.articleCommentCount, viewHolder.article_tv_praise, viewHolder.articleIvSmile
                        , viewHolder.article_tv_commend, viewHolder.article_tv_donors);
                bindBoosts(article, viewHolder.itemRecommend, viewHolder.tvRecommendPraise, viewHolder.recommendOne,
                        viewHolder.recommendTwo, viewHolder.recommendThree, viewHolder.recommendMore);
            }
            // The content area opens the link only when the article has a non-empty link URL. The
            // throttle is checked only in that case, so taps on articles without a URL do nothing.
            viewHolder.content_fire_abs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (article.getLink() != null && !TextUtils.isEmpty(article.getLink().getUrl())) {
                        if (ClickThrottle.isQuickTap()) {
                            return;
                        }
                        openLink(article);
                    }
                }
            });
            bindAvatarClick(viewHolder.avatar, article);
            bindItemClick(viewHolder.articlePraise, items.get(position), position);
            bindArticleClick(viewHolder.articleRoot, article);
            bindImageClick(viewHolder.groupArticleManager, article, position);
        }

        if (holder instanceof FileViewHolder) {
            FileBean file = (FileBean) items.get(position).getData();
            FileViewHolder viewHolder = (FileViewHolder) holder;
            // File rows take the extension from the file title, while article rows take it from
            // the storage URL. The icon mapping is the same: pdf, ppt/pptx, xls/xlsx, doc/docx,
            // otherwise qita.
            String extension = StringUtils.getSimpleName(file.getTitle());
            if ("pdf".equalsIgnoreCase(extension)) {
                viewHolder.ivFileCover.setImageResource(R.drawable.pdf);
            } else if ("ppt".equalsIgnoreCase(extension) || "pptx".equalsIgnoreCase(extension)) {
                // PPT file
                viewHolder.ivFileCover.setImageResource(R.drawable.ppt);
            } else if ("xls".equalsIgnoreCase(extension) || "xlsx".equalsIgnoreCase(extension)) {
                // Excel file
                viewHolder.ivFileCover.setImageResource(R.drawable.excel);
            } else if ("doc".equalsIgnoreCase(extension) || "docx".equalsIgnoreCase(extension)) {
                // Word file
                viewHolder.ivFileCover.setImageResource(R.drawable.word);
            } else {
                // Unknown file type
                viewHolder.ivFileCover.setImageResource(R.drawable.qita);
            }
            viewHolder.tvFileName.setText(SpanUtil.highlightFirstKeyword(context, file.getTitle(), file.getHighlight()));
            // Owner line is the author's name, a bullet (U+2022) and DateUtil.formatSmartTime of
            // the creation time. It needs a non-null author.
            viewHolder.tvFileOwner.setText(file.getAuthor().getName() + " \u2022 " + DateUtil.formatSmartTime(file.getCreated_at()));
            // The listener is checked before the throttle, so with no listener the tap is ignored
            // without calling ClickThrottle.
            viewHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        if (ClickThrottle.isQuickTap()) {
                            return;
                        }
                        listener.onFileClick(file);
                    }
                }
            });

        }
        if (holder instanceof GroupViewHolder) {
            GroupDetailInfo group = (GroupDetailInfo) items.get(position).getData();
            GroupViewHolder viewHolder = (GroupViewHolder) holder;
            // Loads the group head image at sizeD. Without one, the drawable is cleared to null so
            // a recycled row does not show another group's cover.
            if (group.getHead_img() != null && !TextUtils.isEmpty(group.getHead_img().getStorage_url()))
                ImageLoader.loadAvatar(context, viewHolder.ivGroupCover, group.getHead_img().getStorage_url(), SizeConstants.sizeD);
            else
                viewHolder.ivGroupCover.setImageDrawable(null);
            viewHolder.tvGroupName.setText(SpanUtil.highlightFirstKeyword(context, group.getName(), group.getHighlight()));
            // R.string.item_article_count is formatted with the creator's name and the article
            // count, so its placeholders must accept those two arguments in that order. A null
            // creator would throw.
            viewHolder.tvGroupOwner.setText(String.format(context.getString(R.string.item_article_count), group.getCreator().getName(), group.getArticle_count()));
            // The subscribe badge is shown only for GROUP_TYPE_SUBSCRIBE, and memberTvRight only
            // when join_status equals 1. Both are reset on every bind.
            if (group.getGroup_type() == AppConstants.GROUP_TYPE_SUBSCRIBE) {
                viewHolder.tvSubscribe.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvSubscribe.setVisibility(View.GONE);
            }
            if (group.getJoin_status() == 1) {
                viewHolder.memberTvRight.setVisibility(View.VISIBLE);
            } else {
                viewHolder.memberTvRight.setVisibility(View.GONE);
            }
            viewHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        if (ClickThrottle.isQuickTap()) {
                            return;
                        }
                        listener.onGroupClick(group);
                    }
                }
            });

        }

        if (holder instanceof MemberHolder) {
            GroupUserInfo member = (GroupUserInfo) items.get(position).getData();
            MemberHolder viewHolder = (MemberHolder) holder;
            // Without a head image URL, a 200-pixel letter avatar is drawn from the first
            // character of the name, upper-cased. This needs a non-null, non-empty name, or
            // substring throws.
            if (member.getHead_img() != null && !TextUtils.isEmpty(member.getHead_img().getStorage_url())) {
                ImageLoader.loadAvatar(context, viewHolder.memberItemUserHead, member.getHead_img().getStorage_url(), SizeConstants.sizeA);
            } else {
                viewHolder.memberItemUserHead.setImageBitmap(LetterAvatarUtil.createAvatar(context, member.getName().substring(0, 1).toUpperCase(), 200));
            }
            // Name and email are highlighted with the same highlight value from the member.
            viewHolder.memberUserName.setText(SpanUtil.highlightFirstKeyword(context, member.getName(), member.getHighlight()));
            viewHolder.memberUserEmail.setText(SpanUtil.highlightFirstKeyword(context, member.getEmail(), member.getHighlight()));
            viewHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isQuickTap()) {
                        return;
                    }
                    // Opens the user detail route itself instead of going through the listener,
                    // passing the member's out_uid under the key "user_id" as a key/value array.
                    Router.navigateWithParams("/app/user/detail", new String[]{"user_id", member.getOut_uid()});
                }
            });

        }

        if (holder instanceof HeadHolder) {
            HeadHolder viewHolder = (HeadHolder) holder;
            SearchItem item = this.items.get(position);
            // Head and foot rows use the item's url field as their label text.
            viewHolder.tvHeadType.setText(item.getUrl());
        }

        if (holder instanceof FootHolder) {
            FootHolder viewHolder = (FootHolder) holder;
            SearchItem item = this.items.get(position);
            viewHolder.tvHeadType.setText(item.getUrl());
            viewHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        if (ClickThrottle.isQuickTap()) {
                            return;
                        }
                        // The tapped item is read from items at tap time, using the position
                        // captured when the row was bound.
                        listener.onItemClick(MixAdapter.this.items.get(position));
                    }
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each code from getItemViewType inflates one layout with attachToRoot false, so
        // RecyclerView attaches the view itself. The codes must stay in step with getItemViewType.
        switch (viewType) {
            case 1:
                return new TypeOneHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_article_info_self, parent, false));
            case 2:
                return new TypeTwoHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_article_info_image, parent, false));
            case 3:
                return new TypeThreeHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_article_info_cover, parent, false));
            case 4:
                return new TypeFourHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_article_info_basic, parent, false));
            case 5:
                return new FileViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_search_file, parent, false));
            case 6:
                return new GroupViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_group_list_search, parent, false));
            case 7:
                return new MemberHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_member_search, parent, false));
            case 8:
                return new HeadHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_search_head, parent, false));
            case 9:
                return new FootHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_search_foot, parent, false));
            default:
                return null;
        }
    }

    /**
     * Replaces the list reference only. The caller must notify the adapter afterwards, or
     * RecyclerView keeps using stale counts and positions.
     */
    public void setItems(ArrayList<SearchItem> items) {
        this.items = items;
    }

    /**
     * Fills the author line and does nothing when the article has no author. MODE_GROUP_LIST shows
     * the group and the time followed by a bullet; MODE_ARTICLE_LIST shows the group and hides the
     * time; any other mode hides the group and shows the time without a bullet. Both group modes
     * need a non-null group.
     */
    private void bindAuthor(ArticleInfo article, TextView time, TextView group, TextView author, RoundedImageView avatar) {
        if (article.getAuthor() != null) {
            if (mode == MODE_GROUP_LIST || mode == MODE_ARTICLE_LIST) {
                group.setVisibility(View.VISIBLE);
                if (mode == MODE_GROUP_LIST) {
                    time.setText(DateUtil.formatSmartTime(article.getCreated_at()) + " \u2022 ");
                    time.setVisibility(View.VISIBLE);
                } else {
                    time.setVisibility(View.GONE);
                }

                group.setText(article.getGroup().getName());
                // Group taps start GroupDetailActivity directly through context with the group_id
                // extra; the listener is not involved.
                group.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickThrottle.isQuickTap()) {
                            return;
                        }
                        Intent intent = new Intent(context, GroupDetailActivity.class);
                        intent.putExtra("group_id", article.getGroup().getGroup_id());
                        context.startActivity(intent);
                    }
                });
            } else {
                group.setVisibility(View.GONE);
                time.setText(DateUtil.formatSmartTime(article.getCreated_at()));
            }
            author.setText(article.getAuthor().getName());
            // Same avatar rule as member rows: load the head image at sizeA, otherwise draw a
            // 200-pixel avatar from the upper-cased first letter of the author's name.
            if (article.getAuthor().getHead_img() != null && !TextUtils.isEmpty(article.getAuthor().getHead_img().getStorage_url())) {
                ImageLoader.loadAvatar(context, avatar, article.getAuthor().getHead_img().getStorage_url(), SizeConstants.sizeA);
            } else {
                avatar.setImageBitmap(LetterAvatarUtil.createAvatar(context,
                        article.getAuthor().getName().substring(0, 1).toUpperCase(), 200));
            }
        }
    }

    // my_boost不为空表示自己已点赞
    private void bindStats(ArticleInfo article, TextView articleCommentCount, TextView article_tv_praise, ImageView articleIvSmile, TextView article_tv_commend, TextView article_tv_donors) {
        // Views appear as the glance count followed by R.string.browse_head, and as empty text
        // when zero. For example, 12 gives "12" plus that string. A non-null my_boost switches the
        // label to has_boost and the icon to yizan. Comment and donation counts are shown as
        // numbers when positive, otherwise the comment and award labels are shown.
        if (article.getGlance() != 0) {
            articleCommentCount.setText(article.getGlance() + context.getResources().getString(R.string.browse_head));
        } else {
            articleCommentCount.setText("");
        }
        if (article.getMy_boost() != null) {
            article_tv_praise.setText(context.getResources().getString(R.string.has_boost));
            articleIvSmile.setImageResource(R.drawable.yizan);
        } else {
            article_tv_praise.setText(context.getResources().getString(R.string.to_boost));
            articleIvSmile.setImageResource(R.drawable.zan);
        }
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
     * The boost row starts hidden and is shown only for a non-empty boosts list. The four single
     * recommend views are always hidden; only the summary line built by buildBoostSummary is
     * shown.
     */
    private void bindBoosts(ArticleInfo article, LinearLayout itemRecommend, TextView tvRecommendPraise, TextView recommendOne, TextView recommendTwo, TextView recommendThree, TextView recommendMore) {
        // 点赞列表
        itemRecommend.setVisibility(View.GONE);
        if (article.getBoosts() != null && article.getBoosts().size() > 0) {
            itemRecommend.setVisibility(View.VISIBLE);
            tvRecommendPraise.setVisibility(View.GONE);
            recommendOne.setVisibility(View.GONE);
            recommendTwo.setVisibility(View.GONE);
            recommendThree.setVisibility(View.GONE);
            recommendMore.setVisibility(View.GONE);
            List<SupCommentInfo> boosts = article.getBoosts();
            if (boosts != null && boosts.size() > 0) {
                tvRecommendPraise.setVisibility(View.VISIBLE);
                tvRecommendPraise.setText(buildBoostSummary(boosts));
            }
        } else {
            itemRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * The author is read at tap time, so the article must still have a non-null author when the
     * avatar is tapped.
     */
    private void bindAvatarClick(RoundedImageView avatar, ArticleInfo article) {
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                Router.navigateWithParams("/app/user/detail", new String[]{"user_id", article.getAuthor().getOut_uid()});
            }
        });
    }

    @NonNull
    private SpannableString highlightText(String text, List<Mention> mentions) {
        // Null or empty text becomes "", so the SpannableString constructor never gets null.
        // Without mentions, the plain spannable is returned.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        SpannableString spannable = new SpannableString(text);
        StringBuilder spanBuilder = new StringBuilder(text);
        if (mentions == null || mentions.size() == 0) {
            return spannable;
        }
        highlightMentions(spanBuilder, spannable, mentions);
        return spannable;
    }

    @NonNull
    private SpannableString buildComment(SupCommentInfo comment) {
        // Without a creator or creator name, the comment becomes the un_known_comment string. A
        // normal comment reads "name: content" with the name colored. A reply reads name +
        // reply_head + target + ": " + content.
        if (comment.getCreator() == null || comment.getCreator().getName() == null) {
            return new SpannableString(context.getResources().getString(R.string.un_known_comment));
        }
        String userName = "";

        // Only the normal and reply comment types produce text; any other type falls through to
        // the final return of null.
        if (comment.getComment_type() == AppConstants.COMMENT_TYPE_NORMAL) {
            StringBuilder spanString = new StringBuilder();
            spanString.append(comment.getCreator().getName());
            spanString.append(": " + comment.getComment_content());
            SpannableString spannable = new SpannableString(spanString.toString());
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.color5F7893));
            spannable.setSpan(span, 0, comment.getCreator().getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            highlightMentions(spanString, spannable, comment.getMentions());

            return spannable;
        } else if (comment.getComment_type() == AppConstants.COMMENT_TYPE_REPLY) {
            StringBuilder spanString = new StringBuilder();
            if (comment.getTo_user() == null) {
                userName = context.getResources().getString(R.string.un_known_user);
            } else {
                userName = comment.getTo_user().getName();
            }
            spanString.append(comment.getCreator().getName());
            spanString.append(context.getResources().getString(R.string.reply_head) + userName + ": " + comment.getComment_content());
            SpannableString spannable = new SpannableString(spanString.toString());
            ForegroundColorSpan span1 = new ForegroundColorSpan(context.getResources().getColor(R.color.color5F7893));
            spannable.setSpan(span1, 0, comment.getCreator().getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span2 = new ForegroundColorSpan(context.getResources().getColor(R.color.color5F7893));
            // The second span starts at the creator name's length plus 4, which lines up only when
            // R.string.reply_head is exactly four characters. For example, creator "Ann" with
            // target "Bo" colors indexes 7 to 9.
            spannable.setSpan(span2, comment.getCreator().getName().length() + 4,
                    comment.getCreator().getName().length() + 4 + userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            highlightMentions(spanString, spannable, comment.getMentions());

            return spannable;
        }
        return null;
    }

    /**
     * The URL comes from the link when it has one, else from the first file's storage URL. With
     * neither, no link_url extra is added. type 1 is always sent, and the article is wrapped in a
     * Bundle under "article", so the receiver must read the Bundle first and then the parcelable
     * inside it.
     */
    private void openLink(ArticleInfo article) {
        Intent intent = new Intent(context, WebViewActivity.class);
        if (article.getLink() != null && !TextUtils.isEmpty(article.getLink().getUrl())) {
            intent.putExtra("link_url", article.getLink().getUrl());
        } else if (article.getFiles() != null && article.getFiles().size() > 0) {
            if (!TextUtils.isEmpty(article.getFiles().get(0).getStorage_url())) {
                intent.putExtra("link_url", article.getFiles().get(0).getStorage_url());
            }
        }
        intent.putExtra("type", 1);
        Bundle bundle = new Bundle();
        bundle.putParcelable("article", article);
        intent.putExtra("article", bundle);
        context.startActivity(intent);
    }

    private void highlightMentions(StringBuilder stringBuilder, SpannableString spannable, List<Mention> mentions) {
        if (mentions != null && mentions.size() > 0) {
            StringBuilder checkBuilder = new StringBuilder(stringBuilder);
            for (int i = 0; i < mentions.size(); i++) {
                String name = "" + mentions.get(i).getName();
                if (checkBuilder.indexOf(name) != -1) {
                    //highlight mentions
                    int startSelectIndex = checkBuilder.indexOf(name);
                    int endSelectIndex = startSelectIndex + name.length();
                    ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.color5F7893));
                    spannable.setSpan(span, startSelectIndex, endSelectIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    checkBuilder.replace(startSelectIndex, startSelectIndex + 1, "*");
                }
            }
        }
    }

    /**
     * Builds "-- " followed by up to ten creator names joined with "、". Three boosts A, B, C give
     * "-- A、B、C". With more than ten, all ten names end with "、" and R.string.etc is appended.
     * Every boost needs a non-null creator.
     */
    private SpannableString buildBoostSummary(List<SupCommentInfo> boosts) {
        int submit = boosts.size();
        StringBuilder builder = new StringBuilder();
        builder.append("-- ");
        for (int i = 0; i < submit; i++) {
            if (i < 10 && i < submit - 1) {
                builder.append(boosts.get(i).getCreator().getName());
                builder.append("、");
            }
            if (i < 10 && i == submit - 1) {
                builder.append(boosts.get(i).getCreator().getName());
            }
        }
        int add = 0;
        if (submit > 10) {
            builder.append(context.getResources().getString(R.string.etc));
            add = 1;
        }
        int length = builder.length();
        SpannableString spannable = new SpannableString(builder.toString());
        // A 14dp zan2 icon replaces the two dashes at indexes 0 to 2, and the color span covers
        // the rest. When the etc text was added, add is 1, which leaves the final character
        // uncolored.
        Drawable drawable = context.getResources().getDrawable(R.drawable.zan2);
        int dpToPx = DensityUtils.dp2px(context, 14.0F);
        drawable.setBounds(0, 0, dpToPx, dpToPx);
        VerticalCenterImageSpan span = new VerticalCenterImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannable.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(context.getResources().getColor(R.color.color5F7893));
        spannable.setSpan(span2, 2, length - add, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * When a fragment host is present, a tracking event is sent first. The article is then passed
     * to ArticleActivity as a parcelable inside a Bundle, both under the key "articleInfo".
     */
    private void bindArticleClick(View articleRoot, ArticleInfo article) {
        articleRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (fragment != null) {
                    fragment.trackEvent("content_contentdetail_click", "search_article_list", "search_article_list");
                }
                Intent intent = new Intent(context, ArticleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("articleInfo", article);
                intent.putExtra("articleInfo", bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Here the throttle is checked before the listener, the reverse of the file and group rows.
     * The position passed on is the one captured at bind time.
     */
    private void bindItemClick(LinearLayout articlePraise, SearchItem item, int position) {
        articlePraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (listener != null) {
                    listener.onItemChildClick(position, item, v);
                }
            }
        });
    }

    /**
     * Sends manager-image taps to onArticleImageClick with the article and the bind-time position.
     */
    private void bindImageClick(ImageView group_article_manager, ArticleInfo article, int position) {
        group_article_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (listener != null) {
                    listener.onArticleImageClick(article, position);
                }
            }
        });
    }

    /**
     * Handlers read the listener field when tapped, so a listener set after binding still works
     * for rows already on screen.
     */
    public void setListener(MixAdapter.OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for taps the adapter does not handle itself. onItemChildClick comes from the
     * praise area, onItemClick from the foot row, onFileClick and onGroupClick from file and group
     * rows, and onArticleImageClick from the article manager image.
     */
    public interface OnItemActionListener {
        void onItemChildClick(int position, SearchItem article, View view);

        void onItemClick(SearchItem item);

        void onArticleManageClick(ArticleInfo article, int position);

        void onFileClick(FileBean bean);

        void onGroupClick(GroupDetailInfo bean);

        void onArticleImageClick(ArticleInfo article, int position);
    }
}

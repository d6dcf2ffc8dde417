/*
 * Builds a popup of actions for one article, from view_popup_article_edit. Each row is shown or
 * hidden according to the constructor flags and to whether the signed-in user wrote the article.
 * The toggle rows are labelled from the article's current featured, pinned and collected state.
 * Taps go to a single ArticleActionListener and then dismiss the popup. The constructor must run
 * initViews before setupWindow, because setupWindow installs the contentView that initViews
 * inflates.
 */
package com.cydevia.miks.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.ArticleInfo;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.util.ClickThrottle;

public class ArticleActionPopup extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private RelativeLayout featuredLayout, topLayout;
    private RelativeLayout shareLayout;
    private RelativeLayout collectLayout;
    private RelativeLayout editLayout;
    private RelativeLayout removeLayout;
    private RelativeLayout tipoffsLayout;
    private TextView cancelText;
    private TextView featuredText;
    private TextView topText;
    private TextView collectText;

    private Context context;

    private ArticleInfo article;

    /**
     * The listener may be null; taps still dismiss the popup without any callback.
     */
    private ArticleActionListener listener;

    /**
     * showFeatured and showTop alone decide their rows. showRemove only matters once the ownership
     * or manager check has passed.
     */
    private final boolean showFeatured;
    private final boolean showTop;
    private final boolean showRemove;

    public interface ArticleActionListener {
        void onFeatured();

        void onTop();

        void onShare();

        void onCollect();

        void onEdit();

        void onTipoffs();

        void onRemove();

        void onCancel();
    }

    /**
     * The article must have a non-null author, and MiksApplication must hold user info, because
     * initViews compares their out_uid values.
     */
    public ArticleActionPopup(Context context, ArticleInfo article, boolean showFeatured, boolean showTop, boolean showRemove) {
        super(context);
        this.context = context;
        this.article = article;
        this.showTop = showTop;
        this.showFeatured = showFeatured;
        this.showRemove = showRemove;
        initViews();
        setupWindow();
    }

    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_article_edit, null);
        featuredLayout = contentView.findViewById(R.id.article_featured);
        topLayout = contentView.findViewById(R.id.article_top);
        shareLayout = contentView.findViewById(R.id.article_share);
        collectLayout = contentView.findViewById(R.id.article_collect);
        editLayout = contentView.findViewById(R.id.article_edit);
        tipoffsLayout = contentView.findViewById(R.id.article_tipoffs);
        removeLayout = contentView.findViewById(R.id.article_remove);
        cancelText = contentView.findViewById(R.id.article_cancel);
        featuredText = contentView.findViewById(R.id.article_tv_featured);
        collectText = contentView.findViewById(R.id.article_tv_collect);
        topText = contentView.findViewById(R.id.article_tv_top);
        if (showFeatured) {
            featuredLayout.setVisibility(View.VISIBLE);
        } else {
            featuredLayout.setVisibility(View.GONE);
        }
        if (showTop) {
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
        }
        // Ownership test: the author's out_uid is compared with the signed-in user's, and the
        // later checks repeat it. On your own article the tipoffs and collect rows are hidden and
        // edit may be shown.
        if (article.getAuthor().getOut_uid().equals(MiksApplication.getUserInfoBean().getOut_uid())) {
            tipoffsLayout.setVisibility(View.GONE);
        } else {
            tipoffsLayout.setVisibility(View.VISIBLE);
        }
        // The remove row needs both ownership or manager status and showRemove. For example,
        // another user's article with is_manager equal to IS_MANAGER_YES and showRemove true shows
        // the row; with showRemove false it stays hidden.
        if (article.getAuthor().getOut_uid().equals(MiksApplication.getUserInfoBean().getOut_uid()) || article.getIs_manager() == AppConstants.IS_MANAGER_YES) {
            if (showRemove) {
                removeLayout.setVisibility(View.VISIBLE);
            } else {
                removeLayout.setVisibility(View.GONE);
            }
        } else {
            removeLayout.setVisibility(View.GONE);
        }
        if (article.getAuthor().getOut_uid().equals(MiksApplication.getUserInfoBean().getOut_uid())) {
            collectLayout.setVisibility(View.GONE);
        } else {
            collectLayout.setVisibility(View.VISIBLE);
        }
        // Edit shows only when both hold: the user owns the article and its content type equals
        // EDITABLE_CONTENT_TYPE. If either fails, the row is hidden.
        if (!article.getAuthor().getOut_uid().equals(MiksApplication.getUserInfoBean().getOut_uid()) || article.getContent_type() != AppConstants.EDITABLE_CONTENT_TYPE) {
            editLayout.setVisibility(View.GONE);
        } else {
            editLayout.setVisibility(View.VISIBLE);
        }

        // Each label offers the opposite of the current state. An article already chosen shows
        // un_selected; otherwise it shows to_selected. The top and collect labels below follow the
        // same rule.
        if (article.getIs_chosen() == AppConstants.IS_CHOSEN_YES) {
            featuredText.setText(context.getResources().getString(R.string.un_selected));
        } else {
            featuredText.setText(context.getResources().getString(R.string.to_selected));
        }

        if (article.getPin() == AppConstants.PIN_YES) {
            topText.setText(context.getResources().getString(R.string.un_top));
        } else {
            topText.setText(context.getResources().getString(R.string.to_top));
        }

        if (article.getIs_collect() == AppConstants.IS_COLLECT_YES) {
            collectText.setText(context.getResources().getString(R.string.dis_collect));
        } else {
            collectText.setText(context.getResources().getString(R.string.collect));
        }

        // Every row gets this listener, hidden ones included; rows set to GONE never receive taps.
        featuredLayout.setOnClickListener(this);
        topLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        tipoffsLayout.setOnClickListener(this);
        removeLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @SuppressLint("InlinedApi")
    private void setupWindow() {
        // The window spans the parent's width and wraps its height. Because it is focusable it
        // takes key input, such as back, while shown.
        setContentView(contentView);
        //设置宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置显示隐藏动画
        setFocusable(true);
        setAnimationStyle(R.style.popwin_anim_style_slide);
        //设置背景透明
        setBackgroundDrawable(new ColorDrawable(0x000000));
        //设置触摸外面时消失
        setOutsideTouchable(true);

    }


    /**
     * Dispatches on the tapped row's id. Each action row first asks ClickThrottle and, on a quick
     * tap, returns without calling back or dismissing. Cancel skips that check. After any
     * callback, dismiss runs even when no listener is set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.article_featured:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (listener != null) {
                    listener.onFeatured();
                }
                dismiss();
                break;
            case R.id.article_top:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (listener != null) {
                    listener.onTop();
                }
                dismiss();
                break;
            case R.id.article_share:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (listener != null) {
                    listener.onShare();
                }
                dismiss();
                break;
            case R.id.article_collect:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (listener != null) {
                    listener.onCollect();
                }
                dismiss();
                break;
            case R.id.article_edit:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (listener != null) {
                    listener.onEdit();
                }
                dismiss();
                break;
            case R.id.article_tipoffs:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (listener != null) {
                    listener.onTipoffs();
                }
                dismiss();
                break;
            case R.id.article_remove:
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (listener != null) {
                    listener.onRemove();
                }
                dismiss();
                break;
            case R.id.article_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;

        }
    }

    /**
     * A later call replaces the earlier listener; it takes effect for the next tap.
     */
    public void setArticleActionListener(ArticleActionListener listener) {
        this.listener = listener;
    }
}

// Stand-in for SmartRefreshLayout 1.x's API (com.scwang.smartrefresh.layout), handing on to the served refresh-layout-kernel 2.0.6.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * The classic load-more footer: a title that follows the state ("pull up", "release", "loading",
 * "finished") and a spinning progress drawable while loading. Texts come from the app's string
 * resources srl_footer_* if it has them, else from the English defaults.
 */
public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {

    protected String mTextPulling, mTextRelease, mTextLoading, mTextRefreshing, mTextFinish, mTextFailed;

    public ClassicsFooter(Context context) {
        super(context, null, 0);
        mTitleText = new TextView(context);
        mTitleText.setId(View.generateViewId());
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleText.setTextColor(0xff666666);
        RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpTitle.addRule(CENTER_IN_PARENT);
        addView(mTitleText, lpTitle);

        int size = DensityUtil.dp2px(20);
        mProgressView = new ImageView(context);
        mProgressDrawable = new ProgressDrawable();
        mProgressDrawable.setColor(0xff666666);
        mProgressView.setImageDrawable(mProgressDrawable);
        mProgressView.setVisibility(GONE);
        RelativeLayout.LayoutParams lpProgress = new RelativeLayout.LayoutParams(size, size);
        lpProgress.addRule(CENTER_VERTICAL);
        lpProgress.addRule(LEFT_OF, mTitleText.getId());
        lpProgress.rightMargin = DensityUtil.dp2px(20);
        addView(mProgressView, lpProgress);
        setMinimumHeight(DensityUtil.dp2px(60));

        mTextPulling = text("srl_footer_pulling", "Pull up to load more");
        mTextRelease = text("srl_footer_release", "Release to load more");
        mTextLoading = text("srl_footer_loading", "Loading...");
        mTextRefreshing = text("srl_footer_refreshing", "Wait for refreshing...");
        mTextFinish = text("srl_footer_finish", "Load finish");
        mTextFailed = text("srl_footer_failed", "Load failed");
        mTitleText.setText(isInEditMode() ? mTextLoading : mTextPulling);
    }

    /**
     * Unlike the library, which ships its own srl_footer_* strings with translations, a string the
     * app lacks falls back here to the fixed English text.
     */
    private String text(String resName, String fallback) {
        Context context = getContext();
        int id = context.getResources().getIdentifier(resName, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : fallback;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mTitleText.setText(success ? mTextFinish : mTextFailed);
        return super.onFinish(refreshLayout, success);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only the title changes here, and there is no no-more-data flag, which in the library's
        // ClassicsFooter keeps the title from following the state once set.
        switch (newState) {
            case None:
            case PullUpToLoad:
                mTitleText.setText(mTextPulling);
                break;
            case Loading:
            case LoadReleased:
                mTitleText.setText(mTextLoading);
                break;
            case ReleaseToLoad:
                mTitleText.setText(mTextRelease);
                break;
            case Refreshing:
                mTitleText.setText(mTextRefreshing);
                break;
            default:
                break;
        }
    }
}

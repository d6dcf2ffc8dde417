// Stand-in for AgentWeb's API (com.just.agentweb), handing on to android.webkit.WebView.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * Puts a WebView with a thin progress line on top into the given parent, loads the URL, shows an
 * error view when the main page fails (a tap on it, or on its reload view, reloads), and follows
 * the host's lifecycle. Built with AgentWeb.with(activity)...createAgentWeb().ready().go(url).
 */
public class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity mActivity;
    private final ViewGroup mParent;
    private final ViewGroup.LayoutParams mLayoutParams;
    private final boolean mUseIndicator;
    private final int mIndicatorColor;
    private final int mIndicatorHeightDp;
    private final SecurityType mSecurityType;
    private final int mErrorLayout;
    private final int mReloadId;
    private final DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;
    private final boolean mInterceptUnknownUrl;

    private FrameLayout mWebParentLayout;
    private WebView mWebView;
    private ProgressBar mIndicator;
    private View mErrorView;

    private AgentWeb(CommonBuilder builder) {
        mActivity = builder.mActivity;
        mParent = builder.mParent;
        mLayoutParams = builder.mLayoutParams;
        mUseIndicator = builder.mUseIndicator;
        mIndicatorColor = builder.mIndicatorColor;
        mIndicatorHeightDp = builder.mIndicatorHeightDp;
        mSecurityType = builder.mSecurityType;
        mErrorLayout = builder.mErrorLayout;
        mReloadId = builder.mReloadId;
        mOpenOtherPageWays = builder.mOpenOtherPageWays;
        mInterceptUnknownUrl = builder.mInterceptUnknownUrl;
    }

    public static AgentBuilder with(@NonNull Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Builds the views and adds them to the parent (once). */
    void ready() {
        if (mWebView != null) {
            return;
        }
        mWebParentLayout = new FrameLayout(mActivity);
        mWebView = new WebView(mActivity);
        mWebParentLayout.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mUseIndicator) {
            // The progress line is a platform horizontal ProgressBar set straight to each reported
            // value, whereas AgentWeb draws its own indicator view that animates between values.
            mIndicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            mIndicator.setMax(100);
            if (mIndicatorColor != -1) {
                mIndicator.setProgressTintList(ColorStateList.valueOf(mIndicatorColor));
            }
            int height = (int) (mIndicatorHeightDp * mActivity.getResources().getDisplayMetrics().density + 0.5f);
            mWebParentLayout.addView(mIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, height)));
            mIndicator.setVisibility(View.GONE);
        }
        mParent.addView(mWebParentLayout, mLayoutParams == null
                ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) : mLayoutParams);

        // Only JavaScript and DOM storage are switched on here; AgentWeb's default settings also
        // set the cache mode, zoom and further WebSettings.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (mSecurityType == SecurityType.STRICT_CHECK) {
            // Drop the bridges old WebViews expose to pages.
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
            }
        }
        mWebView.setWebViewClient(new DefaultWebClient(mActivity, this, mOpenOtherPageWays, mInterceptUnknownUrl));
        // This chrome client does nothing but drive the progress line, while AgentWeb's own also
        // handles file choosers, permission prompts and JavaScript dialogs.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mIndicator != null) {
                    mIndicator.setProgress(newProgress);
                    mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    AgentWeb go(String url) {
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
        return this;
    }

    void showErrorView() {
        if (mWebParentLayout == null) {
            return;
        }
        if (mErrorView == null) {
            if (mErrorLayout != -1 && mErrorLayout != 0) {
                mErrorView = LayoutInflater.from(mActivity).inflate(mErrorLayout, mWebParentLayout, false);
            } else {
                mErrorView = new FrameLayout(mActivity);
                mErrorView.setBackgroundColor(0xffffffff);
            }
            View reload = mReloadId != -1 && mReloadId != 0 ? mErrorView.findViewById(mReloadId) : null;
            (reload != null ? reload : mErrorView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideErrorView();
                    mWebView.reload();
                }
            });
            mWebParentLayout.addView(mErrorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.bringToFront();
    }

    void hideErrorView() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return mWebView;
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                if (mWebView != null) {
                    mWebView.onResume();
                    mWebView.resumeTimers();
                }
            }

            @Override
            public void onPause() {
                if (mWebView != null) {
                    mWebView.onPause();
                    mWebView.pauseTimers();
                }
            }

            @Override
            public void onDestroy() {
                if (mWebView != null) {
                    mWebView.stopLoading();
                    if (mWebView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                    }
                    mWebView.destroy();
                    mWebView = null;
                }
            }
        };
    }

    public static final class AgentBuilder {
        private final Activity mActivity;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(@NonNull ViewGroup parent, @NonNull ViewGroup.LayoutParams lp) {
            return new IndicatorBuilder(new CommonBuilder(mActivity, parent, lp));
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder mBuilder;

        IndicatorBuilder(CommonBuilder builder) {
            mBuilder = builder;
        }

        /** @param color progress line colour (-1: the theme's), @param heightDp its height in dp */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            mBuilder.mUseIndicator = true;
            mBuilder.mIndicatorColor = color;
            mBuilder.mIndicatorHeightDp = heightDp;
            return mBuilder;
        }
    }

    public static final class CommonBuilder {
        private final Activity mActivity;
        private final ViewGroup mParent;
        private final ViewGroup.LayoutParams mLayoutParams;
        private boolean mUseIndicator;
        private int mIndicatorColor = -1;
        private int mIndicatorHeightDp = 2;
        private SecurityType mSecurityType = SecurityType.DEFAULT_CHECK;
        private int mErrorLayout = -1;
        private int mReloadId = -1;
        private DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private boolean mInterceptUnknownUrl;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp) {
            mActivity = activity;
            mParent = parent;
            mLayoutParams = lp;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            mSecurityType = type;
            return this;
        }

        /** @param layout the error view's layout, @param reloadId the view in it that reloads (-1: the whole view) */
        public CommonBuilder setMainFrameErrorView(@LayoutRes int layout, @IdRes int reloadId) {
            mErrorLayout = layout;
            mReloadId = reloadId;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            mOpenOtherPageWays = ways;
            return this;
        }

        /** Links of unknown schemes are swallowed instead of leaving the page. */
        public CommonBuilder interceptUnkownUrl() {
            mInterceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}

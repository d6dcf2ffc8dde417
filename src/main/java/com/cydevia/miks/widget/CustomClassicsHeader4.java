/*
 * A pull-to-refresh header for SmartRefreshLayout. It inflates its own layout and reads
 * ClassicsHeader style attributes for sizes, colours and texts. It then shows a status line for
 * each refresh state, a ring that fills as the user pulls, a new aphorism at the start of each
 * pull, and the last update time. The layout calls onMoving while the header is dragged and
 * onStateChanged on each transition. onStateChanged swaps texts and visibility and forwards the
 * event to an optional StateChangeListener. onFinish shows the result text, stamps the update time
 * and notifies the listener. The constructor may restore that time from SharedPreferences, keyed
 * per context class, and setLastUpdateTime writes it back there.
 */
package com.cydevia.miks.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cydevia.miks.R;
import com.cydevia.miks.constants.AphorismProvider;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CustomClassicsHeader4 extends InternalClassics<CustomClassicsHeader4> implements RefreshHeader {
    /**
     * Id of the same TextView that the constructor binds to lastUpdateView.
     */
    public static final int UPDATE_VIEW_ID = R.id.srl_classics_update;
    //<editor-fold desc="Field">
    private static final String TAG = "CustomClassicsHeader";
    /**
     * Process-wide fallback texts, read only by the constructor when the XML gives no value.
     * Changing one affects headers constructed afterwards, and null falls back to the string
     * resource.
     */
    public static String defaultPullingText;
    public static String defaultRefreshingText;
    public static String defaultLoadingText;
    public static String defaultReleaseText;
    public static String defaultFinishText;
    public static String defaultFailedText;
    public static String defaultUpdateFormat;
    public static String defaultSecondaryText;
    /**
     * Optional; every call site null-checks it, so null simply means no callbacks.
     */
    private StateChangeListener stateChangeListener;

    //</editor-fold>
    public void setStateChangeCallBack(StateChangeListener cb) {
        // Replaces any earlier listener; passing null stops all callbacks.
        stateChangeListener = cb;
    }

    public CustomClassicsHeader4(Context context) {
        this(context, null);
    }

    /**
     * Null after setLastUpdateText, which makes onFinish keep the custom text and setDateFormat
     * skip reformatting.
     */
    protected Date lastUpdateDate;
    /**
     * The constructor suffixes this with the context's class name, so each activity class keeps
     * its own time. For example, a context of class a.b.Main uses the key
     * "LAST_UPDATE_TIMEa.b.Main".
     */
    protected String lastUpdateKey = "LAST_UPDATE_TIME";
    protected boolean showLastUpdateTime = true;

    /**
     * The drag ring shown during pulls; the base class's mProgressView takes its place while
     * refreshing.
     */
    protected DragProgressView dragProgressView;
    protected TextView lastUpdateView;
    protected TextView aphorismView;
    protected String pullingText, loadingText, releaseText, finishText, failedText, secondaryText, refreshingText, updateFormat;
    /**
     * Built from updateFormat, so that text is a SimpleDateFormat pattern: literal words in it
     * must be quoted, and an invalid pattern throws during construction.
     */
    protected DateFormat dateFormat;
    /**
     * Stays null when the constructor takes the fragment branch, and then setLastUpdateTime never
     * persists anything.
     */
    protected SharedPreferences prefs;

    public CustomClassicsHeader4(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The inflate must come before the findViewById calls below, which look up children of
        // this layout.
        View.inflate(context, R.layout.custom_srl_classics_header4, this);
        //<editor-fold desc="View">
        mArrowView = this.findViewById(R.id.srl_classics_arrow);
        dragProgressView = this.findViewById(R.id.srl_classics_arrow2);
        lastUpdateView = this.findViewById(R.id.srl_classics_update);
        mProgressView = this.findViewById(R.id.srl_classics_progress);
        mTitleText = this.findViewById(R.id.srl_classics_title);
        aphorismView = this.findViewById(R.id.tv_aphorism);
        //</editor-fold>//<editor-fold desc="Styleable">
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsHeader);
        // These casts require the layout to place the arrow and the progress view inside a
        // RelativeLayout.
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
        LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpTitle.topMargin = ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextTimeMarginTop, DensityUtil.dp2px(0));
        // A single value, 20dp by default, sets the right margin of both the arrow and the
        // progress view.
        lpProgress.rightMargin = lpArrow.rightMargin = ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlDrawableMarginRight, DensityUtil.dp2px(20));

        // The specific sizes are read first and srlDrawableSize afterwards, so the general size
        // wins when both are set. With arrow size 24dp and drawable size 30dp, the arrow ends up
        // 30dp.
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableArrowSize, lpArrow.height);

        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableProgressSize, lpProgress.height);

        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpArrow.height);

        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpProgress.height);

        // Each getter falls back to the field's current value, so an unset attribute keeps the
        // base class default.
        mFinishDuration = ta.getInt(R.styleable.ClassicsHeader_srlFinishDuration, mFinishDuration);
        showLastUpdateTime = ta.getBoolean(R.styleable.ClassicsHeader_srlEnableLastTime, showLastUpdateTime);
        // The attribute value is used directly as an index into SpinnerStyle.values, so it must lie
        // within that array or inflation throws.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.ClassicsHeader_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];

        // A drawable from XML wins. Otherwise a ProgressDrawable coloured 0xFF666666 is installed, but only
        // when the layout itself gave none.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlDrawableProgress)) {
            mProgressView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsHeader_srlDrawableProgress));
        } else if (mProgressView.getDrawable() == null) {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xFF666666);
            mProgressView.setImageDrawable(mProgressDrawable);
        }

        // These sizes are applied only when the XML sets them; otherwise the inflated layout's
        // sizes stay.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSizeTitle)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextSizeTitle, DensityUtil.dp2px(16)));
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSizeTime)) {
            lastUpdateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextSizeTime, DensityUtil.dp2px(12)));
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlPrimaryColor)) {
            // Calls the base implementation directly, so only the base primary-colour handling
            // runs here.
            super.setPrimaryColor(ta.getColor(R.styleable.ClassicsHeader_srlPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlAccentColor)) {
            // Goes through this class's override, so the update-time text gets the tinted accent
            // as well.
            setAccentColor(ta.getColor(R.styleable.ClassicsHeader_srlAccentColor, 0));
        }

        // Each text resolves in the same order: the XML attribute, then the static default, then
        // the bundled string resource.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextPulling)) {
            pullingText = ta.getString(R.styleable.ClassicsHeader_srlTextPulling);
        } else {
            pullingText = defaultPullingText != null ? defaultPullingText : context.getString(R.string.srl_header_pulling);
        }


        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextLoading)) {
            loadingText = ta.getString(R.styleable.ClassicsHeader_srlTextLoading);
        } else {
            loadingText = defaultLoadingText != null ? defaultLoadingText : context.getString(R.string.srl_header_loading);
        }


        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextRelease)) {
            releaseText = ta.getString(R.styleable.ClassicsHeader_srlTextRelease);
        } else {
            releaseText = defaultReleaseText != null ? defaultReleaseText : context.getString(R.string.srl_header_release);
        }


        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextFinish)) {
            finishText = ta.getString(R.styleable.ClassicsHeader_srlTextFinish);
        } else {
            finishText = defaultFinishText != null ? defaultFinishText : context.getString(R.string.srl_header_finish);
        }

        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextFailed)) {
            failedText = ta.getString(R.styleable.ClassicsHeader_srlTextFailed);
        } else {
            failedText = defaultFailedText != null ? defaultFailedText : context.getString(R.string.srl_header_failed);
        }


        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSecondary)) {
            secondaryText = ta.getString(R.styleable.ClassicsHeader_srlTextSecondary);
        } else {
            secondaryText = defaultSecondaryText != null ? defaultSecondaryText : context.getString(R.string.srl_header_secondary);
        }

        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextRefreshing)) {
            refreshingText = ta.getString(R.styleable.ClassicsHeader_srlTextRefreshing);
        } else {
            refreshingText = defaultRefreshingText != null ? defaultRefreshingText : context.getString(R.string.srl_header_refreshing);
        }

        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextUpdate)) {
            updateFormat = ta.getString(R.styleable.ClassicsHeader_srlTextUpdate);
        } else {
            updateFormat = defaultUpdateFormat != null ? defaultUpdateFormat : context.getString(R.string.srl_header_update);
        }
        // Uses the device locale, so month and day names follow the system language.
        dateFormat = new SimpleDateFormat(updateFormat, Locale.getDefault());

        // The TypedArray must not be read after recycle; every attribute is read above this line.
        ta.recycle();//</editor-fold>
        mProgressView.animate().setInterpolator(null);
        lastUpdateView.setVisibility(showLastUpdateTime ? VISIBLE : GONE);
        // In the layout editor the header shows the refreshing text and the spinner; at runtime it
        // shows the pulling text and the drag ring, with the spinner hidden.
        mTitleText.setText(isInEditMode() ? refreshingText : pullingText);
        if (isInEditMode()) {
            dragProgressView.setVisibility(GONE);
        } else {
            mProgressView.setVisibility(GONE);
        }

        // In a FragmentActivity that already holds fragments, the time is set to now and the
        // constructor returns before prefs is assigned, so nothing is persisted. Any Throwable
        // here is printed, and control falls through to the preferences path.
        try {
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = ((FragmentActivity) context);
                FragmentManager manager = activity.getSupportFragmentManager();
                if (manager != null && manager.getFragments().size() > 0) {
                    setLastUpdateTime(new Date());
                    return;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The key suffix is added only on the preferences path, after the early return above.
        lastUpdateKey = this.lastUpdateKey + context.getClass().getName();
        prefs = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
        // With no stored value the current time is shown, and setLastUpdateTime immediately writes
        // it back as the first stored value.
        setLastUpdateTime(new Date(prefs.getLong(lastUpdateKey, System.currentTimeMillis())));
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // On success the time is stamped only if a date is set, so text given through
        // setLastUpdateText survives. On failure the old time stays.
        if (success) {
            mTitleText.setText(finishText);
            if (lastUpdateDate != null) {
                setLastUpdateTime(new Date());
            }
        } else {
            mTitleText.setText(failedText);
        }
        // The listener is notified before the base class handles the finish; the base class's
        // return value is passed through unchanged.
        if (stateChangeListener != null) {
            stateChangeListener.onHeaderFinished(success);
        }
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        View arrowView = dragProgressView;
        View updateView = lastUpdateView;
        switch (newState) {
            // This case has no break, so entering None also runs the PullDownToRefresh branch: the
            // title resets to the pulling text, the ring shows and onPullDownState fires after
            // onNoneState.
            case None:
                updateView.setVisibility(showLastUpdateTime ? VISIBLE : GONE);
                if (stateChangeListener != null) {
                    stateChangeListener.onNoneState(oldState, newState);
                }
            case PullDownToRefresh:
                // The aphorism changes only when a fresh pull starts. Coming back from
                // ReleaseToRefresh to PullDownToRefresh keeps the current one. Falling through
                // from None does not change it either, because newState is then None.
                if (oldState == RefreshState.None
                        && newState == RefreshState.PullDownToRefresh) {
                    aphorismView.setText(AphorismProvider.getInstance().randomAphorism());
                }
                mTitleText.setText(pullingText);
                arrowView.setVisibility(VISIBLE);
                if (stateChangeListener != null) {
                    stateChangeListener.onPullDownState(oldState, newState);
                }
                break;
            // Both states hide the ring and show the refreshing text, since the spinner takes
            // over.
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText(refreshingText);
                arrowView.setVisibility(GONE);
                if (stateChangeListener != null) {
                    stateChangeListener.onRefreshingState(oldState, newState);
                }
                break;
            case ReleaseToRefresh:
                // Here the listener runs before the title changes, so it still sees the previous
                // text.
                if (stateChangeListener != null) {
                    stateChangeListener.onReleaseToRefresh(oldState, newState);
                }
                mTitleText.setText(releaseText);
                break;
            // No listener callback exists for this state; only the title changes.
            case ReleaseToTwoLevel:
                mTitleText.setText(secondaryText);
                break;
            case Loading:
                arrowView.setVisibility(GONE);
                // INVISIBLE keeps the update line's space so the header height does not jump; GONE
                // is used when the line is disabled.
                updateView.setVisibility(showLastUpdateTime ? INVISIBLE : GONE);
                mTitleText.setText(loadingText);
                if (stateChangeListener != null) {
                    stateChangeListener.onLoadingState(oldState, newState);
                }
                break;

        }
    }

    //<editor-fold desc="API">
    public CustomClassicsHeader4 setLastUpdateTime(Date date) {
        lastUpdateDate = date;
        // The date is shown through the current dateFormat. It is persisted only when prefs exists
        // and the view is not in the layout editor.
        lastUpdateView.setText(dateFormat.format(date));

        if (prefs != null && !isInEditMode()) {
            prefs.edit().putLong(lastUpdateKey, date.getTime()).apply();
        }
        return this;
    }

    public CustomClassicsHeader4 setDateFormat(DateFormat format) {
        // Only the displayed text is reformatted; the stored value is a raw millisecond time and
        // needs no change.
        dateFormat = format;
        if (lastUpdateDate != null) {
            lastUpdateView.setText(dateFormat.format(lastUpdateDate));
        }
        return this;
    }

    public CustomClassicsHeader4 setLastUpdateText(CharSequence text) {
        lastUpdateDate = null;
        lastUpdateView.setText(text);
        return this;
    }

    @Override
    public CustomClassicsHeader4 setAccentColor(@ColorInt int color) {
        // Keeps the RGB of the accent and forces the alpha to 0xCC. For example, 0xFF3366FF
        // becomes 0xCC3366FF.
        lastUpdateView.setTextColor((0x00ffffff & color) | 0xcc000000);
        return super.setAccentColor(color);
    }


    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        // percent is the pull ratio reported by the layout: 0.5 draws a half circle and 1.0 a full
        // ring.
        dragProgressView.setPercent(percent);
    }

    public CustomClassicsHeader4 setShowLastUpdateTime(boolean show) {
        // The assignment also updates the field, and GONE changes the header height, so the layout
        // is asked to remeasure. Before the header is attached, mRefreshKernel is null and the
        // remeasure is skipped.
        lastUpdateView.setVisibility((showLastUpdateTime = show) ? VISIBLE : GONE);
        if (mRefreshKernel != null) {
            mRefreshKernel.requestRemeasureHeightFor(this);
        }
        return this;
    }

    public CustomClassicsHeader4 setLastUpdateTextSize(float size) {
        // The single-argument setTextSize takes the size in sp.
        lastUpdateView.setTextSize(size);
        if (mRefreshKernel != null) {
            mRefreshKernel.requestRemeasureHeightFor(this);
        }
        return this;
    }

    public CustomClassicsHeader4 setLastUpdateTopMargin(float topMargin) {
        TextView title = lastUpdateView;
        ViewGroup.MarginLayoutParams lpUpdate = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
        // The margin is given in dp and converted to pixels. The cast requires the parent's layout
        // params to support margins.
        lpUpdate.topMargin = DensityUtil.dp2px(topMargin);
        title.setLayoutParams(lpUpdate);
        return this;
    }

    //</editor-fold>
    public interface StateChangeListener {
        /**
         * Always followed by onPullDownState, because the None case falls through.
         */
        void onNoneState(RefreshState oldState, RefreshState newState);

        void onPullDownState(RefreshState oldState, RefreshState newState);

        void onLoadingState(RefreshState oldState, RefreshState newState);

        void onRefreshingState(RefreshState oldState, RefreshState newState);

        void onReleaseToRefresh(RefreshState oldState, RefreshState newState);

        /**
         * Receives the same success flag that chose between the finish text and the failed text.
         */
        void onHeaderFinished(boolean result);
    }
}

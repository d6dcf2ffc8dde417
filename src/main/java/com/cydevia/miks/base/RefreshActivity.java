/*
 * Base activity that inflates the layout from getLayoutId and binds the error panel, its image and
 * text, and a loading view with ButterKnife. It offers helpers to show or hide these views.
 * onResume shows the loading view only on the first resume, when showClipPopup returns true and
 * hideLoading has not yet run.
 */
package com.cydevia.miks.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.util.ErrorUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class RefreshActivity extends BaseActivity {

    private int layoutId;

    @BindView(R.id.rl_empty)
    public View rlEmpty;
    @BindView(R.id.iv_error)
    public ImageView ivError;
    @BindView(R.id.tv_error)
    public TextView tvError;

    //首次Resume
    private boolean firstResume = true;
    @BindView(R.id.content_loading)
    public View content_loading;

    //显示错误
    public void showError(@NonNull String error, @NonNull int res) {
        ivError.setImageResource(res);
        rlEmpty.setVisibility(View.VISIBLE);
        tvError.setText(error);
    }

    //错误处理
    public void handleError(Throwable throwable, boolean is) {
        // Timeouts show the timeout text, connection and unknown host failures show the no network
        // text, and any other throwable shows the message from ErrorUtils. Every case then sets
        // the same image and makes the panel visible.
        if (throwable instanceof SocketTimeoutException) {
            tvError.setText(getString(R.string.error_net_connect_timeout));
        } else if (throwable instanceof ConnectException) {
            tvError.setText(getString(R.string.no_network));
        } else if (throwable instanceof UnknownHostException) {
            tvError.setText(getString(R.string.no_network));
        } else {
            tvError.setText(ErrorUtils.getErrorMessage(throwable));
        }
        ivError.setImageResource(R.drawable.wuwangluo);
        rlEmpty.setVisibility(View.VISIBLE);
    }

    public void hideEmpty() {
        if (rlEmpty.getVisibility() != View.GONE) {
            rlEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Set by hideLoading, so a call made before the first resume stops onResume from showing the
     * loading view.
     */
    private boolean contentHidden = false;

    public void hideLoading() {
        contentHidden = true;
        if (content_loading.getVisibility() != View.GONE) {
            content_loading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = getLayoutId();
        // setContentView must come before bind, since bind looks the views up in the content
        // layout.
        setContentView(layoutId);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For example, if hideLoading ran in onCreate, contentHidden is true and the view stays
        // hidden even when showClipPopup is true.
        if (firstResume && showClipPopup() && !contentHidden) {
            content_loading.setVisibility(View.VISIBLE);
        }
        firstResume = false;

    }


    protected abstract boolean showClipPopup();


    public abstract int getLayoutId();
}

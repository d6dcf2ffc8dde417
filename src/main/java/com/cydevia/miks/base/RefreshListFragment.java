/*
 * Base fragment that inflates getLayoutId, binds its error panel and loading view, and shows the
 * loading view on the first view creation when isLoadOnCreate is true. Every onCreateView ends
 * with registerEventBus, so that call runs again each time the view is recreated. handleLoadError
 * shows network failures in the panel and reports other failures with a toast.
 */
package com.cydevia.miks.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class RefreshListFragment extends BaseFragment {
    private static final String TAG = "RefreshListFragment";
    @BindView(R.id.rl_empty)
    public View rlEmpty;
    @BindView(R.id.iv_error)
    public ImageView ivError;
    @BindView(R.id.tv_error)
    public TextView tvError;
    //首次载入,适用于懒加载
    public boolean firstLoad = true;
    @BindView(R.id.content_loading)
    public View contentLoading;

    public void showError(String error, int res) {
        rlEmpty.setVisibility(View.VISIBLE);
        tvError.setText(error);
        ivError.setImageResource(res);
    }

    //加载数据失败的处理
    public void handleLoadError(Throwable throwable) {
        // The image is set for every throwable, but only the three network cases make the panel
        // visible.
        ivError.setImageResource(R.drawable.wuwangluo);
        if (throwable instanceof SocketTimeoutException) {
            tvError.setText(getString(R.string.error_net_connect_timeout));
            rlEmpty.setVisibility(View.VISIBLE);
        } else if (throwable instanceof ConnectException) {
            tvError.setText(getString(R.string.no_network));
            rlEmpty.setVisibility(View.VISIBLE);
        } else if (throwable instanceof UnknownHostException) {
            tvError.setText(getString(R.string.no_network));
            rlEmpty.setVisibility(View.VISIBLE);
        } else {
            // Other errors are reported with a toast, and the panel is hidden instead of shown.
            ToastUtils.showToast(getActivity(), ErrorUtils.getErrorMessage(throwable));
            rlEmpty.setVisibility(View.GONE);
        }
    }

    public void hideEmpty() {
        if (rlEmpty.getVisibility() != View.GONE) {
            rlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Views are bound here because contentLoading is used just below.
        ButterKnife.bind(this, view);
        // firstLoad is cleared only when the loading view is shown, so with isLoadOnCreate false
        // it stays true until setFirstLoad changes it.
        if (firstLoad && isLoadOnCreate()) {
            contentLoading.setVisibility(View.VISIBLE);
            firstLoad = false;
        }
        // Runs on every view creation, including after the view is destroyed and rebuilt.
        registerEventBus();
        return view;
    }

    protected abstract void registerEventBus();

    public abstract int getLayoutId();

    protected abstract boolean isLoadOnCreate();

    public void hideLoading() {
        // Visibility is written only when it would change, and showLoading does the same for
        // VISIBLE.
        if (contentLoading.getVisibility() != View.GONE) {
            contentLoading.setVisibility(View.GONE);
        }
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public void showLoading() {
        if (contentLoading.getVisibility() != View.VISIBLE) {
            contentLoading.setVisibility(View.VISIBLE);
        }
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }
}

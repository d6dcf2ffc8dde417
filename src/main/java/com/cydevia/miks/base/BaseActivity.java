/*
 * Gives every subclass one "dealing" dialog that is created lazily and shown or hidden through
 * showPopup, dismissPopup and togglePopup, plus helpers for the soft keyboard, window alpha and
 * event tracking. onCreate injects the ARouter extras right after the superclass runs, so
 * subclasses that call super.onCreate first see their @Autowired fields filled.
 */
package com.cydevia.miks.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cydevia.miks.share.ShareUtils;
import com.cydevia.miks.util.KeyboardUtils;
import com.cydevia.miks.widget.dialog.ActionDealingDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of the app's activities: RxLifecycle binding, ARouter's @Autowired fields, the "dealing"
 * popup, keyboard, window dimming and event tracking.
 */
public class BaseActivity extends RxAppCompatActivity {

    /**
     * Created on the first showPopup and reused after that; isAdded tells whether it is currently
     * attached.
     */
    private ActionDealingDialog dealingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must follow super.onCreate and precede any subclass code that reads routed
        // extras.
        ARouter.getInstance().inject(this);
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    public void showPopup() {
        if (dealingDialog == null) {
            dealingDialog = ActionDealingDialog.newInstance();
        }
        // Skipping an already added dialog avoids showing it twice, and a finishing activity gets
        // no dialog at all.
        if (!dealingDialog.isAdded() && !isFinishing()) {
            dealingDialog.show(getSupportFragmentManager(), "dealing");
        }
    }

    public void dismissPopup() {
        if (dealingDialog != null && dealingDialog.isAdded()) {
            // Allowing state loss lets the dismiss run even after the activity state is saved,
            // where a plain dismiss would throw.
            dealingDialog.dismissAllowingStateLoss();
        }
    }

    public void togglePopup() {
        if (dealingDialog != null && dealingDialog.isAdded()) {
            dismissPopup();
        } else {
            showPopup();
        }
    }

    /**
     * Dims the window behind a popup: 1 is no dimming.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    public void hideKeyboard(View view) {
        KeyboardUtils.hideKeyboard(view, this);
    }

    public void showKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when either the service or the view is missing; focus is requested first so
        // the keyboard targets this view.
        if (manager != null && view != null) {
            view.requestFocus();
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Key/value pairs follow the event id.
     */
    public void trackEvent(String eventId, String... keyValues) {
        ShareUtils.trackEvent(this, eventId, keyValues);
    }
}

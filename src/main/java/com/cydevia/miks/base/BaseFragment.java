package com.cydevia.miks.base;

import com.cydevia.miks.share.ShareUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of the app's fragments: RxLifecycle binding and event tracking.
 */
public class BaseFragment extends RxFragment {

    /**
     * Key/value pairs follow the event id.
     */
    public void trackEvent(String eventId, String... keyValues) {
        ShareUtils.trackEvent(getContext(), eventId, keyValues);
    }

    /**
     * Dims (or restores) the hosting activity's window, as behind a popup.
     */
    public void setWindowAlpha(float alpha) {
        ((BaseActivity) getActivity()).setWindowAlpha(alpha);
    }
}

package com.cydevia.miks.clipboard;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.plugin.ARoute.ExtraKey;
import com.cydevia.miks.plugin.ARoute.RoutePath;
import com.cydevia.miks.plugin.ARoute.Router;
import com.cydevia.miks.push.ActivityTracker;
import com.cydevia.miks.util.ClipboardUtils;
import com.cydevia.miks.util.EmailValidator;
import com.cydevia.miks.util.PrefsUtil;
import com.cydevia.miks.widget.dialog.LinkBottomPopup;

/**
 * When the app comes back to the foreground with a link on the clipboard that was not offered
 * before, offers it at the bottom of the current screen; a tap shares it into a group.
 */
public class ClipboardWatcher {

    private static LinkBottomPopup popup;

    /**
     * Called as the first screen starts; the offer waits until that screen has resumed, as the
     * tracker names the current screen only then.
     *
     * @param force offer the link even when it was offered before
     */
    public static void onAppForeground(final boolean force) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                offer(force);
            }
        });
    }

    private static void offer(boolean force) {
        final Activity activity = ActivityTracker.getInstance().getActivity();
        if (activity == null || activity.isFinishing() || MiksApplication.getUserInfoBean() == null) {
            return;
        }
        final String text = ClipboardUtils.getClipboardText(activity);
        if (TextUtils.isEmpty(text) || !EmailValidator.isUrl(text.trim())) {
            return;
        }
        final String link = text.trim();
        String outUid = MiksApplication.getUserInfoBean().getOut_uid();
        if (!force && link.equals(PrefsUtil.getClipUrl(activity, outUid))) {
            return;
        }
        PrefsUtil.saveClipUrl(activity, outUid, link);
        final View root = activity.getWindow().getDecorView();
        root.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || root.getWindowToken() == null) {
                    return;
                }
                onAppBackground();
                popup = new LinkBottomPopup(activity);
                popup.setLinkText(link);
                popup.setListener(new LinkBottomPopup.OnLinkClickListener() {
                    @Override
                    public void onClick() {
                        Router.navigateWithParams(RoutePath.CHOOSE_GROUP,
                                ExtraKey.KEY_IN_TYPE, "link", ExtraKey.KEY_LINK_URL, link);
                    }
                });
                popup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    public static void onAppBackground() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        popup = null;
    }
}

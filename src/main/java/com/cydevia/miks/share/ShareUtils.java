/*
 * Sends a ShareContent to a social platform through the Umeng share SDK, and also offers a
 * plain-text system share and an analytics event helper. share2 is the entry point: for QQ it
 * first requests storage permissions, then it checks that the platform app is installed and routes
 * by content type. Article and organization-invite shares first fetch a URL from the server, store
 * it in the content's thumbnail field and then build the share, while other types build at once.
 * buildShareAction chooses the link, title, description and image, and ShareCallback forwards the
 * SDK's start, result, error and cancel events to the caller's ShareListener.
 */
package com.cydevia.miks.share;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.InvitationsInfo;
import com.cydevia.miks.api.model.ShareInfo;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.ArticleApi;
import com.cydevia.miks.data.api.OrganizationApi;
import com.cydevia.miks.rx.SchedulerTransformers;
import com.cydevia.miks.util.StringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

/**
 * 应用内分享工具类
 */
public class ShareUtils {

    /**
     * Adapts the SDK's UMShareListener to the app's ShareListener; each event is forwarded only
     * when a listener was given, and the platform argument is not passed on.
     */
    private static class ShareCallback implements UMShareListener {

        private Context context;
        private ShareContent shareParams;
        private ShareListener callback;

        public ShareCallback(Context context, ShareContent shareParams, ShareListener callback) {
            this.context = context;
            this.shareParams = shareParams;
            this.callback = callback;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (callback != null) {
                callback.onStart();
            }
        }

        /**
         * A result from the SDK is reported to the listener as success.
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (callback != null) {
                callback.onError(throwable);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    private static final String TAG = ShareUtils.class.getSimpleName();

    @SuppressLint("CheckResult")
    public static void share2(BaseActivity activity, ShareContent shareParams, ShareListener callback) {
        // Only QQ sharing asks for external storage read and write; a denial ends the share with
        // an error and never reaches the install check.
        if (shareParams.getPlatform() == SHARE_MEDIA.QQ) {
            // The request is asynchronous, so share2 returns before the share starts; the returned
            // Disposable is dropped, which the CheckResult suppression allows.
            new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    // Both branches route the same way: articles and organization invites go
                    // through a server fetch, every other type shares directly.
                    if (isPlatformInstalled(activity, shareParams, callback)) {
                        if (shareParams.getShareType() == ShareContentType.ARTICLE_SHARE) {
                            shareArticle(activity, shareParams, callback);
                        } else if(shareParams.getShareType() == ShareContentType.ORG_INVITE) {
                            shareInvitation(activity, shareParams, callback);
                        } else {
                            buildShareAction(activity, shareParams, callback).share();
                        }
                    }
                } else {
                    if(callback != null) {
                        callback.onError(new Throwable(activity.getString(R.string.share_cancel_without_power)));
                    }
                }
            });
        } else {
            // A null platform passes the install check, so the share goes ahead with no platform
            // set.
            if (isPlatformInstalled(activity, shareParams, callback)) {
                if (shareParams.getShareType() == ShareContentType.ARTICLE_SHARE) {
                    shareArticle(activity, shareParams, callback);
                } else if(shareParams.getShareType() == ShareContentType.ORG_INVITE) {
                    shareInvitation(activity, shareParams, callback);
                } else {
                    buildShareAction(activity, shareParams, callback).share();
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private static void shareInvitation(BaseActivity activity, ShareContent shareParams, ShareListener callback) {
        // The loading popup is shown only on a live activity; the fetch is made either way.
        if (activity != null && !activity.isFinishing()) {
            activity.showPopup();
        }
        ApiClient.getService(OrganizationApi.class)
                .getInvitations(shareParams.getOrgId())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(resp -> {
                    // onComplete fires on every successful response, even one without data, which
                    // then shares nothing.
                    if (callback != null) {
                        callback.onComplete();
                    }
                    if (resp != null && resp.getData() != null) {
                        InvitationsInfo invitationsInfo = resp.getData();
                        // The invitation URL goes into the thumbnail field, which buildShareAction
                        // uses as the link for ORG_INVITE.
                        shareParams.setThumbnail(invitationsInfo.getInvitation_url());
                        ShareUtils.buildShareAction(activity, shareParams, callback)
                                .share();
                    }
                }, throwable -> {
                    // A failed fetch reaches only the callback; no share is attempted.
                    if (callback != null) {
                        callback.onError(throwable);
                    }
                });
    }

    @SuppressLint("CheckResult")
    private static void shareArticle(BaseActivity activity, ShareContent shareParams, ShareListener callback) {
        if (activity != null && !activity.isFinishing()) {
            activity.showPopup();
        }
        ApiClient.getService(ArticleApi.class)
                .getShareInfo(shareParams.getArticleId(), shareParams.getGroupId())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(resp -> {
                    if (callback != null) {
                        callback.onComplete();
                    }
                    if (resp != null && resp.getData() != null) {
                        ShareInfo shareInfo = resp.getData();
                        // The returned share URL goes into the thumbnail field, so
                        // buildShareAction links to it instead of getUrl.
                        shareParams.setThumbnail(shareInfo.getUrl());
                        ShareUtils.buildShareAction(activity, shareParams, callback)
                                .share();
                    }
                }, throwable -> {
                    if (callback != null) {
                        callback.onError(throwable);
                    }
                });
    }

    /**
     * The SDK callback is attached here, so every path that calls share on the result reports to
     * the same listener.
     */
    public static ShareAction buildShareAction(BaseActivity activity, ShareContent shareParams, ShareListener callback) {
        ShareAction shareAction = new ShareAction(activity)
                .withText(shareParams.getTitle())
                .setPlatform(shareParams.getPlatform())
                .setCallback(new ShareCallback(activity, shareParams, callback));

        UMWeb umWeb;
        String realUrl;
        // Link choice in order: a non-empty thumbnail for ARTICLE_SHARE or ORG_INVITE, a non-empty
        // link URL for LINK, otherwise getUrl; e.g. a LINK share with an empty link URL uses
        // getUrl.
        if (shareParams.getShareType() == ShareContentType.ARTICLE_SHARE && !TextUtils.isEmpty(shareParams.getThumbnail())) {
            realUrl = shareParams.getThumbnail();
        } else if (shareParams.getShareType() == ShareContentType.ORG_INVITE && !TextUtils.isEmpty(shareParams.getThumbnail())) {
            realUrl = shareParams.getThumbnail();
        } else if (shareParams.getShareType() == ShareContentType.LINK && !TextUtils.isEmpty(shareParams.getLinkUrl())) {
            realUrl = shareParams.getLinkUrl();
        } else {
            realUrl = shareParams.getUrl();
        }
        umWeb = new UMWeb(realUrl);
        umWeb.setTitle(shareParams.getTitle());
        umWeb.setDescription(shareParams.getDescription());
        // A blank image URL falls back to the bundled app icon, so the card gets a thumbnail in
        // both cases.
        if (StringUtils.isNotBlank(shareParams.getImageUrl())) {
            umWeb.setThumb(new UMImage(activity, shareParams.getImageUrl()));
        } else {
            umWeb.setThumb(new UMImage(activity, R.mipmap.app_icon));
        }

        // The title is carried twice, once as the share text and once on the web card.
        shareAction.withMedia(umWeb);
        return shareAction;
    }

    /**
     * 判断要分享的平台是否已经安装，
     *      如果已经安装，则返回true，以便继续分享
     *      如果没有安装，则返回false, 终止分享
     *
     * @param activity      主界面
     * @param shareParams   分送内容
     * @param callback      分享回调接口
     * @return              是否已经安装
     */
    private static boolean isPlatformInstalled(
            Activity activity, ShareContent shareParams, ShareListener callback
    ) {
        // A missing platform app is reported through the callback as an error with a localized
        // message, and share2 then stops.
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        if (shareParams.getPlatform() != null && !umShareAPI.isInstall(activity, shareParams.getPlatform())) {
            if (callback != null) {
                callback.onError(new Throwable(activity.getString(R.string.application_not_installed)));
            }
            return false;
        }
        return true;
    }

    public static void shareText(Context context, String shareText) {
        // Uses the system chooser rather than the SDK, so any app that accepts plain text can
        // receive it; the chooser title comes from a string resource.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_title)));
    }

    /**
     * Arguments are read as key, value pairs: ("a", "1", "b", "2") gives {a=1, b=2}; with an odd
     * count the last read goes past the end and throws ArrayIndexOutOfBoundsException.
     */
    public static void trackEvent(Context context, String eventId, String... varargs) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < varargs.length; i += 2) {
            map.put(varargs[i], varargs[i + 1]);
        }
        // Events named id, ts or du, or whose map holds any of those keys, are dropped without
        // being sent.
        if ("id".equals(eventId) || "ts".equals(eventId) || "du".equals(eventId)) {
            return;
        }
        if (map.containsKey("id") || map.containsKey("ts") || map.containsKey("du")) {
            return;
        }
        // Only an event that passed both checks reaches MobclickAgent.
        MobclickAgent.onEventObject(context, eventId, map);
    }
}

/*
 * Handles Xiaomi push callbacks. A successful register command stores the token and registers it
 * with the server, and an arriving notification flags new notices on the tracked main activity. A
 * clicked notification is parsed from JSON into PushInfo, then either handed to the launcher
 * activity when no main activity is tracked, or routed at once by openNotice to the article or
 * group screen. When the SDK asks for permissions they are forwarded to PermissionActivity, and
 * pass-through messages and register results are left empty.
 */
package com.cydevia.miks.push.mipush;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.cydevia.miks.api.model.PushInfo;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.presenter.AppPresenter;
import com.cydevia.miks.push.ActivityTracker;
import com.cydevia.miks.ui.article.ArticleActivity;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.util.DeviceUtils;
import com.google.gson.Gson;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "MiPushMessageReceiver";

    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }

    /**
     * Joins the entries with a space after each and one leading space, so {"a", "b"} gives " a b "
     * and an empty array gives " ".
     */
    public String arrayToString(String[] variable) {
        String variableString = " ";
        for (String aVariable : variable) {
            variableString += aVariable + " ";
        }
        return variableString;
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // Only a "register" command with result code 0L is handled, and the first argument is
        // taken as the token. Every other command result is ignored.
        if ("register".equals(command)
                && miPushCommandMessage.getResultCode() == 0L) {
            String mRegId = arguments.get(0);
            MiksApplication.setDeviceToken(mRegId);
            // Passes channel code 1, together with the user's out_uid, device id, model and app
            // version code.
            AppPresenter.registerPush(MiksApplication.getUserInfoBean().getOut_uid(), DeviceUtils.getDeviceId()
                    , Build.MODEL, Integer.toString(DeviceUtils.getVersionCode(MiksApplication.getInstance().getApplicationContext()))
                    , mRegId, 1);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        // Only a tracked main activity is told of the new notice; with none, the arrival is not
        // acted on here.
        if (ActivityTracker.getInstance().getMainActivity() != null) {
            ActivityTracker.getInstance().getMainActivity().onNewNotice(true, true);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        // Any exception from parsing or launching is swallowed, so a malformed payload simply
        // opens nothing.
        try {
            Gson jsonParser = new Gson();
            PushInfo pushInfo = jsonParser.fromJson(miPushMessage.getContent(), PushInfo.class);
            // With no main activity tracked, the app is started through its launcher intent with
            // the PushInfo bundled under "mi_push". Otherwise openNotice routes it at once.
            if (ActivityTracker.getInstance().getMainActivity() == null) {
                Intent launcherIntent = context.getPackageManager()
                        .getLaunchIntentForPackage(context.getPackageName());
                // NEW_TASK is required because this receiver's context is not an activity;
                // RESET_TASK_IF_NEEDED brings an existing task to its root state.
                launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                Bundle bundle = new Bundle();
                bundle.putParcelable("mi_push", pushInfo);
                launcherIntent.putExtra("mi_push", bundle);
                context.startActivity(launcherIntent);
            } else {
                openNotice(context, pushInfo);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Opens what a clicked notice is about: article notices open the article, the others the group.
     */
    public static void openNotice(Context context, PushInfo pushInfo) {
        // A payload with no aps section opens nothing.
        if (pushInfo.getAps() == null) {
            return;
        }
        String type = pushInfo.getAps().getNotify_type();
        //如果类型为文章相关消息则进入文章页，否则进入群组主页
        if (AppConstants.NOTIFY_ARTICLE_NEW.equals(type) || AppConstants.NOTIFY_ARTICLE_COMMENT.equals(type)
                || AppConstants.NOTIFY_COMMENT_REPLY.equals(type) || AppConstants.NOTIFY_ARTICLE_LIKE.equals(type)
                || AppConstants.NOTIFY_COMMENT_LIKE.equals(type) || AppConstants.NOTIFY_ARTICLE_MENTION.equals(type)
                || AppConstants.NOTIFY_COMMENT_MENTION.equals(type) || AppConstants.NOTIFY_ARTICLE_PINNED.equals(type)
                || AppConstants.NOTIFY_ARTICLE_FEATURED.equals(type) || AppConstants.NOTIFY_ARTICLE_REVIEW.equals(type)) {
            // Both branches put the whole PushInfo in a bundle under the same "notice" key.
            Intent articleIntent = new Intent(context, ArticleActivity.class);
            articleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle articleBundle = new Bundle();
            articleBundle.putParcelable("notice", pushInfo);
            articleIntent.putExtra("notice", articleBundle);
            context.startActivity(articleIntent);
        } else {
            // Every type not listed above, including a null or unknown one, lands on the group
            // screen.
            Intent groupDetailIntent = new Intent(context, GroupDetailActivity.class);
            groupDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle groupDetailBundle = new Bundle();
            groupDetailBundle.putParcelable("notice", pushInfo);
            groupDetailIntent.putExtra("notice", groupDetailBundle);
            context.startActivity(groupDetailIntent);
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {

    }

    /*
    * 将SDK要求的权限交给PermissionActivity申请
    * */
    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        // Runtime permissions exist only from API 23, and only for apps targeting 23 or later;
        // otherwise nothing is launched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            //startActivity跳转
            Intent i = new Intent();
            // PermissionActivity reads this array back from the "permissions" extra in onCreate.
            i.putExtra("permissions", permissions);
            i.setComponent(new ComponentName(context.getPackageName(),
                    PermissionActivity.class.getCanonicalName()));
            // EXCLUDE_FROM_RECENTS keeps this short-lived screen out of the recent-apps list.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(i);
        }
    }
}

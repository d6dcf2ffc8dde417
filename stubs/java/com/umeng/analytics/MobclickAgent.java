// Stand-in for the Umeng analytics SDK (com.umeng.analytics): events are logged, not sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Event tracking: each event is written to the log under the tag "MobclickAgent". */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.d(TAG, "event " + eventId + " " + map);
    }
}

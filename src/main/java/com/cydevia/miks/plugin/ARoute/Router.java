/*
 * Wraps ARouter navigation: the public helpers gather string parameters into a map, or take a
 * Bundle or a string list, then build a Postcard for the path and start it. Calls given an
 * activity start the page for a result under the request code; calls without one use plain
 * navigation. init must run before any navigation, and cleanup tears ARouter down.
 */
package com.cydevia.miks.plugin.ARoute;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 基于alibaba的ARouter的路由封装
 */
public class Router {

    /**
     * navigateUri ignores any uri without this prefix.
     */
    private static final String ROUTER_SCHEME = "router://";

    public static void init(Application app) {
        ARouter.init(app);
    }

    /**
     * Splits on "&" and then "=", so pairs with no "=" are dropped, and for "a=b=c" only "b" is
     * kept. Only the value is URL-decoded as UTF-8, and a repeated key keeps its last value.
     */
    private static HashMap<String, String> parseParams(String str) {
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(str)) {
            return params;
        }
        String[] kvs = str.split("&");
        for (String kv : kvs) {
            String[] spKV = kv.split("=");
            if (spKV.length >= 2) {
                try {
                    String k = spKV[0];
                    String v = URLDecoder.decode(spKV[1], "utf-8");
                    params.put(k, v);
                } catch (UnsupportedEncodingException e) {
                }
            }
        }
        return params;
    }

    public static void navigate(String path) {
        navigateWithMap(path, (HashMap<String, String>)null);
    }

    public static void navigateUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        if (!uri.startsWith(ROUTER_SCHEME)) {
            return;
        }
        String[] spath = uri.substring(ROUTER_SCHEME.length() - 1).split("\\?", 2);
        String path = spath[0];
        HashMap<String, String> params = null;
        if (spath.length == 2) {
            params = parseParams(spath[1]);
        }
        if (!TextUtils.isEmpty(path)) {
            navigateWithMap(path, params);
        }
    }

    /**
     * Pairs with init; it calls ARouter's destroy.
     */
    public static void cleanup() {
        ARouter.getInstance().destroy();
    }

    /**
     * With an activity, the result comes back to that activity's onActivityResult under this
     * request code.
     */
    public static void navigateForResult(String path, Activity activity, int requestCode) {
        navigateInternal(path, activity, requestCode, (HashMap<String, String>)null);
    }

    public static void navigateWithAnim(String path, Activity activity, int requestCode, int enterAnim, int exitAnim) {
        navigateInternalAnim(path, activity, requestCode, null, enterAnim, exitAnim);
    }

    /**
     * 路由跳转，并且携带参数
     *
     * @param uri
     * @param params
     */
    public static void navigateForResultWithParams(String uri, Activity activity, int requestCode, String ...params) {
        // The varargs are read as key, value pairs. An odd count makes the last key read past the
        // end and throw. Pairs whose key or value is null are skipped later in navigateInternal.
        HashMap<String, String> paramsMap = new HashMap();
        for (int i=0; i < params.length; i += 2) {
            paramsMap.put(params[i], params[i+1]);
        }
        navigateInternal(uri, activity, requestCode, paramsMap);
    }

    public static void navigateWithAnimParams(String uri, Activity activity, int requestCode, int enterAnim, int exitAnim, String ...params) {
        HashMap<String, String> paramsMap = new HashMap();
        for (int i=0; i < params.length; i += 2) {
            paramsMap.put(params[i], params[i+1]);
        }
        navigateInternalAnim(uri, activity, requestCode, paramsMap, enterAnim, exitAnim);
    }

    public static void navigateWithParams(String uri, String ...params) {
        HashMap<String, String> paramsMap = new HashMap();
        for (int i=0; i < params.length; i += 2) {
            paramsMap.put(params[i], params[i+1]);
        }
        navigateWithMap(uri, paramsMap);
    }

    public static void navigateWithParamsAnim(String uri, int enterAnim, int exitAnim, String ...params) {
        HashMap<String, String> paramsMap = new HashMap();
        for (int i=0; i < params.length; i += 2) {
            paramsMap.put(params[i], params[i+1]);
        }
        navigateWithMapAnim(uri, paramsMap, enterAnim, exitAnim);
    }


    /**
     * With no activity, request code 0 is never used, because navigateInternal then takes the
     * plain navigation branch.
     */
    private static void navigateWithMap(String path, HashMap<String, String> params) {
        navigateInternal(path, null, 0, params);
    }

    private static void navigateWithMapAnim(String path, HashMap<String, String> params, int enterAnim, int exitAnim) {
        navigateInternalAnim(path, null, 0, params, enterAnim, exitAnim);
    }


    /**
     * Each non-null pair is added as a String extra, so typed extras need navigateWithBundle or
     * getPostcard. A null activity means no result is delivered.
     */
    private static void navigateInternal(String path, Activity activity, int requestCode, HashMap<String, String> params) {
        Postcard postcard = ARouter.getInstance().build(path);
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (p.getKey() != null && p.getValue() != null) {
                    postcard.withString(p.getKey(), p.getValue());
                }
            }
        }
        if (activity == null) {
            postcard.navigation();
        } else {
            postcard.navigation(activity, requestCode);
        }
    }

    /**
     * Same as navigateInternal, but sets the enter and exit transition on the Postcard before
     * navigating.
     */
    private static void navigateInternalAnim(String path, Activity activity, int requestCode,
                                             HashMap<String, String> params, int enterAnim, int exitAnim) {
        Postcard postcard = ARouter.getInstance().build(path);
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (p.getKey() != null && p.getValue() != null) {
                    postcard.withString(p.getKey(), p.getValue());
                }
            }
        }
        if (activity == null) {
            postcard
                    .withTransition(enterAnim, exitAnim)
                    .navigation();
        } else {
            postcard
                    .withTransition(enterAnim, exitAnim)
                    .navigation(activity, requestCode);
        }
    }

    /**
     * A Bundle lets callers pass extras of any type, not only strings.
     */
    public static void navigateWithBundle(String path, Bundle bundle) {
        ARouter.getInstance().build(path)
                .with(bundle)
                .navigation();
    }

    /**
     * 传递List<String>
     *
     * @param path
     * @param key
     * @param data
     */
    public static void navigateWithStringList(String path, String key, ArrayList<String> data) {
        ARouter.getInstance().build(path)
                .withStringArrayList(key, data)
                .navigation();
    }

    /**
     * Returns the unstarted Postcard, so callers can add extras or flags and call navigation
     * themselves.
     */
    public static Postcard getPostcard(String path) {
        return ARouter.getInstance().build(path);
    }
}

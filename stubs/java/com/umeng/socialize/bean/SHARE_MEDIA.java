// Stand-in for the Umeng share SDK (com.umeng.socialize): no real sharing; a share completes through the UMShareListener.
package com.umeng.socialize.bean;

/** The platforms a share can go to, with the package of each platform's app. */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    SINA("com.sina.weibo"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq");

    private final String mPackageName;

    SHARE_MEDIA(String packageName) {
        mPackageName = packageName;
    }

    /** The package of the platform's app. */
    public String getPackageName() {
        return mPackageName;
    }
}

// Stand-in for Umeng Share's SHARE_MEDIA (com.umeng.socialize.bean), which no registry serves: the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm", "微信"),
    WEIXIN_CIRCLE("com.tencent.mm", "微信朋友圈"),
    QQ("com.tencent.mobileqq", "QQ"),
    QZONE("com.tencent.mobileqq", "QQ空间"),
    SINA("com.sina.weibo", "新浪微博"),
    MORE(null, "更多");

    /** The package of the platform's own app, which shares and signs in for it. */
    final String appPackage;
    /** The name on the share board. */
    final String showWord;

    SHARE_MEDIA(String appPackage, String showWord) {
        this.appPackage = appPackage;
        this.showWord = showWord;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getShowWord() {
        return showWord;
    }
}

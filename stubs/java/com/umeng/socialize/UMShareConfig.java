// Stand-in for Umeng Share's UMShareConfig (com.umeng.socialize), which no registry serves.
package com.umeng.socialize;

public class UMShareConfig {
    boolean needAuthOnGetUserInfo;

    /**
     * Stored only here; in Umeng it makes getPlatformInfo authorize again every time.
     */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}

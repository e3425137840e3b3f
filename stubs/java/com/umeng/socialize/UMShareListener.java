// Stand-in for Umeng Share's UMShareListener (com.umeng.socialize), which no registry serves. onStart came with Umeng 6.4; listeners
// written for older versions don't declare it, so here it has an empty default.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    default void onStart(SHARE_MEDIA platform) {
    }

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}

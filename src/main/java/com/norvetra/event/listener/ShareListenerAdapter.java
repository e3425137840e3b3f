/*
 * Implements all four share callbacks (start, result, error and cancel) as empty methods, so an
 * anonymous subclass can override only the ones it reacts to, such as onResult.
 */
package com.norvetra.event.listener;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A share callback that does nothing; subclasses override the callbacks they need.
 */
public class ShareListenerAdapter implements UMShareListener {

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable throwable) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}

/*
 * Presets path portal_recommend and action add; the caller adds the remaining parameters before
 * sending.
 */
package com.norvetra.lanviria.net.api;

import com.norvetra.lanviria.net.BaseRequest;

/** Likes (recommends) an article: portal_recommend with action add. */
public class LikeRequest extends BaseRequest<LikeResponse> {

    public LikeRequest() {
        setPath("portal_recommend");
        addParam("action", "add", true);
    }

    @Override
    protected LikeResponse createResponse() {
        return new LikeResponse();
    }
}

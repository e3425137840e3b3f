/*
 * Presets only the frienddeal path, so every parameter comes from the caller; the answer is read
 * through BaseResponse getters alone.
 */
package com.norvetra.lanviria.net.api;

import com.norvetra.lanviria.net.BaseRequest;

/** A friend action (action, uid, formhash) on frienddeal. */
public class FriendActionRequest extends BaseRequest<FriendActionResponse> {

    public FriendActionRequest() {
        setPath("frienddeal");
    }

    @Override
    protected FriendActionResponse createResponse() {
        return new FriendActionResponse();
    }
}

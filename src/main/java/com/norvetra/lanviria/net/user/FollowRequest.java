/*
 * Fixes only FollowResponse; path and parameters come from the caller.
 */
package com.norvetra.lanviria.net.user;

import com.norvetra.lanviria.net.BaseRequest;

public class FollowRequest extends BaseRequest<FollowResponse> {

    @Override
    protected FollowResponse createResponse() {
        return new FollowResponse();
    }
}

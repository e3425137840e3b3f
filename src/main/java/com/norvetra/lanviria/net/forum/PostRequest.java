/*
 * Fixes only the PostResponse answer type; path and fields come from the caller.
 */
package com.norvetra.lanviria.net.forum;

import com.norvetra.lanviria.net.BaseRequest;

public class PostRequest extends BaseRequest<PostResponse> {

    @Override
    protected PostResponse createResponse() {
        return new PostResponse();
    }
}

/*
 * Fixes only FavoriteResponse as the answer type; path and parameters all come from the caller.
 */
package com.norvetra.lanviria.net.api;

import com.norvetra.lanviria.net.BaseRequest;

/** A request on the path the caller sets whose answer is only a code and a message. */
public class ApiRequest extends BaseRequest<FavoriteResponse> {

    @Override
    protected FavoriteResponse createResponse() {
        return new FavoriteResponse();
    }
}

/*
 * Fixes only the response type; path and parameters are set by the caller before sending.
 */
package com.norvetra.lanviria.net.a;

import com.norvetra.lanviria.net.BaseRequest;

public class LocationErrorRequest extends BaseRequest<LocationErrorResponse> {

    @Override
    protected LocationErrorResponse createResponse() {
        return new LocationErrorResponse();
    }
}

/*
 * Binds BaseRequest to ApiResponse. createResponse returns a new ApiResponse on every call, so
 * each send gets its own response object.
 */
package com.norvetra.lanviria.net;

/**
 * A request whose response is read as plain JSON.
 */
public class ApiRequest extends BaseRequest<ApiResponse> {

    @Override
    protected ApiResponse createResponse() {
        return new ApiResponse();
    }
}

/*
 * Fixes only the PmResponse answer type; path and parameters come from the caller.
 */
package com.norvetra.lanviria.net.model;

import com.norvetra.lanviria.net.BaseRequest;

public class PmRequest extends BaseRequest<PmResponse> {

    @Override
    protected PmResponse createResponse() {
        return new PmResponse();
    }
}

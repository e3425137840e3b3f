/*
 * Fixes only ActionResponse as the answer type; the caller sets path and fields.
 */
package com.norvetra.lanviria.net.mall;

import com.norvetra.lanviria.net.BaseRequest;

public class ActionRequest extends BaseRequest<ActionResponse> {

    @Override
    protected ActionResponse createResponse() {
        return new ActionResponse();
    }
}

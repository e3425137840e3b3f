/*
 * Presets only the member path; the caller adds the action that makes the server return a
 * formhash.
 */
package com.norvetra.lanviria.net.common;

import com.norvetra.lanviria.net.BaseRequest;

public class FormHashRequest extends BaseRequest<FormHashResponse> {

    public FormHashRequest() {
        setPath("member");
    }

    @Override
    protected FormHashResponse createResponse() {
        return new FormHashResponse();
    }
}

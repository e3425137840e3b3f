/*
 * Presets only the member path; the caller adds the action and any fields.
 */
package com.norvetra.lanviria.net.model;

import com.norvetra.lanviria.net.BaseRequest;

public class FormRequest extends BaseRequest<FormResponse> {

    public FormRequest() {
        setPath("member");
    }

    @Override
    protected FormResponse createResponse() {
        return new FormResponse();
    }
}

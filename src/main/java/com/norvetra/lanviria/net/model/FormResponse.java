/*
 * getData returns the formhash string inside data, not the data object; data must be present for
 * the call.
 */
package com.norvetra.lanviria.net.model;

import com.norvetra.lanviria.net.BaseResponse;

public class FormResponse extends BaseResponse {

    /** The hash that the member action get_formhash answers with inside its data. */
    public String getData() {
        return json.optJSONObject("data").optString("formhash");
    }
}

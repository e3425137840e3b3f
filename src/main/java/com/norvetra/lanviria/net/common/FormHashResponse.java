/*
 * Reads data.formhash as a string; it needs a data object, as the result of optJSONObject is not
 * null-checked.
 */
package com.norvetra.lanviria.net.common;

import com.norvetra.lanviria.net.BaseResponse;

public class FormHashResponse extends BaseResponse {

    /** The member action get_formhash answers with the hash inside its data (see FormhashModel). */
    public String getFormHash() {
        return json.optJSONObject("data").optString("formhash");
    }
}

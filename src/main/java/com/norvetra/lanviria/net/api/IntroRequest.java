/*
 * Presets path skill with action index; the cid and any further parameters are added by the
 * caller.
 */
package com.norvetra.lanviria.net.api;

import com.norvetra.lanviria.net.BaseRequest;

/** The skill index of a category (cid): its classifies and intro items. */
public class IntroRequest extends BaseRequest<IntroResponse> {

    public IntroRequest() {
        setPath("skill");
        addParam("action", "index", true);
    }

    @Override
    protected IntroResponse createResponse() {
        return new IntroResponse();
    }
}

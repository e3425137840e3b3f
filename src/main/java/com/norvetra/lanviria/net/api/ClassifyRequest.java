/*
 * Presets path skill with action classify and the given cid, so one instance fetches one
 * category's classifies.
 */
package com.norvetra.lanviria.net.api;

import com.norvetra.lanviria.net.BaseRequest;

/** The skill classifies under a category id. */
public class ClassifyRequest extends BaseRequest<ClassifyResponse> {

    public ClassifyRequest(String cid) {
        setPath("skill");
        addParam("action", "classify", true);
        addParam("cid", cid, true);
    }

    @Override
    protected ClassifyResponse createResponse() {
        return new ClassifyResponse();
    }
}

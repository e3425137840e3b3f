/*
 * Presets neither path nor parameters; only the CollectResponse answer type is fixed.
 */
package com.norvetra.lanviria.net.api;

import com.norvetra.lanviria.net.BaseRequest;

/** Adds or removes a favourite on the section path the caller sets (for example "skill"). */
public class CollectRequest extends BaseRequest<CollectResponse> {

    @Override
    protected CollectResponse createResponse() {
        return new CollectResponse();
    }
}

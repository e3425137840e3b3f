/*
 * Presets only the config path; SessionResponse reads the answer's data object as a Config.
 */
package com.norvetra.lanviria.net.b;

import com.norvetra.lanviria.net.BaseRequest;

public class SessionRequest extends BaseRequest<SessionResponse> {

    public SessionRequest() {
        setPath("config");
    }

    @Override
    protected SessionResponse createResponse() {
        return new SessionResponse();
    }
}

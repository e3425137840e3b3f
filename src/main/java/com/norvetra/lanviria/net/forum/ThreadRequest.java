/*
 * Presets only the viewthread path, so one instance can serve any thread once the caller adds its
 * parameters.
 */
package com.norvetra.lanviria.net.forum;

import com.norvetra.lanviria.net.BaseRequest;

/** One page of a thread and its replies, by tid (and page, authorid). */
public class ThreadRequest extends BaseRequest<ThreadResponse> {

    public ThreadRequest() {
        setPath("viewthread");
    }

    @Override
    protected ThreadResponse createResponse() {
        return new ThreadResponse();
    }
}

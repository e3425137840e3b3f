/*
 * Presets neither path nor parameters; the caller picks the list path and the page.
 */
package com.norvetra.lanviria.net.api;

import com.norvetra.lanviria.net.BaseRequest;

/** One page of a message list on the path the caller sets (mypm, mynotelist). */
public class MessageListRequest extends BaseRequest<MessageListResponse> {

    @Override
    protected MessageListResponse createResponse() {
        return new MessageListResponse();
    }
}

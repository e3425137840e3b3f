/*
 * Declares no getters of its own; callers read status and message.
 */
package com.norvetra.lanviria.net.user;

import com.norvetra.lanviria.net.BaseResponse;

public class FollowResponse extends BaseResponse {
}

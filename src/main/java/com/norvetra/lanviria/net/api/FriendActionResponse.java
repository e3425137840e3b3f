/*
 * Declares no getters of its own; callers use getStatus and getMessage from BaseResponse.
 */
package com.norvetra.lanviria.net.api;

import com.norvetra.lanviria.net.BaseResponse;

public class FriendActionResponse extends BaseResponse {
}

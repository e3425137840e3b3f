/*
 * Declares no getters of its own; callers read status and message.
 */
package com.norvetra.lanviria.net.mall;

import com.norvetra.lanviria.net.BaseResponse;

public class ActionResponse extends BaseResponse {
}

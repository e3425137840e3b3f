/*
 * Declares no getters of its own beyond BaseResponse's status and message.
 */
package com.norvetra.lanviria.net.locate;

import com.norvetra.lanviria.net.BaseResponse;

public class LocationErrorResponse extends BaseResponse {
}

/*
 * Declares no getters of its own; callers use what ApiResponse provides.
 */
package com.norvetra.lanviria.net.api;

import com.norvetra.lanviria.net.ApiResponse;

public class CollectResponse extends ApiResponse {
}

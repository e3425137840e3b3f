/*
 * Presets action detail but no path; the caller sets the path and any other parameters before
 * sending.
 */
package com.norvetra.lanviria.net.mall;

import com.norvetra.lanviria.net.BaseRequest;

/** The detail action of the shop ("dianpu") or spot ("diaochang") path the caller sets. */
public class ShopDetailRequest extends BaseRequest<ShopDetailResponse> {

    public ShopDetailRequest() {
        addParam("action", "detail", true);
    }

    @Override
    protected ShopDetailResponse createResponse() {
        return new ShopDetailResponse();
    }
}

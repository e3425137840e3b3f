/*
 * Builds a portal_view request whose only preset parameter is the aid passed in; HttpClient later
 * turns it into query or form fields.
 */
package com.norvetra.lanviria.net.api;

import com.norvetra.lanviria.net.BaseRequest;

/** The article or video article with the given aid (portal_view). */
public class ArticleDetailRequest extends BaseRequest<ArticleDetailResponse> {

    public ArticleDetailRequest(String aid) {
        setPath("portal_view");
        addParam("aid", aid, true);
    }

    @Override
    protected ArticleDetailResponse createResponse() {
        return new ArticleDetailResponse();
    }
}

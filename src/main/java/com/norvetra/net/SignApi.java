/*
 * Retrofit endpoint for a check-in request whose action is fixed in the path's query string.
 */
package com.norvetra.net;

import com.norvetra.lanviria.model.HttpResult;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface SignApi {

    @GET("sign?action=checkin")
    Observable<HttpResult> checkIn();

}

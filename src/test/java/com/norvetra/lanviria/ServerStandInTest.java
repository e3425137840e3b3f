package com.norvetra.lanviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvetra.event.api.ApiRequests;
import com.norvetra.lanviria.model.ConfigModel;
import com.norvetra.lanviria.model.HttpResult;

import io.reactivex.observers.TestObserver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import retrofit2.HttpException;

/** The app's own ApiRequests reach the server stand-in through the setting, and read its documents. */
@RunWith(RobolectricTestRunner.class)
public class ServerStandInTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void configCallReturnsTheDocumentAndIsRecorded() throws Exception {
        TestServer.document("api/init/config", "{\"code\":200,\"data\":{\"authkey\":\"k1\",\"app_domain\":\"\"}}");
        int sent = TestServer.start().requests("/api/init/config").size();
        TestObserver<HttpResult<ConfigModel>> result = TestServer.await(ApiRequests.getConfig(new HashMap<>()));
        result.assertNoErrors();
        assertEquals("k1", result.values().get(0).getData().getAuthkey());
        assertEquals(sent + 1, TestServer.start().requests("/api/init/config").size());
    }

    @Test
    public void routeWithoutDocumentReachesTheErrorPath() throws Exception {
        TestObserver<?> result = TestServer.await(ApiRequests.getVersion());
        assertTrue(result.errors().get(0) instanceof HttpException);
    }
}

/*
 * Feeds hand-made Retrofit responses straight into ResponseCallBack.onResponse and turns the
 * outcome into one string. body builds a successful response whose reason is derived from its
 * error code, so each test can tell whether that reason was passed through or replaced.
 */
package com.calvofen.tomatotime.http;

import static org.junit.Assert.assertEquals;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.model.TomatoBaseModel;
import com.calvofen.tomatotime.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** ResponseCallBack's rules on BaseModel bodies: "ok" = onSuccess, otherwise "code msg" of onError. */
@RunWith(RobolectricTestRunner.class)
public class ResponseCallBackTest {

    @Before
    public void setUp() {
        // Empty preferences before each test, so nothing an earlier test saved changes the
        // outcome.
        SPUtil.clear();
    }

    static String reply(boolean allowResultNull, Response<TomatoBaseModel<String>> response) {
        // A one-element array lets the anonymous subclass hand its result out; it stays null if
        // neither callback runs.
        String[] out = new String[1];
        new ResponseCallBack<TomatoBaseModel<String>>(allowResultNull) {
            @Override
            public void onSuccess(TomatoBaseModel<String> model) {
                out[0] = "ok";
            }

            @Override
            public void onError(int errorCode, String msg) {
                out[0] = errorCode + " " + msg;
            }
        }.onResponse(null, response);
        return out[0];
    }

    static Response<TomatoBaseModel<String>> body(int resultCode, int errorCode, String result) {
        TomatoBaseModel<String> model = new TomatoBaseModel<>();
        model.setResultCode(resultCode);
        model.setErrorCode(errorCode);
        // For errorCode 2001 the reason is "reason 2001".
        model.setReason("reason " + errorCode);
        model.setResult(result);
        return Response.success(model);
    }

    @Test
    public void successNeeds200AndErrorCode0() {
        assertEquals("ok", reply(false, body(200, 0, "x")));
        // Result code -1 with error code 0 reaches onError with code 0 and the model's reason.
        assertEquals("0 reason 0", reply(false, body(-1, 0, "x")));
    }

    @Test
    public void nullResultFailsUnlessAllowed() {
        assertEquals("0 reason 0", reply(false, body(200, 0, null)));
        assertEquals("ok", reply(true, body(200, 0, null)));
    }

    @Test
    public void errors1And1001GiveTheNetworkText() {
        String text = RuntimeEnvironment.getApplication().getString(R.string.network_error);
        // For codes 1 and 1001, the network_error text replaces the reason.
        assertEquals("1 " + text, reply(true, body(200, 1, null)));
        assertEquals("1001 " + text, reply(true, body(200, 1001, null)));
    }

    @Test
    public void error2001WhenNotLoggedInReachesOnError() {
        assertEquals("2001 reason 2001", reply(true, body(200, 2001, null)));
    }

    @Test
    public void http500IsASystemError() {
        Response<TomatoBaseModel<String>> r = Response.error(500, ResponseBody.create(MediaType.get("text/plain"), "x"));
        // A plain-text error body gives the HTTP code and a fixed message.
        assertEquals("500 系统异常", reply(true, r));
    }

    @Test
    public void http405ReadsTheBaseModelOfTheErrorBody() {
        // The JSON error body is read as a base model, whose error_code 3 and reason are reported
        // instead of 405.
        Response<TomatoBaseModel<String>> r = Response.error(405, ResponseBody.create(MediaType.get("application/json"),
                "{\"resultcode\":200,\"error_code\":3,\"reason\":\"not allowed\"}"));
        assertEquals("3 not allowed", reply(true, r));
    }
}

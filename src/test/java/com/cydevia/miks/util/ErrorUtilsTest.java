/*
 * Unit tests feed ErrorUtils Retrofit HttpExceptions made from a status code and a JSON body,
 * along with plain throwables, and compare the returned text with the body's message or with
 * string resources read through MiksApplication.
 */
package com.cydevia.miks.util;

import static org.junit.Assert.assertEquals;

import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.application.MiksApplication;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Response;

/** How a failed request becomes the text a screen shows. */
public class ErrorUtilsTest extends AppTest {

    private static HttpException error(int status, String body) {
        // The response carries the status code and a JSON body, as Retrofit produces for a failed
        // call.
        return new HttpException(Response.error(status, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    private static String text(int id) {
        return MiksApplication.getInstance().getString(id);
    }

    @Test
    public void serverMessageIsShownAndExpiredSessionGetsTheAppsOwnText() {
        // The expected text is the body's "zh" entry, not its "en" entry.
        assertEquals("密码错误", ErrorUtils.getErrorMessage(error(400,
                "{\"result_code\":602,\"error_message\":{\"en\":\"Wrong password\",\"zh\":\"密码错误\"}}")));
        // With status 401 and result_code 610, the body's message is ignored and the app's own
        // login text is returned.
        assertEquals(text(R.string.error_server_login_exception), ErrorUtils.getErrorMessage(error(401,
                "{\"result_code\":610,\"error_message\":{\"zh\":\"x\"}}")));
    }

    @Test
    public void networkFailuresAndUnreadableBodiesHaveTheirOwnTexts() {
        assertEquals(text(R.string.error_net_connect_timeout), ErrorUtils.getErrorMessage(new SocketTimeoutException()));
        // A null throwable gives the unknown_error text.
        assertEquals(text(R.string.unknown_error), ErrorUtils.getErrorMessage((Throwable) null));
        // parseErrorResp reads result_code from the body even when there is no error_message.
        assertEquals(699, ErrorUtils.parseErrorResp(error(400, "{\"result_code\":699}")).getResult_code());
    }
}

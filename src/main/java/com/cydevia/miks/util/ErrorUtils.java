/*
 * Turns a failed request's Throwable into a message for display. An HTTP error body is parsed with
 * Gson into ErrorResp. Result code 610 maps to a fixed login-error string, and other codes use the
 * body's getZh() text. Failures that are not HTTP errors fall into the catch, where they are
 * mapped by network exception type to string resources, or else to the exception's own message.
 * parseErrorResp and the ErrorResp overload of getErrorMessage split these same steps, so a caller
 * can inspect the code before choosing text.
 */
package com.cydevia.miks.util;

import android.text.TextUtils;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.ErrorResp;
import com.cydevia.miks.application.MiksApplication;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import com.google.gson.Gson;
import retrofit2.HttpException;
import okhttp3.ResponseBody;

/**
 * 用于解析 Throwable
 */
public class ErrorUtils {

    // 解析异常
    public static String getErrorMessage(Throwable throwable) {
        String msg = "";
        if (throwable == null) {
            msg = MiksApplication.getInstance().getResources().getString(R.string.unknown_error);
        } else {
            try {
                // Only an HttpException reaches a body. Any other type throws
                // ClassCastException, caught below, and is mapped by its network exception type.
                ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
                String errorResp = errorBody.string();
                Gson parser = new Gson();
                ErrorResp errorRespObj = parser.fromJson(errorResp, ErrorResp.class);
                // An empty error body makes Gson return null, so this dereference throws and the
                // catch handles it like any other parse failure.
                if (StatusCodes.CODE_610 == errorRespObj.getResult_code()) {
                    msg = MiksApplication.getInstance().getResources().getString(R.string.error_server_login_exception);
                } else {
                    // 通用提示的错误
                    msg = errorRespObj.getError_message().getZh();
                }
            } catch (Exception e) {
                // This branch is reached for non-HTTP throwables and also when an HTTP body is
                // missing, unreadable or not ErrorResp JSON; such an HttpException matches none of
                // the network types and ends with its own message.
                if (throwable instanceof SocketTimeoutException) {
                    msg = MiksApplication.getInstance().getResources().getString(R.string.error_net_connect_timeout);
                } else if (throwable instanceof ConnectException) {
                    msg = MiksApplication.getInstance().getResources().getString(R.string.error_net_connect_failed);
                } else if (throwable instanceof UnknownHostException) {
                    msg = MiksApplication.getInstance().getResources().getString(R.string.error_server_unknown_host);
                } else {
                    e.printStackTrace();
                    msg = throwable.getMessage();
                }
            }
        }

        return msg;
    }


    // 解析异常
    public static ErrorResp parseErrorResp(Throwable throwable) {

        if (throwable == null) {
            return null;
        } else {
            try {
                // This is the same cast-and-parse as getErrorMessage, but any failure is printed
                // and yields null, so null means either no throwable or no parsable body.
                ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
                String errorResp = errorBody.string();
                Gson parser = new Gson();
                ErrorResp errorRespObj = parser.fromJson(errorResp, ErrorResp.class);

                return errorRespObj;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getErrorMessage(ErrorResp errorResp) {
        if (errorResp == null) {
            return MiksApplication.getInstance().getResources().getString(R.string.unknown_error);
        }
        // An empty getZh() text falls back to the generic unknown_error string, just as a null
        // errorResp does.
        if (TextUtils.isEmpty(errorResp.getError_message().getZh())) {
            return MiksApplication.getInstance().getResources().getString(R.string.unknown_error);
        } else {
            return errorResp.getError_message().getZh();
        }

    }

}

/*
 * Maps a Volley error to a readable message for the user based on its type.
 */
package com.app.library.request.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * 把VolleyError转换为可读的提示
 */
public class VolleyErrorHelper {

    public static String getMessage(Object error, Context context) {
        // The checks run in order and the first matching type wins. NoConnectionError and
        // NetworkError share one message.
        if (error instanceof TimeoutError) {
            return "连接服务器超时，请稍后重试";
        } else if (error instanceof NoConnectionError || error instanceof NetworkError) {
            return "网络连接失败，请检查网络";
        } else if (error instanceof AuthFailureError) {
            return "身份验证失败";
        } else if (error instanceof ServerError) {
            VolleyError e = (VolleyError) error;
            // A ServerError without a response gives code 0. Status 500 yields the server error
            // text with (500), while 404 has a message of its own.
            int code = e.networkResponse == null ? 0 : e.networkResponse.statusCode;
            return code == 404 ? "请求的资源不存在" : "服务器错误(" + code + ")，请稍后重试";
        } else if (error instanceof ParseError) {
            return "数据解析失败";
        }
        // Any other object, whether a Volley error or not, gets the generic failure text.
        return "网络请求失败，请稍后重试";
    }
}

/*
 * Base for the Volley callback adapters: errorListener builds a listener that logs the error
 * message and passes the error to onMyError, storing it in a static field shared by every
 * subclass.
 */
package com.app.library.request.volley;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.app.library.util.LogUtil;

public abstract class VolleyResponse {

    public static Response.ErrorListener errorListener;

    public Response.ErrorListener errorListener() {
        errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.e("请求返回VolleyError="+error.getMessage());
                onMyError(error);
            }
        };
        return errorListener;
    }

    /**
     * 重写Error回调方法
     */
    public abstract void onMyError(VolleyError error);
}

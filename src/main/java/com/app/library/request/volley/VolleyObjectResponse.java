/*
 * Object-typed counterpart of VolleyInterface used by objectRequestPost: loadJSONListener logs the
 * response, with placeholder text when it is null, then hands it to onMySuccess.
 */
package com.app.library.request.volley;

import com.android.volley.Response;
import com.app.library.util.LogUtil;

public abstract class VolleyObjectResponse extends VolleyResponse {

    public static Response.Listener<Object> olistener;

    /**
     * Both arguments are stored into static fields shared by all adapters.
     */
    public VolleyObjectResponse(Response.Listener<Object> listener, Response.ErrorListener errorListener) {
        this.olistener = listener;
        this.errorListener = errorListener;
    }

    public Response.Listener<Object> loadJSONListener() {
        olistener = new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                LogUtil.e("数据请求返回", ( response == null ? "数据返回为空" :response.toString()) );
                onMySuccess(response);
            }
        };
        return olistener;
    }

    /**
     * 子类重写
     */
    protected abstract void onMySuccess(Object result);
}

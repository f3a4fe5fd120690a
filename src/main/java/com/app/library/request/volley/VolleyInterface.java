/*
 * Supplies the JSON success listener for a JsonObjectRequest: loadJSONListener logs the body and
 * passes it to onMySuccess, while the inherited errorListener routes failures to onMyError.
 */
package com.app.library.request.volley;

import com.android.volley.Response;
import com.app.library.util.LogUtil;

import org.json.JSONObject;

/**
 * 继承它的对象，必须重写onMySuccess、onMyError方法
 *
 */

public abstract class VolleyInterface extends VolleyResponse {
    /**
     * Static, so one value is shared by every instance; each loadJSONListener call replaces it
     * with a listener bound to the calling instance.
     */
    public static Response.Listener<JSONObject> jlistener;

    public VolleyInterface(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this.jlistener = listener;
        this.errorListener = errorListener;
    }

    public Response.Listener<JSONObject> loadJSONListener() {
        jlistener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.e("数据请求返回", response.toString());
                onMySuccess(response);
            }
        };
        return jlistener;
    }

    /**
     * 子类重写
     */
    protected abstract void onMySuccess(JSONObject result);


}

/*
 * Static helpers that build Volley POST and GET requests, set a timeout and tag, and add them to
 * the shared queue from BaseApplication. JSON and Object posts take a callback adapter whose
 * listeners are created in sendRequest or sendObjectRequest. Form posts and GETs take a
 * RequestCallback that receives the raw response string or the VolleyError. Each public send
 * method does nothing for a null or empty URL, and tags let requestCancell drop a group of
 * requests. BaseApplication.onCreate must have run first, since the queue comes from there.
 */
package com.app.library.request.volley;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.app.library.application.BaseApplication;
import com.app.library.request.RequestCallback;
import com.app.library.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VolleyRequest {

    public static Context context;
    /** the default tag for VolleyRequest */
    private final static String DefaultTAG = "Volley_Request_Tag_Default";


    /**
     * Json格式的POST请求，使用默认TAG
     */
    public static void jsonRequestPost(int timeout, String methodurl, JSONObject jsonRequest, VolleyInterface vif) {
        // Null or empty URL: nothing is built or queued and the adapter never fires.
        if (!TextUtils.isEmpty(methodurl)) {
            JsonObjectRequest jsonObjectRequest = sendRequest(methodurl,jsonRequest, vif);
            // Timeout is in milliseconds; 0 or less falls back to 60 s in setRetryPolicy.
            setRetryPolicy(timeout,jsonObjectRequest);
            // Shared default tag, so requestCancell with it cancels every request sent through the
            // overloads that take no tag.
            jsonObjectRequest.setTag(DefaultTAG);
            BaseApplication.getHttpQueues().add(jsonObjectRequest);
        }
    }

    /**
     * Json格式的POST请求，使用指定TAG
     */
    public static void jsonRequestPost(int timeout, String requestTag, String methodurl, JSONObject jsonRequest, VolleyInterface vif) {
        if (!TextUtils.isEmpty(methodurl)) {
            JsonObjectRequest jsonObjectRequest = sendRequest(methodurl,jsonRequest, vif);
            setRetryPolicy(timeout,jsonObjectRequest);
            // The caller's tag groups this request for requestCancell.
            jsonObjectRequest.setTag(requestTag);
            BaseApplication.getHttpQueues().add(jsonObjectRequest);
        }
    }

    /**
     * Json格式的POST请求，使用默认超时和默认TAG
     */
    public static void jsonRequestPost(String methodurl, JSONObject jsonRequest, VolleyInterface vif) {
        if (!TextUtils.isEmpty(methodurl)) {
            JsonObjectRequest jsonObjectRequest = sendRequest(methodurl,jsonRequest, vif);
            // -1 selects the 60 s default.
            setRetryPolicy(-1,jsonObjectRequest);
            jsonObjectRequest.setTag(DefaultTAG);
            BaseApplication.getHttpQueues().add(jsonObjectRequest);
        }
    }

    /**
     * Json格式的POST请求，使用默认超时和指定TAG
     */
    public static void jsonRequestPost(String methodurl, String requestTag, JSONObject jsonRequest, VolleyResponse vif) {
        if (!TextUtils.isEmpty(methodurl)) {
            // vif must be a VolleyInterface: sendRequest casts it, and any other VolleyResponse
            // subclass ends in ClassCastException.
            JsonObjectRequest jsonObjectRequest = sendRequest(methodurl,jsonRequest, vif);
            setRetryPolicy(-1,jsonObjectRequest);
            jsonObjectRequest.setTag(requestTag);
            BaseApplication.getHttpQueues().add(jsonObjectRequest);
        }
    }

    /**
     * 请求数据类型为Object 格式的请求Json格式
     */
    public static void objectRequestPost(String methodurl, String requestTag, Object jsonRequest, VolleyResponse vif) {
        if (!TextUtils.isEmpty(methodurl)) {
            // vif must be a VolleyObjectResponse, the type sendObjectRequest casts it to.
            ObjectRequest jsonObjectRequest = sendObjectRequest(methodurl,jsonRequest, vif);
            setRetryPolicy(-1,jsonObjectRequest);
            jsonObjectRequest.setTag(requestTag);
            BaseApplication.getHttpQueues().add(jsonObjectRequest);
        }
    }



    /**
     * 对Json格式的请求
     */
    private static JsonObjectRequest sendRequest(String methodurl,JSONObject jsonRequest, VolleyResponse vif) {

        LogUtil.d("请求地址----------", methodurl );
        // A null body is only logged as placeholder text; JsonObjectRequest then posts no body.
        LogUtil.d("请求参数----------", (jsonRequest != null ? jsonRequest.toString() : "请求参数为空") );

        // Calling the adapter's listener factories overwrites its static listeners and binds both
        // to this vif; the overrides send the body as UTF-8 JSON and accept gzip or deflate
        // responses.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, methodurl, jsonRequest,
                ((VolleyInterface) vif).loadJSONListener(), ((VolleyInterface) vif).errorListener()) {

            @Override
            public String getBodyContentType() {
                return "application/json;charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Charset", "UTF-8");
                headers.put("Content-Type", "application/json;charset=utf-8");
                headers.put("Accept-Encoding","gzip,deflate");
                return headers;
            }

        };

        return jsonObjectRequest;
    }

    /**
     * 第一个表单请求POST方式
     */
    public static void stringRequestPost(final String methodurl, final Map<String,String> jsonRequest, String httpTAG,final  RequestCallback vif) {

        if (!TextUtils.isEmpty(methodurl)) {

            LogUtil.e( "##########  网络请求Url=" +  methodurl + "  ########");

            // With the queue from Volley.newRequestQueue, both listeners run on the main thread,
            // so callbacks can touch views directly.
            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                    methodurl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s)
                        {
                            // Success hands the raw response string to the callback before logging
                            // it; any parsing is the caller's job.
                            vif.requestSuccess(s);
                            LogUtil.e( "######## onResponse=" + s + " #######");
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError)
                {
                    // Failure passes the VolleyError itself, which RequestErrorHelper.getMessage
                    // can turn into text.
                    vif.requestFailed(volleyError);
                    LogUtil.e( "######## onErrorResponse=" + volleyError + " #######");
                }
            }

            ){
                @Override
                protected Map<String,String> getParams() throws AuthFailureError
                {

                    Map<String,String> map = null;

                    // Volley calls this when building the form body: a non-null map is sent as
                    // given and also logged as JSON, while null defers to the base method, which
                    // returns null, so no form body is sent.
                    if(jsonRequest != null)
                    {
                        map = jsonRequest;
                        JSONObject jsonobject=new JSONObject(jsonRequest);
                        LogUtil.e( "######## 网络请求参数" + jsonobject.toString() + " #######");
                    }
                    else{
                        map = super.getParams();
                    }

                    return map;
                };

            };

            //设置请求超时，和重连机制
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    1000 * 60, 1, 1.0f));
            //设置TAG
            stringRequest.setTag(httpTAG);
            //添加至消息队列中
            BaseApplication.getHttpQueues().add(stringRequest);

        }
    }

    /**
     * 第二个表单请求GET方式
     */
    public static void stringRequestGet(final String methodurl ,String httpTAG,final  RequestCallback vif) {

        // Same flow as stringRequestPost without a body: fixed 60 s timeout, one retry, then
        // tagged and queued.
        if (!TextUtils.isEmpty(methodurl)) {

            LogUtil.e( "##########  网络请求Url=" +  methodurl + "  ########");

            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET,
                    methodurl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s)
                        {
                            vif.requestSuccess(s);
                            LogUtil.e( "######## onResponse=" + s + " #######");
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError)
                {
                    vif.requestFailed(volleyError);
                    LogUtil.e( "######## onErrorResponse=" + volleyError + " #######");
                }
            });
            //设置请求超时，和重连机制
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    1000 * 60, 1, 1.0f));
            //设置TAG
            stringRequest.setTag(httpTAG);
            //添加至消息队列中
            BaseApplication.getHttpQueues().add(stringRequest);

        }
    }

    /**
     * 对ObjectRequest格式请求
     */
    private static ObjectRequest sendObjectRequest(String methodurl,Object jsonRequest, VolleyResponse vif) {

        LogUtil.d("请求地址----------",methodurl );
        LogUtil.d("请求参数----------", (jsonRequest != null ? jsonRequest.toString() : "请求参数为空") );

        // Mirror of sendRequest for Object bodies: listeners come from the VolleyObjectResponse
        // adapter, with the same content type and headers.
        ObjectRequest objectRequest = new ObjectRequest(com.android.volley.Request.Method.POST, methodurl, jsonRequest,
                ((VolleyObjectResponse) vif).loadJSONListener(), ((VolleyObjectResponse) vif).errorListener()) {

            @Override
            public String getBodyContentType() {
                return "application/json;charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Charset", "UTF-8");
                headers.put("Content-Type", "application/json;charset=utf-8");
                headers.put("Accept-Encoding","gzip,deflate");
                return headers;}
        };

        return objectRequest;
    }

    /**
     * 设置请求策略，timeout不大于0时使用默认60秒
     */
    private static void  setRetryPolicy(int timeout,JsonObjectRequest httpRequest){
        // Example: timeout 15000 gives a 15 s first attempt, while 0 or -1 keeps 60000;
        // DefaultRetryPolicy allows one retry, and with multiplier 1.0 Volley doubles the timeout
        // for it, so 60 s becomes 120 s.
        int retryTime = 60 * 1000;
        if(timeout > 0){
            retryTime = timeout;
        }
        httpRequest.setRetryPolicy(new DefaultRetryPolicy(retryTime, 1, 1.0f));
    }

    /**
     * Same timeout rule as the JsonObjectRequest overload, applied to ObjectRequest.
     */
    private static void  setRetryPolicy(int timeout,ObjectRequest httpRequest){
        int retryTime = 60 * 1000;
        if(timeout > 0){
            retryTime = timeout;
        }
        httpRequest.setRetryPolicy(new DefaultRetryPolicy(retryTime, 1, 1.0f));
    }

    /**
     * Cancels every request on the shared queue whose tag equals the given one, as
     * BaseApplication.requestCancell does; Volley throws IllegalArgumentException for a null tag.
     */
    public static void requestCancell(String tag) {
        BaseApplication.getHttpQueues().cancelAll(tag);
    }
}

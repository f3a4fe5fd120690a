/*
 * Sends an optional JSON body through Volley and hands back the reply parsed as a single JSON
 * value. The constructor fixes the body text once. getBody encodes it, parseNetworkResponse
 * decodes and parses the reply, and deliverResponse passes the result to the listener.
 */
package com.app.library.request.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.UnsupportedEncodingException;

/**
 * 把对象以JSON发送的请求，返回内容解析为JSON值(JSONObject、JSONArray等)交给Listener
 */
public class ObjectRequest extends Request<Object> {

    private final Response.Listener<Object> listener;
    private final String body;

    public ObjectRequest(int method, String url, Object jsonRequest, Response.Listener<Object> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        // The body is chosen by type. Null sends no body. A String or JSONObject is sent as its
        // text, so a String must already be JSON. Anything else goes through Gson, so a Map with
        // key a and value 1 becomes {"a":1}.
        if (jsonRequest == null) {
            body = null;
        } else if (jsonRequest instanceof String || jsonRequest instanceof JSONObject) {
            body = jsonRequest.toString();
        } else {
            body = new Gson().toJson(jsonRequest);
        }
    }

    @Override
    public byte[] getBody() {
        try {
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run.
            return body == null ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response headers, with UTF-8 used when none is given.
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // nextValue reads only the first value, so [1,2] yields a JSONArray and {"a":1} a
            // JSONObject. The cache headers are parsed so Volley can honour the server's caching
            // rules.
            return Response.success(new JSONTokener(text).nextValue(), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(Object response) {
        listener.onResponse(response);
    }
}

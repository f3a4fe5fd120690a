package com.app.library.request;

import java.util.Map;

import org.json.JSONObject;

/**
 * Encapsulate different Network Request Implement to unify interface for outside visit and switch request implement quick if have change
 *
 */

public  abstract class RequestWrapper {
    /**
     * In the Volley implementation, tag is set on the queued request so it can be cancelled later
     * with requestCancell(tag).
     */
    public abstract void httpRequestPost(String url, String tag, JSONObject params, RequestCallback requestCallback);
    public abstract void httpRequestPost(String url, String tag, Map<String,String> params, RequestCallback requestCallback);
    public abstract void httpRequestGet(String url, String tag, RequestCallback requestCallback);
}

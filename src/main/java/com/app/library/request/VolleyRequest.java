/*
 * Adapts the RequestWrapper contract onto the static helpers in the volley package. JSON posts are
 * bridged through an anonymous VolleyInterface that forwards success and error to the
 * RequestCallback, while form posts and GETs hand the callback straight through.
 */
package com.app.library.request;

import com.android.volley.VolleyError;
import com.app.library.request.volley.VolleyInterface;

import java.util.Map;

import org.json.JSONObject;

/**
 * 基于 Volley 的请求实现
 */

public class VolleyRequest extends RequestWrapper {
    /**
     * Nothing here sets it, so every method forwards; were it true, each call would return without
     * sending or calling back.
     */
    private boolean isEncrypt = false;

    public VolleyRequest() {
        super();
    }

    @Override
    public void httpRequestPost(String url, String tag, JSONObject params, final RequestCallback requestCallback) {
        if(!isEncrypt){
            // The constructor is given the current static listeners, which it stores back as they
            // were; sendRequest builds the real ones later.
            com.app.library.request.volley.VolleyRequest.jsonRequestPost(url,tag,params, new VolleyInterface(VolleyInterface.jlistener,VolleyInterface.errorListener) {
                @Override
                public void onMySuccess(JSONObject result) {
                    requestCallback.requestSuccess(result);
                }

                @Override
                public void onMyError(VolleyError error) {
                    requestCallback.requestFailed(error);
                }
            });

        }
    }

    @Override
    public void httpRequestPost(String url, String tag, Map<String, String> params, RequestCallback requestCallback) {
        if(!isEncrypt){
            com.app.library.request.volley.VolleyRequest.stringRequestPost(url,params,tag,requestCallback);
        }
    }

    @Override
    public void httpRequestGet(String url, String tag, RequestCallback requestCallback) {
        if(!isEncrypt){
            com.app.library.request.volley.VolleyRequest.stringRequestGet(url,tag,requestCallback);
        }
    }
}

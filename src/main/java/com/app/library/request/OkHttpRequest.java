/*
 * Fills the RequestWrapper contract as an alternative to the Volley implementation; because every
 * method body is empty, a caller using it sends nothing and its RequestCallback is never invoked.
 */
package com.app.library.request;

import java.util.Map;

import org.json.JSONObject;

/**
 * OkHttp 请求实现，各方法暂为空实现
 */

public class OkHttpRequest extends RequestWrapper {

  public OkHttpRequest() {
      super();
  }

    @Override
    public void httpRequestPost(String url, String tag, JSONObject params, final RequestCallback requestCallback) {
    }

    @Override
    public void httpRequestPost(String url, String tag, Map<String,String> params, final RequestCallback requestCallback) {
    }

    @Override
    public void httpRequestGet(String httpurl, String tag, final RequestCallback requestCallback) {

    }

}

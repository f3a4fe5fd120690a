package com.app.library.request;

/**
 * encapsulate android request respond callback interface
 * <p>
 * it contains two interface
 * <p>
 * 1.request success(it contain network success and should interface return success)
 * <p>
 * 2.request failed,it include network,error and interface return error);
 */
public interface RequestCallback {

    /**
     * With the Volley implementation, result is a JSONObject or a raw String.
     */
    void requestSuccess(Object result);

    /**
     * With the Volley implementation, result is the VolleyError.
     */
    void requestFailed(Object result);
}

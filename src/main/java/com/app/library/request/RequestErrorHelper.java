/*
 * Turns a failure object from RequestCallback.requestFailed into text: Volley errors go to
 * VolleyErrorHelper with the context, and anything else, null included, gets one fixed message.
 */
package com.app.library.request;

import android.content.Context;

import com.android.volley.VolleyError;
import com.app.library.request.volley.VolleyErrorHelper;

/**
 * provide resolver error message interface
 */
public class RequestErrorHelper {

    public static String getMessage(Object error, Context context) {
        if (error instanceof VolleyError) {
            return VolleyErrorHelper.getMessage(error, context);
        } else {
            return "Erro Response";
        }
    }
}

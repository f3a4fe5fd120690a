// Stand-in for the QQ open SDK's Tencent (com.tencent.tauth). There is no QQ here: shareToQQ
// reports the share as complete to the listener at once, and no QQ result ever comes back
// through onActivityResult.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onComplete(new JSONObject());
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static void handleResultData(Intent data, IUiListener listener) {
    }
}

// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi). There is no WeChat
// here: the IWXAPI it makes hands nothing over (sendReq answers false) and no WeChat answer ever
// arrives (handleIntent finds none and calls no handler).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}

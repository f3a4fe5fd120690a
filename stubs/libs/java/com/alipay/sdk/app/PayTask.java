// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). There is no Alipay here: every
// order comes back unpaid, resultStatus 6001 (the user left the payment).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}

/*
 * Shows a payment dialog, lets the user pick WeChat or Alipay, requests an order from the server
 * and passes the reply to the matching payment SDK or screen. initDialog must run before
 * showPayDialog, which stores the amount, object id and block type in fields and shows the dialog
 * only if it exists. The pay button builds a request map from those fields and sends it through
 * PayRequest, with mHandler as the callback. The handler routes the reply by msg.arg2 to
 * orderCallback, which parses the response JSON and then starts WeChat pay or PayDemoActivity.
 */
package com.app.bywindow.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.app.bywindow.R;
import com.app.bywindow.alipay.PayDemoActivity;
import com.app.bywindow.bean.ResponseBean;
import com.app.bywindow.request.PayRequest;
import com.app.bywindow.util.view.ToastMaker;
import com.app.library.util.view.DialogUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPlugin {
    Dialog payDialog;
    Activity mContext;
    /**
     * Selected payment method, set by the checkbox listeners: 1 means WeChat and is the default, 2
     * means Alipay.
     */
    int type = 1;
    double payMoney = 0;
    String blockType,id;

    public PayPlugin(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * 初始化dialog
     */
    public void initDialog() {
        View payView = LayoutInflater.from(mContext).inflate(R.layout.pay_dialog, null, false);
        payDialog = DialogUtil.dialog(mContext, payView);
        payDialog.findViewById(R.id.pay_tv).setOnClickListener(onClickListener);
        final CheckBox wxCheckbox = (CheckBox) payView.findViewById(R.id.wx_checkbox);
        final CheckBox aliCheckbox = (CheckBox) payView.findViewById(R.id.ali_checkbox);
        payView.findViewById(R.id.paymoney_tv).setOnClickListener(onClickListener);
        // Checking one box unchecks the other, but unchecking a box changes nothing, so type keeps
        // the last checked method even if both boxes end up empty.
        wxCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    aliCheckbox.setChecked(false);
                    type = 1;
                }
            }
        });
        aliCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wxCheckbox.setChecked(false);
                    type = 2;
                }
            }
        });
    }

    /**
     * 显示支付的dialog
     */
    public void showPayDialog(double payMoney,String id,String type) {
        this.payMoney = payMoney;
        this.id =id;
        this.blockType =type;
        // If initDialog was not called first, payDialog is null and nothing is shown, although the
        // arguments are still stored.
        if (payDialog != null) {
            payDialog.show();
        }
    }

    /**
     * 销毁dialog
     */
    public void dismissPayDialog() {
        if (payDialog != null) {
            payDialog.dismiss();
        }
    }

    /**
     * 付钱的相关事宜
     */
    public interface PayTypeI {
        void goToPay();
    }

    //支付点击床监听
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pay_tv: {
                    // The dialog closes before the order request, whichever method is chosen.
                    payDialog.dismiss();
                    if (type == 2) {
                        Map<String, String> map = new HashMap<>();
                        // The amount is sent as Java's double-to-string form: for example, 12.5
                        // becomes "12.5" and 10 becomes "10.0".
                        map.put("money", payMoney + "");
                        map.put("block_type",blockType);
                        map.put("obj_id", id);
                        map.put("pay_mode", "pay_alipay");
                        PayRequest.getInstance(mContext.getApplicationContext()).aliPayOrderRequest(map, mHandler);
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("money", payMoney + "");
                        map.put("block_type", blockType);
                        map.put("obj_id", id);
                        map.put("pay_mode", "pay_wx");
                        PayRequest.getInstance(mContext.getApplicationContext()).wxPayOrderRequest(map, mHandler);

                    }
                    break;
                }
                case R.id.paymoney_tv:{
                    payDialog.dismiss();
                }
            }
        }
    };

    /**
     * Built with no Looper argument, so PayPlugin must be constructed on a thread that has a
     * Looper, and replies are handled on that thread. An arg2 of 22 takes the Alipay path and 23
     * takes the WeChat path.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.arg2) {
                    case 22:
                        orderCallback(msg, 2);
                        break;
                    case 23:
                        orderCallback(msg, 3);
                        break;
                }
            }
        }
    };

    // type 2 goes to Alipay, anything else to WeChat pay
    private void orderCallback(Message msg, int type) {
        // msg.obj is used only when it is a ResponseBean; anything else leaves it null, and then
        // nothing happens.
        ResponseBean responseBean = null;
        if (msg.obj != null && msg.obj instanceof ResponseBean) {
            responseBean = (ResponseBean) msg.obj;
        }
        // Goes on only when status is 2 and info is non-empty. Malformed JSON is printed and
        // swallowed, so the user sees no message.
        if (responseBean != null && responseBean.status == 2 && !TextUtils.isEmpty(responseBean.info)) {
            // The parameter hides the field of the same name; its value comes from the handler's
            // routing, not from the checkbox choice.
            switch (type) {
                case 2:
                    try {
                        gotoAliPay(responseBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    try {
                        gotoWxPay(responseBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * 去微信支付
     *
     * @param responseBean
     * @throws JSONException
     */
    private void gotoWxPay(ResponseBean responseBean) throws JSONException {
        // Expects info to hold a data object with appid, noncestr, package, partnerid, prepayid,
        // timestamp and sign. A missing key throws JSONException, which orderCallback catches.
        JSONObject jsonObject = new JSONObject(responseBean.info);
        JSONObject dataJO = jsonObject.getJSONObject("data");
        String appid = dataJO.getString("appid");
        String noncestr = dataJO.getString("noncestr");
        String packagestr = dataJO.getString("package");
        String partnerid = dataJO.getString("partnerid");
        String prepayid = dataJO.getString("prepayid");
        String timestamp = dataJO.getString("timestamp");
        String sign = dataJO.getString("sign");

        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        System.out.println("api ->" + api);
        // Copies the server's fields unchanged into the SDK request, with package mapped to
        // packageValue.
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.packageValue = packagestr;
        request.sign = sign;
        request.extData = "app data";

        // sendReq reports only whether the request was handed to WeChat; the failure toast shows
        // appid, prepayid and noncestr.
        boolean send_Flag = api.sendReq(request);
        if (!send_Flag) {
            ToastMaker.showCustomTranslucentToast(mContext, "发送账单失败，请检查 appid ->" + appid + " prepayid ->" + prepayid + " noncestr ->" + noncestr, Toast.LENGTH_SHORT);
        } else {
            ToastMaker.showCustomTranslucentToast(mContext, "账单发送中...", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 支付宝支付
     *
     * @param responseBean
     * @throws JSONException
     */
    private void gotoAliPay(ResponseBean responseBean) throws JSONException {
        // Unlike the WeChat reply, these keys sit at the top level of info, not under data.
        JSONObject jsonObject = new JSONObject(responseBean.info);
        String out_trade_no = jsonObject.getString("out_trade_no");
        String default_partner = jsonObject.getString("default_partner");
        String default_seller = jsonObject.getString("default_seller");
        String _private = jsonObject.getString("private");
        String notify_url = jsonObject.getString("notify_url");
        String total_fee = jsonObject.getString("total_fee");
        Bundle b = new Bundle();
        b.putString("out_trade_no", out_trade_no);
        b.putString("default_partner", default_partner);
        b.putString("default_seller", default_seller);
        // The private value is passed on under the key _private.
        b.putString("_private", _private);
        b.putString("notify_url", notify_url);
        b.putString("total_fee", total_fee);
        b.putString("title", "提升等级");
        Intent intent = new Intent(mContext, PayDemoActivity.class);
        if (b != null) {
            intent.putExtras(b);
        }
        // Request code 11, so the result arrives in the host activity's onActivityResult, not in
        // this class.
        mContext.startActivityForResult(intent, 11);
    }
}

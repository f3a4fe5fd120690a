/*
 * Shows the title and amount passed in the intent; the pay button builds an order string from
 * intent extras, signs it with SHA1-with-RSA and hands it to the Alipay PayTask on a background
 * thread. The result string comes back to the main flow through mHandler with arg2 set to
 * SDK_PAY_FLAG, and handleMessage reads its resultStatus to either finish with RESULT_OK or show a
 * status line.
 */
package com.app.bywindow.alipay;

import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.app.bywindow.R;
import com.app.bywindow.ui.activity.BaibuActivity;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝支付：PayPlugin.gotoAliPay 以请求码 11 启动，extras 为服务器下单返回的订单信息；
 * 只有 resultStatus 为 9000（支付成功）时返回 RESULT_OK
 */
public class PayDemoActivity extends BaibuActivity implements View.OnClickListener {
    private static final int SDK_PAY_FLAG = 1;

    private TextView resultTV;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_demo;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewByIdJ(R.id.pay_title_tv)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewByIdJ(R.id.pay_money_tv)).setText("￥" + getIntent().getStringExtra("total_fee"));
        resultTV = findViewByIdJ(R.id.pay_result_tv);
        findViewByIdJ(R.id.pay_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.pay_btn) {
            pay();
        }
    }

    private void pay() {
        String orderInfo = getOrderInfo();
        String sign = sign(orderInfo, getIntent().getStringExtra("_private"));
        // Example: with sign abc the payload is the quoted key=value pairs of getOrderInfo
        // followed by &sign="abc"&sign_type="RSA".
        final String payInfo = sign == null ? orderInfo : orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        showLoading();
        // 支付宝的 pay 会阻塞，放到子线程调用
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(PayDemoActivity.this).pay(payInfo, true);
                // The message comes from mHandler, so handleMessage runs on that handler's thread
                // rather than this worker; arg2 carries SDK_PAY_FLAG in the same slot the request
                // classes use for their codes.
                Message msg = mHandler.obtainMessage();
                msg.arg2 = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    // 订单信息（移动支付接口格式）
    private String getOrderInfo() {
        String subject = getIntent().getStringExtra("title");
        // Each extra is wrapped in double quotes without escaping, and a missing extra becomes the
        // text null. The title is sent as both subject and body.
        return "partner=\"" + getIntent().getStringExtra("default_partner") + "\""
                + "&seller_id=\"" + getIntent().getStringExtra("default_seller") + "\""
                + "&out_trade_no=\"" + getIntent().getStringExtra("out_trade_no") + "\""
                + "&subject=\"" + subject + "\"&body=\"" + subject + "\""
                + "&total_fee=\"" + getIntent().getStringExtra("total_fee") + "\""
                + "&notify_url=\"" + getIntent().getStringExtra("notify_url") + "\""
                + "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
    }

    // RSA 签名（私钥为 PKCS8 Base64），URL 编码后返回；私钥不可用时返回 null，订单不带签名
    private String sign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(keySpec));
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 signature on one line, and URL encoding turns characters
            // such as + and / into percent escapes for the sign field.
            return URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.arg2 == SDK_PAY_FLAG) {
            String result = (String) msg.obj;
            // Example: for resultStatus={9000};memo={} start is 14, the next } is at 18, and
            // resultStatus is 9000. Only 9000 finishes the screen; 8000 and every other code keep
            // it open with a status line.
            int start = result.indexOf("resultStatus={") + "resultStatus={".length();
            String resultStatus = result.substring(start, result.indexOf("}", start));
            if ("9000".equals(resultStatus)) {
                showShortToast("支付成功");
                setResult(RESULT_OK);
                finish();
            } else if ("8000".equals(resultStatus)) {
                resultTV.setText("支付结果确认中");
            } else {
                resultTV.setText("支付未完成，订单未支付");
            }
        }
        return super.handleMessage(msg);
    }
}

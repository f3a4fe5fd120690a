/*
 * Builds the payment calls: a package-price query and order creation for two payment channels, all
 * posted through the shared VolleyRequest from RequestFactory. Callers get one process-wide
 * instance from getInstance and pass a Handler. Each call obtains a Message from that Handler and
 * sets a fixed arg2 tag. The callback then sends it back with arg1 0 and parseCommonResult's value
 * in obj, or with arg1 -1 on failure.
 */
package com.app.bywindow.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.app.bywindow.util.DataManageUtil;
import com.app.library.request.RequestCallback;
import com.app.library.request.RequestFactory;
import com.app.library.request.VolleyRequest;

import java.util.Map;

public class PayRequest extends BaseApi{
	/**
	 * Lazily created shared instance; once set, every later getInstance call returns it.
	 */
	private static PayRequest requestApi;
	
	private final String PAY_ORDER = "https://www.api-host.example/api.php/Bbedus/create_pay_order";
	/*套餐价格查询*/
	private final String PAY_FEE = "https://www.api-host.example/api.php/Bbedus/get_package_money";
	
	protected PayRequest(Context context) {
		super(context);
	}
	
	/**
	 * Double-checked creation. Only the Context passed on the first call reaches the constructor;
	 * later calls get the existing instance whatever Context they pass.
	 */
	public static PayRequest getInstance(Context context) {
		if (requestApi == null) {
			synchronized (PayRequest.class) {
				if (requestApi == null) {
					requestApi = new PayRequest(context);
				}
			}
		}
		return requestApi;
	}
	
	/**
	 * 支付金额查询
	 * @param map
	 * @param handler
	 */
	public void payFeeRequest(Map<String, String> map, final Handler handler){
		final Message msg = handler.obtainMessage();
		// Tag 21 marks price replies, so a handler that also serves the order calls (22 and 23)
		// can route each reply by arg2.
		msg.arg2 = 21;
        RequestFactory.instance().getRequest(VolleyRequest.class)
		.httpRequestPost(PAY_FEE, "payfeeRequest", commonRequestData(map), new RequestCallback() {
			
			@Override
			public void requestSuccess(Object object) {
				msg.arg1 = 0;
				msg.obj = parseCommonResult(object);
				handler.sendMessage(msg);
			}
			
			@Override
			public void requestFailed(Object error) {
				// On failure obj stays as obtained and error is not passed on, so receivers should
				// check arg1 before reading obj.
				msg.arg1 = -1;
				handler.sendMessage(msg);
			}

		});
	}
	
	/**
	 * 生成支付宝订单
	 * @param map
	 * @param handler
	 */
	public void aliPayOrderRequest(Map<String, String> map, final Handler handler){
		// Writes into the caller's own map, replacing any login_mid already present, before the
		// map goes through commonRequestData.
		map.put("login_mid", DataManageUtil.getMid());
		final Message msg = handler.obtainMessage();
		msg.arg2 = 22;
        RequestFactory.instance().getRequest(VolleyRequest.class)
		.httpRequestPost(PAY_ORDER, "aliPayOrderRequest", commonRequestData(map), new RequestCallback() {
			
			@Override
			public void requestSuccess(Object object) {
				msg.arg1 = 0;
				msg.obj = parseCommonResult(object);
				handler.sendMessage(msg);
			}
			
			@Override
			public void requestFailed(Object error) {
				msg.arg1 = -1;
				handler.sendMessage(msg);
			}

		});
	}
	
	/**
	 * 生成微信订单
	 * @param map
	 * @param handler
	 */
	public void wxPayOrderRequest(Map<String, String> map, final Handler handler){
		map.put("login_mid", DataManageUtil.getMid());
		final Message msg = handler.obtainMessage();
		// Same endpoint as aliPayOrderRequest; only this tag (23 versus 22) and the name string
		// separate the two replies.
		msg.arg2 = 23;
        RequestFactory.instance().getRequest(VolleyRequest.class)
		.httpRequestPost(PAY_ORDER, "wxPayOrderRequest", commonRequestData(map), new RequestCallback() {
			
			@Override
			public void requestSuccess(Object object) {
				msg.arg1 = 0;
				msg.obj = parseCommonResult(object);
				handler.sendMessage(msg);
			}
			
			@Override
			public void requestFailed(Object error) {
				msg.arg1 = -1;
				handler.sendMessage(msg);
			}

		});
	}
	
}

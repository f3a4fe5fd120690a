/*
 * Shared base of the request singletons: post sends a form POST and reports back through the
 * caller's Handler, putting the caller's code in arg2, success or failure in arg1, and on success
 * the ResponseBean from parseCommonResult in obj. Form data is normally built with
 * commonRequestData.
 */
package com.app.bywindow.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.app.bywindow.bean.ResponseBean;
import com.app.bywindow.util.DataManageUtil;
import com.app.library.request.RequestCallback;
import com.app.library.request.RequestFactory;
import com.app.library.request.VolleyRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求基类：解析通用返回 {"status":..,"msg":..,"info":..}，附加登录参数
 */
public class BaseApi {
	protected BaseApi(Context context) {
	}

	/**
	 * 原始返回 -> ResponseBean；info 为返回中 info 值的 JSON 文本，解析失败返回 null
	 */
	public ResponseBean parseCommonResult(Object object) {
		try {
			JSONObject json = object instanceof JSONObject ? (JSONObject) object : new JSONObject(String.valueOf(object));
			ResponseBean bean = new ResponseBean();
			bean.status = json.optInt("status");
			bean.msg = json.optString("msg");
			Object info = json.opt("info");
			// Objects and arrays keep their JSON text, e.g. [{"id":1}]; a missing or JSON-null
			// info becomes an empty string, and a missing status reads as 0.
			bean.info = info == null || info == JSONObject.NULL ? "" : info.toString();
			return bean;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 复制参数并加上登录信息（login_mid, login_secret, login_from）
	 */
	public Map<String, String> commonRequestData(Map<String, String> map) {
		// The copy leaves the caller's map unchanged; the puts below override any login keys it
		// held.
		Map<String, String> data = map == null ? new HashMap<String, String>() : new HashMap<String, String>(map);
		data.put("login_mid", DataManageUtil.getMid());
		data.put("login_secret", DataManageUtil.getSecret());
		data.put("login_from", "2");
		return data;
	}

	/**
	 * 表单 POST；回复解析为 ResponseBean 放进 msg.obj（失败 arg1 = -1），msg.arg2 供调用方区分请求
	 */
	protected void post(String url, String tag, Map<String, String> data, final Handler handler, int requestCode) {
		final Message msg = handler.obtainMessage();
		msg.arg2 = requestCode;
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(url, tag, data, new RequestCallback() {

					@Override
					public void requestSuccess(Object object) {
						// arg1 is 0 even when parsing failed, so obj can be null here too; on
						// failure obj stays empty.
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

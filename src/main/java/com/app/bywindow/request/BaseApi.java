package com.app.bywindow.request;

import android.content.Context;

import com.app.bywindow.bean.ResponseBean;
import com.app.bywindow.util.DataManageUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求基类：解析通用返回 {"status":..,"msg":..,"info":..}，附加登录参数
 */
public class BaseApi {
	protected Context mContext;

	protected BaseApi(Context context) {
		mContext = context;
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
		Map<String, String> data = map == null ? new HashMap<String, String>() : new HashMap<String, String>(map);
		data.put("login_mid", DataManageUtil.getMid());
		data.put("login_secret", DataManageUtil.getSecret());
		data.put("login_from", "2");
		return data;
	}
}

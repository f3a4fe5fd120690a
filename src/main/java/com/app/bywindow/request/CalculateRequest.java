package com.app.bywindow.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.app.library.request.RequestCallback;
import com.app.library.request.RequestFactory;
import com.app.library.request.VolleyRequest;

import java.util.Map;

public class CalculateRequest extends BaseApi {
	private static CalculateRequest requestApi;

	private final String CALC_TYPE = "https://www.api-host.example/api.php/Bbedu/calc_type";
	private final String CALC_LIST = "https://www.api-host.example/api.php/Bbedu/calc_list";
	private final String CALC_ZSB = "https://www.api-host.example/api.php/Bbedu/calc_zsb";

	private CalculateRequest(Context context) {
		super(context);
	}

	public static CalculateRequest getInstance(Context context) {
		if (requestApi == null) {
			synchronized (CalculateRequest.class) {
				if (requestApi == null) {
					requestApi = new CalculateRequest(context);
				}
			}
		}
		return requestApi;
	}

	/**
	 * 计算器主分类
	 */
	public void calculateMainCategoryRequest(final Handler handler) {
		final Message msg = handler.obtainMessage();
		msg.arg2 = 1;
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(CALC_TYPE, "calculateMainCategoryRequest", commonRequestData(null), new RequestCallback() {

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
	 * 计算器分类 (type_no 或 calc_id)
	 */
	public void calculateCategoryRequest(Map<String, String> map, final Handler handler) {
		final Message msg = handler.obtainMessage();
		msg.arg2 = 2;
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(CALC_LIST, "calculateCategoryRequest", commonRequestData(map), new RequestCallback() {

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
	 * 正水波计算 (calc_id 及尺寸)
	 */
	public void zsbCalculateRequest(Map<String, String> map, final Handler handler) {
		final Message msg = handler.obtainMessage();
		msg.arg2 = 1;
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(CALC_ZSB, "zsbCalculateRequest", commonRequestData(map), new RequestCallback() {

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

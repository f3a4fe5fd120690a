/*
 * Sends the calculator requests, for main categories, a category's calculators and the wave
 * calculation, each as a POST with login fields through BaseApi.post; replies reach the given
 * Handler with arg2 set to the code in each call.
 */
package com.app.bywindow.request;

import android.content.Context;
import android.os.Handler;


import java.util.Map;

public class CalculateRequest extends BaseApi {
	private static CalculateRequest requestApi;

	private final String CALC_TYPE = "https://www.api-host.example/api.php/Bbedu/calc_type";
	private final String CALC_LIST = "https://www.api-host.example/api.php/Bbedu/calc_list";
	private final String CALC_ZSB = "https://www.api-host.example/api.php/Bbedu/calc_zsb";

	private CalculateRequest(Context context) {
		super(context);
	}

	/**
	 * One instance per process; the context is passed only on the first call, and later contexts
	 * are ignored.
	 */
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
		post(CALC_TYPE, "calculateMainCategoryRequest", commonRequestData(null), handler, 1);
	}

	/**
	 * 计算器分类 (type_no 或 calc_id)
	 */
	public void calculateCategoryRequest(Map<String, String> map, final Handler handler) {
		post(CALC_LIST, "calculateCategoryRequest", commonRequestData(map), handler, 2);
	}

	/**
	 * 正水波计算 (calc_id 及尺寸)
	 */
	public void zsbCalculateRequest(Map<String, String> map, final Handler handler) {
		// Code 1 is shared with calculateMainCategoryRequest, so arg2 alone does not tell these
		// replies apart within one handler.
		post(CALC_ZSB, "zsbCalculateRequest", commonRequestData(map), handler, 1);
	}
}

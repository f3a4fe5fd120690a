/*
 * Sends the home screen requests, for banner, headlines, lesson lists and push messages, through
 * BaseApi.post with login fields added. Fixed codes are 1 for banner, 6 for headlines and 0 for
 * messages; the lesson list takes its code from the caller.
 */
package com.app.bywindow.request;

import android.content.Context;
import android.os.Handler;


import java.util.Map;

public class HomeRequest extends BaseApi {
	private static HomeRequest requestApi;

	private final String BANNER = "https://www.api-host.example/api.php/Bbedu/banner";
	private final String FIRST_NEWS = "https://www.api-host.example/api.php/Bbedu/news";
	private final String LESSON_LIST = "https://www.api-host.example/api.php/Bbedu/lesson_list";
	private final String PUSH_MESSAGE = "https://www.api-host.example/api.php/Bbedu/push_message";

	private HomeRequest(Context context) {
		super(context);
	}

	/**
	 * Same lazy singleton as the other request classes.
	 */
	public static HomeRequest getInstance(Context context) {
		if (requestApi == null) {
			synchronized (HomeRequest.class) {
				if (requestApi == null) {
					requestApi = new HomeRequest(context);
				}
			}
		}
		return requestApi;
	}

	/**
	 * 首页轮播图
	 */
	public void bannerDataRequest(final Handler handler) {
		post(BANNER, "bannerDataRequest", commonRequestData(null), handler, 1);
	}

	/**
	 * 头条
	 */
	public void firstNewsRequest(final Handler handler) {
		post(FIRST_NEWS, "firstNewsRequest", commonRequestData(null), handler, 6);
	}

	/**
	 * 课程列表，arg2 为 code
	 */
	public void courseCategoryRequest(Map<String, String> map, final Handler handler, int code) {
		// The caller's code lets several lesson-list requests share one handler and still be told
		// apart by arg2.
		post(LESSON_LIST, "courseCategoryRequest", commonRequestData(map), handler, code);
	}

	/**
	 * 推送消息
	 */
	public void messageDataRequest(final Handler handler) {
		post(PUSH_MESSAGE, "messageDataRequest", commonRequestData(null), handler, 0);
	}
}

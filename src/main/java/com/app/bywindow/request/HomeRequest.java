package com.app.bywindow.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.app.library.request.RequestCallback;
import com.app.library.request.RequestFactory;
import com.app.library.request.VolleyRequest;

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
		final Message msg = handler.obtainMessage();
		msg.arg2 = 1;
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(BANNER, "bannerDataRequest", commonRequestData(null), new RequestCallback() {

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
	 * 头条
	 */
	public void firstNewsRequest(final Handler handler) {
		final Message msg = handler.obtainMessage();
		msg.arg2 = 6;
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(FIRST_NEWS, "firstNewsRequest", commonRequestData(null), new RequestCallback() {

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
	 * 课程列表，arg2 为 code
	 */
	public void courseCategoryRequest(Map<String, String> map, final Handler handler, int code) {
		final Message msg = handler.obtainMessage();
		msg.arg2 = code;
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(LESSON_LIST, "courseCategoryRequest", commonRequestData(map), new RequestCallback() {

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
	 * 推送消息
	 */
	public void messageDataRequest(final Handler handler) {
		final Message msg = handler.obtainMessage();
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(PUSH_MESSAGE, "messageDataRequest", commonRequestData(null), new RequestCallback() {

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

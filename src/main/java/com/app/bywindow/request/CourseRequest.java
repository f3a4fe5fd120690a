package com.app.bywindow.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.app.library.request.RequestCallback;
import com.app.library.request.RequestFactory;
import com.app.library.request.VolleyRequest;

import java.util.Map;

public class CourseRequest extends BaseApi {
	private static CourseRequest requestApi;

	private final String LESSON_DETAIL = "https://www.api-host.example/api.php/Bbedu/lesson_detail";
	private final String COMMENT_LIST = "https://www.api-host.example/api.php/Bbedu/lesson_message_list";
	private final String SUBMIT_COMMENT = "https://www.api-host.example/api.php/Bbedu/lesson_message";
	private final String LESSON_TYPE = "https://www.api-host.example/api.php/Bbedu/lesson_type";
	private final String LESSON_LIST = "https://www.api-host.example/api.php/Bbedu/lesson_list";
	private final String LESSON_SHARE = "https://www.api-host.example/api.php/Bbedu/lesson_share";

	private CourseRequest(Context context) {
		super(context);
	}

	public static CourseRequest getInstance(Context context) {
		if (requestApi == null) {
			synchronized (CourseRequest.class) {
				if (requestApi == null) {
					requestApi = new CourseRequest(context);
				}
			}
		}
		return requestApi;
	}

	/**
	 * 课程详情 (lesson_id)
	 */
	public void couseDetailRequest(Map<String, String> map, final Handler handler) {
		final Message msg = handler.obtainMessage();
		msg.arg2 = 1;
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(LESSON_DETAIL, "couseDetailRequest", commonRequestData(map), new RequestCallback() {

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
	 * 课程评论列表 (lesson_id, page, page_size)
	 */
	public void commentList(Map<String, String> map, final Handler handler) {
		final Message msg = handler.obtainMessage();
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(COMMENT_LIST, "commentList", commonRequestData(map), new RequestCallback() {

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
	 * 提交评论 (lesson_id, message)
	 */
	public void submitMyCommentRequest(Map<String, String> map, final Handler handler) {
		final Message msg = handler.obtainMessage();
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(SUBMIT_COMMENT, "submitMyCommentRequest", commonRequestData(map), new RequestCallback() {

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
	 * 课程分类
	 */
	public void courseCategoryRequest(final Handler handler) {
		final Message msg = handler.obtainMessage();
		msg.arg2 = 1;
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(LESSON_TYPE, "courseCategoryRequest", commonRequestData(null), new RequestCallback() {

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
	 * 课程列表 (page, page_size, lesson_class 或 lesson_type)
	 */
	public void couseListRequest(Map<String, String> map, final Handler handler) {
		final Message msg = handler.obtainMessage();
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(LESSON_LIST, "couseListRequest", commonRequestData(map), new RequestCallback() {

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
	 * 分享成功，返回积分 (lesson_id)
	 */
	public void shareSucceedRequest(Map<String, String> map, final Handler handler) {
		final Message msg = handler.obtainMessage();
		msg.arg2 = 15;
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(LESSON_SHARE, "shareSucceedRequest", commonRequestData(map), new RequestCallback() {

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

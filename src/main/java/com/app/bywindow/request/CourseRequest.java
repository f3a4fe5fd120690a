/*
 * Sends lesson requests, for detail, comment list, new comment, categories, lesson list and share
 * reporting, as POSTs with login fields added by commonRequestData. Each call fixes the arg2 code
 * the handler sees: 1 for detail and categories, 0 for comments, comment submission and lists, and
 * 15 for sharing.
 */
package com.app.bywindow.request;

import android.content.Context;
import android.os.Handler;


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

	/**
	 * Double-checked creation returns one shared instance; only the first caller's context is
	 * passed to the constructor.
	 */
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
		post(LESSON_DETAIL, "couseDetailRequest", commonRequestData(map), handler, 1);
	}

	/**
	 * 课程评论列表 (lesson_id, page, page_size)
	 */
	public void commentList(Map<String, String> map, final Handler handler) {
		// Codes repeat: commentList, submitMyCommentRequest and couseListRequest all reply with 0,
		// so a handler serving more than one of them needs another way to tell them apart.
		post(COMMENT_LIST, "commentList", commonRequestData(map), handler, 0);
	}

	/**
	 * 提交评论 (lesson_id, message)
	 */
	public void submitMyCommentRequest(Map<String, String> map, final Handler handler) {
		post(SUBMIT_COMMENT, "submitMyCommentRequest", commonRequestData(map), handler, 0);
	}

	/**
	 * 课程分类
	 */
	public void courseCategoryRequest(final Handler handler) {
		post(LESSON_TYPE, "courseCategoryRequest", commonRequestData(null), handler, 1);
	}

	/**
	 * 课程列表 (page, page_size, lesson_class 或 lesson_type)
	 */
	public void couseListRequest(Map<String, String> map, final Handler handler) {
		post(LESSON_LIST, "couseListRequest", commonRequestData(map), handler, 0);
	}

	/**
	 * 分享成功，返回积分 (lesson_id)
	 */
	public void shareSucceedRequest(Map<String, String> map, final Handler handler) {
		// 15 keeps the share reply distinct from the 0 and 1 codes used by this class's other
		// calls.
		post(LESSON_SHARE, "shareSucceedRequest", commonRequestData(map), handler, 15);
	}
}

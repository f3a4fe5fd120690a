/*
 * Wraps the account, profile, lesson, feedback and version endpoints of one API in a lazily
 * created singleton. Every public call follows the same pattern. It obtains a Message from the
 * caller's Handler and may set arg2 as a reply tag. It then POSTs through the VolleyRequest from
 * RequestFactory and sends the Message back with arg1 0 and parseCommonResult's value in obj, or
 * arg1 -1 on failure. Login, regist, send and forgetPassword post the caller's map as given; every
 * other call first passes its map, or null, through commonRequestData. Tags repeat across calls,
 * so a handler can only route replies by arg2 if the calls it serves use distinct tags.
 */
package com.app.bywindow.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.app.library.request.RequestCallback;
import com.app.library.request.RequestFactory;
import com.app.library.request.VolleyRequest;

import java.util.Map;

public class UserRequest extends BaseApi {
	/**
	 * Shared instance. The private constructor leaves getInstance as the only way to create it.
	 */
	private static UserRequest requestApi;

	private final String LOGIN = "https://www.api-host.example/api.php/Bbedu/member_login";
	private final String REGIST = "https://www.api-host.example/api.php/Bbedu/regist";
	private final String SEND = "https://www.api-host.example/api.php/Bbedu/get_verify_code";
	private final String PROVINCE = "https://www.api-host.example/api.php/Bbedu/province";
	private final String CITY = "https://www.api-host.example/api.php/Bbedu/city";
	private final String LIKE_LESSON = "https://www.api-host.example/api.php/Bbedu/lesson_like"; 
	private final String COLLECT_LESSON = "https://www.api-host.example/api.php/Bbedu/lesson_collect";
	private final String MEMBER_SIGN = "https://www.api-host.example/api.php/Bbedu/member_sign";

	/**
	 * MY_DATA and PAY_RECORD use the Bbedus path segment; every other constant here uses Bbedu.
	 */
	private final String MY_DATA = "https://www.api-host.example/api.php/Bbedus/mydata";
	private final String PAY_RECORD = "https://www.api-host.example/api.php/Bbedus/buy_list";
	private final String MY_MESSAGE = "https://www.api-host.example/api.php/Bbedu/mymessage";
	/**
	 * Holds the same URL as MEMBER_SIGN. memberSign posts there with the caller's map and no tag;
	 * daySignRequest posts with commonRequestData(null) and tag 1.
	 */
	private final String SIGN_DAY = "https://www.api-host.example/api.php/Bbedu/member_sign";
	private final String VERSION_CHECK = "https://www.api-host.example/api.php/Bbedu/version_info";
	private final String LOGOUT_ACCOUNT = "https://www.api-host.example/api.php/Bbedu/member_cancel";
	private final String CHANGE_PASSWORD = "https://www.api-host.example/api.php/Bbedu/password";
	private final String UPDATE_GRADE = "https://www.api-host.example/api.php/Bbedu/getlevel";

	private final String MEMBER_INFO = "https://www.api-host.example/api.php/Bbedu/member_info"; 
	private final String FORGET_PASSWORD = "https://www.api-host.example/api.php/Bbedu/password_reset";
	private final String CHANGE_MOBILE = "https://www.api-host.example/api.php/Bbedu/mobile";
	private final String SEND_FEEDBACK = "https://www.api-host.example/api.php/Bbedu/question_ask";
	private final String FEEDBACK_LIST = "https://www.api-host.example/api.php/Bbedu/question_list";
	
	private UserRequest(Context context) {
		super(context);
	}

	/**
	 * Only the first Context is handed to the constructor; later calls return the existing
	 * instance whatever they pass.
	 */
	public static UserRequest getInstance(Context context) {
		if (requestApi == null) {
			synchronized (UserRequest.class) {
				if (requestApi == null) {
					requestApi = new UserRequest(context);
				}
			}
		}
		return requestApi;
	}

	/**
	 * Posts the caller's map unchanged, without commonRequestData. arg2 is not set, so it stays at
	 * the 0 that a freshly obtained Message carries.
	 */
	public void login(Map<String, String> map, final Handler handler) {
		final Message msg = handler.obtainMessage();
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(LOGIN, "login", map, new RequestCallback() {

					@Override
					public void requestSuccess(Object object) {
						msg.arg1 = 0;
						msg.obj = parseCommonResult(object);
						handler.sendMessage(msg);
					}

					@Override
					public void requestFailed(Object error) {
						// Nothing from error reaches the handler, so the receiver sees only arg1
						// -1 and whatever obj the Message was obtained with.
						msg.arg1 = -1;
						handler.sendMessage(msg);
					}

				});
	}

	/**
	 * Takes no map: commonRequestData(null) builds the whole body, and tag 5 marks the reply.
	 */
	public void memberInfo(final Handler handler) {
		final Message msg = handler.obtainMessage();
		msg.arg2 = 5;
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(MEMBER_INFO, "memberInfo", commonRequestData(null), new RequestCallback() {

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
	 * Like login, this sends the raw map and leaves arg2 at 0. A handler serving both calls
	 * therefore sees identical tags, 0 and 0, and cannot tell the replies apart by arg2.
	 */
	public void regist(Map<String, String> map, final Handler handler) {
		final Message msg = handler.obtainMessage();
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(REGIST, "regist", map, new RequestCallback() {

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
	 * sendType goes straight into arg2. One handler can then issue several verify-code requests,
	 * for example with types 1 and 2, and route each reply by the value it chose.
	 */
	public void send(Map<String, String> map, final Handler handler, int sendType) {
		final Message msg = handler.obtainMessage();
		msg.arg2 = sendType;
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(SEND, "send", map, new RequestCallback() {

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
	 * 	忘记密码
	 * @param map
	 * @param handler
	 */
	public void forgetPassword(Map<String, String> map, final Handler handler) {
		// Tag 12, shared with changeMobile. The raw map is posted without commonRequestData,
		// unlike changeMobile.
		final Message msg = handler.obtainMessage();
		msg.arg2 = 12;
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(FORGET_PASSWORD, "forgetPassword", map, new RequestCallback() {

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
	 * 	修改手机号
	 * @param map
	 * @param handler
	 */
	public void changeMobile(Map<String, String> map, final Handler handler) {
		final Message msg = handler.obtainMessage();
		// Same tag 12 as forgetPassword, but this call wraps the map with commonRequestData before
		// posting.
		msg.arg2 = 12;
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(CHANGE_MOBILE, "changeMobile", commonRequestData(map), new RequestCallback() {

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
	 * 省份
	 * 
	 * @param map
	 * @param handler
	 */
	public void province(Map<String, String> map, final Handler handler) {
		// No tag is set, so province and city replies both arrive with arg2 0. A handler issuing
		// both cannot separate them by arg2.
		final Message msg = handler.obtainMessage();
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(PROVINCE, "province", commonRequestData(map), new RequestCallback() {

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
	 * 城市
	 * 
	 * @param map
	 * @param handler
	 */
	public void city(Map<String, String> map, final Handler handler) {
		// Differs from province only in URL and name string, so its reply also carries arg2 0.
		final Message msg = handler.obtainMessage();
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(CITY, "city", commonRequestData(map), new RequestCallback() {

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
	 * 课程的点赞信息
	 * @param map
	 * @param handler
	 */
	public void likeLesson(Map<String, String> map, final Handler handler) {
		final Message msg = handler.obtainMessage();
		// Tag 1 here and tag 2 in collectLesson let one handler issue both requests and route each
		// reply.
		msg.arg2 = 1;
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(LIKE_LESSON, "likeLesson", commonRequestData(map), new RequestCallback() {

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
	 * 课程的收藏信息
	 * @param map
	 * @param handler
	 */
	public void collectLesson(Map<String, String> map, final Handler handler) {
		final Message msg = handler.obtainMessage();
		// Tag 2, also used by versionCheckRequest, logoutRequest and feebackList.
		msg.arg2 = 2;
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(COLLECT_LESSON, "collectLesson", commonRequestData(map), new RequestCallback() {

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
	 * Posts to the same URL as daySignRequest, but with the caller's map and no tag, so arg2 is 0.
	 */
	public void memberSign(Map<String, String> map, final Handler handler) {
		final Message msg = handler.obtainMessage();
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(MEMBER_SIGN, "memberSign", commonRequestData(map), new RequestCallback() {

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
	 * 我的里面数据请求
	 * @param map
	 * @param handler
	 */
	public void mydataRequest(Map<String, String> map, final Handler handler) {
		// Untagged (arg2 0), like myMessageRequest and payRecordRequest. A handler serving more
		// than one of these needs another way to tell replies apart.
		final Message msg = handler.obtainMessage();
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(MY_DATA, "mydataRequest", commonRequestData(map), new RequestCallback() {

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
	 * 我的消息
	 * @param map
	 * @param handler
	 */
	public void myMessageRequest(Map<String, String> map, final Handler handler) {
		// The map, possibly null, is passed through commonRequestData before posting.
		final Message msg = handler.obtainMessage();
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(MY_MESSAGE, "myMessageRequest", commonRequestData(map), new RequestCallback() {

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
	 * 每日签到
	 * @param handler
	 */
	public void daySignRequest(final Handler handler) {
		final Message msg = handler.obtainMessage();
		// Body comes only from commonRequestData(null). Tag 1 matches likeLesson, upgradeRequest
		// and sendFeedback.
		msg.arg2 = 1;
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(SIGN_DAY, "daySignRequest", commonRequestData(null), new RequestCallback() {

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
	 * 支付记录
	 * @param map
	 * @param handler
	 */
	public void payRecordRequest(Map<String, String> map, final Handler handler) {
		final Message msg = handler.obtainMessage();
		// One of the two Bbedus endpoints; the reply is untagged.
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(PAY_RECORD, "payRecordRequest", commonRequestData(map), new RequestCallback() {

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
	 * 版本检查
	 * @param handler
	 */
	public void versionCheckRequest(final Handler handler) {
		final Message msg = handler.obtainMessage();
		// No parameters beyond commonRequestData(null). Tag 2 matches logoutRequest, so a handler
		// issuing both cannot separate them by arg2.
		msg.arg2 = 2;
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(VERSION_CHECK, "versionCheckRequest", commonRequestData(null), new RequestCallback() {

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
	 * 注销账号
	 * @param map
	 * @param handler
	 */
	public void logoutRequest(Map<String, String> map, final Handler handler) {
		final Message msg = handler.obtainMessage();
		// Tag 2 again; the caller's map is wrapped with commonRequestData, whereas
		// versionCheckRequest sends null.
		msg.arg2 = 2;
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(LOGOUT_ACCOUNT, "logoutRequest", commonRequestData(map), new RequestCallback() {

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
	 * 修改密码
	 * @param map
	 * @param handler
	 */
	public void changePasswordRequest(Map<String, String> map, final Handler handler) {
		// Wraps the map with commonRequestData and sets no tag, unlike forgetPassword, which posts
		// raw with tag 12.
		final Message msg = handler.obtainMessage();
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(CHANGE_PASSWORD, "changePasswordRequest", commonRequestData(map), new RequestCallback() {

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
	 * 获取用户的等级套餐信息
	 * @param handler
	 */
	public void upgradeRequest(final Handler handler) {
		final Message msg = handler.obtainMessage();
		// Tag 1; the body comes from commonRequestData(null) alone.
		msg.arg2 = 1;
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(UPDATE_GRADE, "upgradeRequest", commonRequestData(null), new RequestCallback() {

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
	 * 提交反馈问题
	 * @param map
	 * @param handler
	 */
	public void sendFeedback(Map<String, String> map, final Handler handler) {
		final Message msg = handler.obtainMessage();
		// Tag 1 here and tag 2 in feebackList let one handler submit feedback and load the list,
		// routing replies by arg2.
		msg.arg2 = 1;
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(SEND_FEEDBACK, "sendFeedback", commonRequestData(map), new RequestCallback() {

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
	 * 问题列表
	 * @param map
	 * @param handler
	 */
	public void feebackList(Map<String, String> map, final Handler handler) {
		final Message msg = handler.obtainMessage();
		msg.arg2 = 2;
		// The name string passed to httpRequestPost repeats the method name exactly, including its
		// spelling.
		RequestFactory.instance().getRequest(VolleyRequest.class)
				.httpRequestPost(FEEDBACK_LIST, "feebackList", commonRequestData(map), new RequestCallback() {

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

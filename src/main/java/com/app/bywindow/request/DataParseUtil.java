/*
 * Turns the info text of a ResponseBean into beans: one object by class, or a list by a Gson
 * TypeToken whose captured generic type, e.g. List<CourseBean>, is passed on.
 */
package com.app.bywindow.request;

import com.app.library.util.JSONUtil;
import com.google.gson.reflect.TypeToken;

/**
 * 解析 ResponseBean.info 的 JSON 文本
 */
public class DataParseUtil {
	private static DataParseUtil instance;

	public static synchronized DataParseUtil getInstance() {
		if (instance == null) {
			instance = new DataParseUtil();
		}
		return instance;
	}

	public <T> T parseInfoObject(String info, Class<T> cls) {
		return JSONUtil.instance().parseJSONToObject(info, cls);
	}

	@SuppressWarnings("unchecked")
	public <T> T parseInfoList(String info, TypeToken<T> typeToken) {
		// The cast is unchecked; the TypeToken's type must match the T the caller assigns to.
		return (T) JSONUtil.instance().parseJSONList(info, typeToken.getType());
	}
}

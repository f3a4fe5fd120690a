package com.app.library.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 功能：json类型转换
 */
public class JSONUtil {
    private static volatile JSONUtil jsonUtil;
    private static Gson gson;

    /**
     * 获取JSONUtil 实例
     * @return JSONUtil 实例
     */
    public static JSONUtil instance() {
        // Double-checked locking. gson is assigned before the volatile jsonUtil, so a caller that
        // sees a non-null instance also has gson set.
        if (jsonUtil == null) {
            synchronized (JSONUtil.class) {
                if (jsonUtil == null) {
                    gson = new Gson();
                    jsonUtil = new JSONUtil();
                }
            }
        }
        return jsonUtil;
    }

    /**
     * json转为object
     *
     * @param jsonString 要转换的字符串
     * @param clazz      该类型
     * @param <T>        实体数据
     * @return 返回实体类
     */
    public <T> T parseJSONToObject(String jsonString, Class<T> clazz) {
        // Any parse error is printed and swallowed, and the method returns null. Callers must
        // check for null.
        T t = null;
        try {
            t = gson.fromJson(jsonString, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 解析json集合
     *
     * @param jsonString json字符串
     * @param typeOfT    type 实例
     * @return a object
     */
    public Object parseJSONList(String jsonString, Type typeOfT) {
        Object object = null;
        try {
            object = gson.fromJson(jsonString, typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 将对象转化成json字符串
     *
     * @param obj 需要转化的实体
     * @return 转化好的json字符串
     */
    public String toJson(Object obj) {
        // Unlike the parse methods, this does not catch exceptions from Gson.
        return gson.toJson(obj);
    }
}

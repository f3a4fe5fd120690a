/*
 * Wraps one private preference file behind a process-wide singleton, with typed get and put calls
 * plus whole-object storage as Gson JSON keyed by the runtime class name. Every write uses apply,
 * so later reads see the value at once while the disk write happens in the background.
 */
package com.app.bywindow.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences 存取；对象以 Gson JSON 保存在类的全名下
 */
public class AppPreferences {
    private static AppPreferences instance;
    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    private AppPreferences(Context context) {
        // The application context is used so the singleton does not keep the first caller's
        // activity alive.
        sp = context.getApplicationContext().getSharedPreferences("bywindow_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads calling it first cannot create two instances. The context passed
     * on later calls is ignored.
     */
    public static synchronized AppPreferences instance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /**
     * 未保存时返回 ""
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putObject(Object obj) {
        // The key is the runtime class, so an object of a subclass is stored under the subclass
        // name, and getObject with the parent class will not find it.
        sp.edit().putString(obj.getClass().getName(), gson.toJson(obj)).apply();
    }

    /**
     * 未保存时返回 null
     */
    public <T> T getObject(Class<T> cls) {
        String json = sp.getString(cls.getName(), null);
        return json == null ? null : gson.fromJson(json, cls);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}

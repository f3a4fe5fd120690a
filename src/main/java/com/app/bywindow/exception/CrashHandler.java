/*
 * Lazily creates one shared instance; init replaces the process-wide default uncaught-exception
 * handler with the one the application object supplies.
 */
package com.app.bywindow.exception;

import android.content.Context;

import com.app.library.application.BaseApplication;

/**
 * 安装应用的未捕获异常处理器（MainApplication 提供 LocalFileHandler，把崩溃写入文件）
 */
public class CrashHandler {
    private static CrashHandler instance;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context must be a BaseApplication, or the cast throws.
        Thread.setDefaultUncaughtExceptionHandler(((BaseApplication) context.getApplicationContext()).getDefaultUncaughtExceptionHandler());
    }
}

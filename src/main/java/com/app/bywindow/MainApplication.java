/*
 * Application entry point: on startup it registers itself as the shared instance, stores the
 * display size in pixels in static fields, then passes itself to ContextUtil and CrashHandler. It
 * also supplies a LocalFileHandler bound to the application context as the default uncaught
 * exception handler.
 */
package com.app.bywindow;

import android.util.DisplayMetrics;

import com.app.bywindow.exception.CrashHandler;
import com.app.bywindow.util.ContextUtil;
import com.app.library.application.BaseApplication;
import com.app.library.exception.BaseExceptionHandler;
import com.app.library.exception.LocalFileHandler;

public class MainApplication extends BaseApplication {

    /**
     * Display width in pixels; it stays 0 until onCreate fills it in, and the same holds for
     * screenH.
     */
    public static int screenW = 0;
    public static int screenH = 0;
    private static MainApplication instance;

    public static MainApplication getInstance() {
        if (instance == null) {
            instance = new MainApplication();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Overwrites any instance getInstance created before onCreate ran, so later callers get
        // this system-created object.
        instance = this;

        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        screenW = dm.widthPixels;
        screenH = dm.heightPixels;


        ContextUtil.initContext(this);

        CrashHandler.getInstance().init(this);
    }

    @Override
    public BaseExceptionHandler getDefaultUncaughtExceptionHandler() {
        return new LocalFileHandler(getApplicationContext());
    }
}

/*
 * Writes one crash log file per uncaught exception, holding the package name, the timestamp and
 * the stack trace.
 */
package com.app.library.exception;

import android.content.Context;
import android.util.Log;

import com.app.library.constant.Constant;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把崩溃的堆栈写入Constant.STORAGE_DIRECTORY下的crash_时间.log文件
 */
public class LocalFileHandler extends BaseExceptionHandler {

    private final Context context;

    public LocalFileHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleException(Throwable ex) {
        File dir = new File(Constant.STORAGE_DIRECTORY);
        // The result of mkdirs is not checked. An existing directory is simply reused, and a
        // failure to create it surfaces as the IOException below.
        dir.mkdirs();
        // Locale.US keeps the digits ASCII on any device locale. Millisecond precision lets two
        // crashes within the same second land in separate files.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File file = new File(dir, "crash_" + time + ".log");
        try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
            writer.println(context.getPackageName() + " " + time);
            ex.printStackTrace(writer);
        } catch (IOException e) {
            // Write failures are only logged, so the exception still reaches the chained default
            // handler.
            Log.e("LocalFileHandler", "写入崩溃日志失败", e);
        }
    }
}

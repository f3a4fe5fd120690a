/*
 * Chains a custom handler for uncaught exceptions in front of the default handler that was in
 * place before it.
 */
package com.app.library.exception;

/**
 * 未捕获异常的处理器：先交给handleException，再交给创建时的默认处理器
 */
public abstract class BaseExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Captured when this object is constructed, so it is whatever default handler was installed at
     * that moment.
     */
    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        handleException(ex);
        // Passing the exception on afterwards lets the earlier handler still run. With none set,
        // only handleException runs.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    public abstract void handleException(Throwable ex);
}

package com.teldero.hxgtproperty.util;

import android.content.Context;

import java.io.File;
import java.io.PrintWriter;

/**
 * 崩溃收集: writes the stack trace of an uncaught exception to crash/<millis>.log in the app's
 * storage, then hands the exception to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        File file = new File(CommUtil.getStorage(context, "crash"), System.currentTimeMillis() + ".log");
        try (PrintWriter writer = new PrintWriter(file)) {
            e.printStackTrace(writer);
        } catch (Exception ignored) {
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, e);
        }
    }
}

package com.yx.extend;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The app's crash handler: records each crash in the files directory, then hands it on to the
 * handler that was there before.
 */
public class YxException implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "YxException";
    private static final YxException INSTANCE = new YxException();

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private YxException() {
    }

    public static YxException getInstance() {
        return INSTANCE;
    }

    public void init(Context ctx) {
        context = ctx;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init keeps the handler before this one, so a crash is never handed to itself.
        if (current != this) {
            defaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String trace = Log.getStackTraceString(ex);
        Log.e(TAG, trace);
        try (FileWriter out = new FileWriter(new File(context.getFilesDir(), "crash.log"), true)) {
            out.write(trace);
        } catch (IOException e) {
            Log.e(TAG, "crash not recorded", e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}

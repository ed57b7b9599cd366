/*
 * Main-thread work is always queued to the main looper, even when called from the main thread.
 * Off-main work goes to one shared thread, so tasks run one at a time in submission order and a
 * slow task delays the rest.
 */
package com.hihonor.gamecenter.fallback.core.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on the main thread (post) or off it (execute). */
public final class ThreadUtils {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    private ThreadUtils() {
    }

    public static void post(Runnable runnable) {
        main.post(runnable);
    }

    public static void execute(Runnable runnable) {
        worker.execute(runnable);
    }
}

package com.hihonor.gamecenter.fallback.core.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on the main thread (post) or off it (execute). */
public final class ThreadUtils {
    public static final ThreadUtils instance = new ThreadUtils();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static void post(Runnable runnable) {
        main.post(runnable);
    }

    public void execute(Runnable runnable) {
        worker.execute(runnable);
    }
}

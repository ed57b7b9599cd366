/*
 * Keeps the times of accepted runs in a queue, oldest first. Spacing is checked against the newest
 * run, and the count against the runs still inside the window. Refused calls are not recorded.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.utils;

import android.os.SystemClock;

import java.util.ArrayDeque;

/**
 * Limits how often something runs: at least {@code interval} ms apart, and at most {@code count}
 * times in any {@code window} ms.
 */
public final class FrequencyCounter {
    // The defaults set no limit.
    public static final int DEFAULT_INTERVAL = 0;
    public static final int DEFAULT_COUNT = Integer.MAX_VALUE;
    /**
     * A window of 0 drops every earlier run on each call, so the count limit never applies.
     */
    public static final int DEFAULT_WINDOW = 0;

    private final int interval;
    private final int count;
    private final int window;
    private final ArrayDeque<Long> runs = new ArrayDeque<>();

    public FrequencyCounter(int interval, int count, int window) {
        this.interval = interval;
        this.count = count;
        this.window = window;
    }

    /** No limit. */
    public FrequencyCounter() {
        this(DEFAULT_INTERVAL, DEFAULT_COUNT, DEFAULT_WINDOW);
    }

    /** Whether it may run now; a yes counts as a run. */
    public synchronized boolean canExecute() {
        long now = SystemClock.elapsedRealtime();
        if (!runs.isEmpty() && now - runs.peekLast() < interval) {
            return false;
        }
        // With interval 1000, count 3 and window 60000, runs at 0, 2000 and 4000 pass. A call at
        // 4500 fails on spacing and one at 6000 fails on count. A call at 60001 passes once the
        // run at 0 drops out.
        while (!runs.isEmpty() && now - runs.peekFirst() >= window) {
            runs.pollFirst();
        }
        if (runs.size() >= count) {
            return false;
        }
        runs.addLast(now);
        return true;
    }
}

/*
 * A builder-style wrapper over android.os.CountDownTimer. The setters store the duration, interval
 * and listeners, start builds and starts a platform timer from the values held at that moment, and
 * cancel stops the timer started last. The listener fields are read each time a tick or finish
 * fires, so setting a listener after start still takes effect.
 */
package com.hihonor.gamecenter.gamesdk.sdk.timer;

/** A countdown on the main thread, set up builder-style: it ticks each interval, then finishes once. */
public final class CountDownTimer {
    public interface TickListener {
        void onTick(long millisUntilFinished);
    }

    public interface FinishListener {
        void onFinish();
    }

    private long millisInFuture;
    private long countDownInterval;
    private TickListener tickListener;
    private FinishListener finishListener;
    private android.os.CountDownTimer timer;

    public CountDownTimer setMillisInFuture(long millis) {
        this.millisInFuture = millis;
        return this;
    }

    public CountDownTimer setCountDownInterval(long interval) {
        this.countDownInterval = interval;
        return this;
    }

    public CountDownTimer setTickListener(TickListener listener) {
        this.tickListener = listener;
        return this;
    }

    public CountDownTimer setFinishListener(FinishListener listener) {
        this.finishListener = listener;
        return this;
    }

    public CountDownTimer start() {
        // Each start makes a new timer and replaces the reference to the previous one, which keeps
        // running; cancel then reaches only the newest timer.
        timer = new android.os.CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tickListener != null) tickListener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (finishListener != null) finishListener.onFinish();
            }
        }.start();
        return this;
    }

    public void cancel() {
        // Before the first start there is no timer, and cancel does nothing.
        if (timer != null) timer.cancel();
    }
}

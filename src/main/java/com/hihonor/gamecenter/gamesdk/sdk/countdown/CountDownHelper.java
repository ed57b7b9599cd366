/*
 * Runs one process-wide countdown that ticks once a second and logs the whole seconds left, then
 * notifies SdkBridge with the app context when it ends. start and FinishLogger share the static
 * timer field: start cancels whatever timer is stored before storing the new one, and FinishLogger
 * cancels and clears it once time runs out.
 */
package com.hihonor.gamecenter.gamesdk.sdk.countdown;

import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.SdkBridge;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.timer.CountDownTimer;

public final class CountDownHelper {
    public static final CountDownHelper instance = new CountDownHelper();
    private static final String TAG = CountDownHelper.class.getSimpleName();
    /**
     * Holds the most recent countdown only; null before any start and after a countdown finishes.
     */
    private static CountDownTimer timer;

    private CountDownHelper() {
    }

    public static final String getTAG() {
        return TAG;
    }

    public static final void setTimer(CountDownTimer countDownTimer) {
        timer = countDownTimer;
    }

    public static final CountDownTimer getTimer() {
        return timer;
    }

    /**
     * Starts a countdown of the given number of seconds, cancelling any running one.
     */
    public final void start(long time) {
        SDKLog.INSTANCE.d(TAG, "countDownTime is time =" + time);
        if (timer != null) {
            timer.cancel();
        }
        // time is in seconds and the multiply is done in long arithmetic, so time 30 gives 30000
        // ms at a 1000 ms interval.
        timer = new CountDownTimer().setMillisInFuture(1000 * time).setCountDownInterval(1000L)
                .setTickListener(new TickLogger()).setFinishListener(new FinishLogger()).start();
    }

    public static final class FinishLogger implements CountDownTimer.FinishListener {
        FinishLogger() {
        }

        @Override
        public void onFinish() {
            SDKLog.INSTANCE.i(CountDownHelper.getTAG(), "time Finish");
            SdkBridge.INSTANCE.onCountDownFinish(AppContextProvider.INSTANCE.getSAppContext());
            CountDownTimer timer = CountDownHelper.getTimer();
            if (timer != null) {
                timer.cancel();
            }
            // Clearing the field means a later start has nothing to cancel and builds a fresh
            // timer.
            CountDownHelper.setTimer(null);
        }
    }

    public static final class TickLogger implements CountDownTimer.TickListener {
        TickLogger() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 29500 ms left is logged as 29.
            SDKLog.INSTANCE.d(CountDownHelper.getTAG(), ">>>>>>==" + millisUntilFinished / 1000);
        }
    }
}

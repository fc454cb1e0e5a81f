/*
 * CountDownTimer that forwards every tick and the finish call to one listener.
 */
package com.rentaza.app.utils;

import android.os.CountDownTimer;

import com.rentaza.app.listener.CountDownTimerListener;

/**
 * 倒计时
 */
public class CountDownTimerUtil extends CountDownTimer {
    private final CountDownTimerListener listener;

    public CountDownTimerUtil(long millisInFuture, long countDownInterval, CountDownTimerListener listener) {
        super(millisInFuture, countDownInterval);
        // The listener is required; a null one fails with a NullPointerException at the first
        // tick.
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        listener.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }
}

package com.rentaza.app.listener;

/**
 * 确认倒计时是否结束
 */
public interface CountDownTimerListener {
    /**
     * 每次计时回调
     *
     * @param millisUntilFinished 剩余毫秒数
     */
    public void onTick(long millisUntilFinished);

    /**
     * 时间结束
     */
    public void onFinish();
}

/*
 * A text view that, once started, disables itself and counts down whole seconds in its text, then
 * restores the label and re-enables itself; leaving the window stops the count.
 */
package com.talnevo.bus.widget.CountDownView;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 获取验证码按钮：开始后倒计时，结束前不能再次获取
 */
public class CountDownView extends AppCompatTextView {
    private static final String LABEL = "获取验证码";
    private CountDownTimer timer;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(LABEL);
    }

    public void start(int seconds) {
        setEnabled(false);
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59400 ms left shows 60, and the last tick before onFinish shows 1,
                // never 0.
                setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                setText(LABEL);
                setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so it no longer writes to a detached view.
        if (timer != null) timer.cancel();
        super.onDetachedFromWindow();
    }
}

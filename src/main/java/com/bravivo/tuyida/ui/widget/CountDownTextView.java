/*
 * Text view that disables itself for a 60-second countdown while showing the remaining seconds,
 * then re-enables itself and notifies a listener.
 */
package com.bravivo.tuyida.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bravivo.tuyida.R;

public class CountDownTextView extends TextView {

    private CountDownTimer mTimer;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTimer(final TimerListener listener) {
        // Only one timer runs at a time: starting again cancels the previous timer first.
        cancel();
        setEnabled(false);
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining seconds use integer division, so 59800 ms shows 59.
                setText(getContext().getString(R.string.count_down, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                listener.onFinish();
            }
        }.start();
    }

    /**
     * Cancelling leaves the view disabled and its countdown text as it is; onFinish is not called.
     */
    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public interface TimerListener {
        void onFinish();
    }
}

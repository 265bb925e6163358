package com.example.fanyu.utills;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The countdown on the "get code" button: while it runs the button shows the seconds left and
 * can't be clicked; at the end it gets its text back and can be clicked again.
 */
public class TimeCount extends CountDownTimer {

    private final TextView view;
    private final CharSequence text;

    /**
     * Keeps the button's current text, which onFinish puts back.
     */
    public TimeCount(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.text = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setClickable(false);
        view.setSelected(false);
        view.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        view.setText(text);
        view.setClickable(true);
        view.setSelected(true);
    }
}

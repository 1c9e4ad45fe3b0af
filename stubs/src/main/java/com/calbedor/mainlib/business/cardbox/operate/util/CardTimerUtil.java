/*
 * Stand-in for the maker's card timer: a java.util.Timer that sends the handler an empty message
 * after the delay and then every period, until it is cancelled.
 */
package com.calbedor.mainlib.business.cardbox.operate.util;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class CardTimerUtil {

    public static Timer startTimer(final Handler handler, long delay, long period) {
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, delay, period);
        return timer;
    }

    public static void cancelTimer(Timer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }
}

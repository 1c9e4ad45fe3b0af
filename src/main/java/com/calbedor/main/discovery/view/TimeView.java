/*
 * Shows a countdown as day, hour, minute and second fields. convertSurplusTime splits a
 * millisecond count into a TimeEntity, and setTime writes one into the text views, hiding the day
 * part when it is zero and padding the others to two digits. Each field's width is set to the
 * measured width of its text, so the row grows or shrinks with the digits.
 */
package com.calbedor.main.discovery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.main.discovery.R;
import com.calbedor.mainlib.business.cardbox.operate.model.TimeEntity;

/**
 * 自定义剩余时间View
 */
public class TimeView extends LinearLayout {

    /**
     * The largest product, 86,400,000, fits in an int before widening to long.
     */
    private static final long DAY_TIME = 1000 * 60 * 60 * 24;      //天毫秒数
    private static final long HOUR_TIME = 1000 * 60 * 60;            //小时毫秒数
    private static final long MINUTE_TIME = 1000 * 60;                //分钟毫秒数

    private View timeLayout;
    private TextView day, dayUnit, daysplit, hour, hoursplit, minute, minutesplit, second;

    /**
     * The two-argument constructor inflates the layout; this constructor delegates to it.
     */
    public TimeView(Context context) {
        this(context, null);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View RootView = LayoutInflater.from(context).inflate(R.layout.timeview_layout, this, true);
        timeLayout = RootView.findViewById(R.id.ll_timeview);
        day = (TextView) RootView.findViewById(R.id.tv_day);
        dayUnit = (TextView) RootView.findViewById(R.id.tv_dayunit);
        daysplit = (TextView) RootView.findViewById(R.id.tv_daysplit);
        hour = (TextView) RootView.findViewById(R.id.tv_hour);
        hoursplit = (TextView) RootView.findViewById(R.id.tv_hoursplit);
        minute = (TextView) RootView.findViewById(R.id.tv_minute);
        minutesplit = (TextView) RootView.findViewById(R.id.tv_minutesplit);
        second = (TextView) RootView.findViewById(R.id.tv_second);
        timeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 设置剩余时间
     */
    public void setTime(TimeEntity timeEntity) {
        // A zero day hides its number, unit and separator with INVISIBLE, so they still keep their
        // space in the row.
        if (timeEntity.day == 0) {
            day.setVisibility(View.INVISIBLE);
            daysplit.setVisibility(View.INVISIBLE);
            dayUnit.setVisibility(View.INVISIBLE);
        } else {
            day.setVisibility(View.VISIBLE);
            dayUnit.setVisibility(View.VISIBLE);
            daysplit.setVisibility(View.VISIBLE);
            // The view width is set to the measured text, so a one-digit day takes less room than
            // a two-digit one.
            float dayTextWidth = day.getPaint().measureText(String.valueOf(timeEntity.day));
            LinearLayout.LayoutParams dayParam = (LinearLayout.LayoutParams) day.getLayoutParams();
            dayParam.width = (int) dayTextWidth;
            day.setLayoutParams(dayParam);
            day.setText(String.valueOf(timeEntity.day));
        }

        String hourStr;
        // Values under 10 get a leading zero, so 5 becomes "05"; larger values are shown as they
        // are. The minute and second blocks below follow the same steps.
        if (timeEntity.hour < 10) {
            hourStr = "0" + String.valueOf(timeEntity.hour);
        } else {
            hourStr = String.valueOf(timeEntity.hour);
        }
        float hourTextWidth = hour.getPaint().measureText(hourStr);
        LinearLayout.LayoutParams hourParam = (LinearLayout.LayoutParams) hour.getLayoutParams();
        hourParam.width = (int) hourTextWidth;
        hour.setLayoutParams(hourParam);
        hour.setText(hourStr);

        String minuteStr;
        if (timeEntity.minute < 10) {
            minuteStr = "0" + String.valueOf(timeEntity.minute);
        } else {
            minuteStr = String.valueOf(timeEntity.minute);
        }
        float minuteTextWidth = minute.getPaint().measureText(minuteStr);
        LinearLayout.LayoutParams minuteParams = (LinearLayout.LayoutParams) minute.getLayoutParams();
        minuteParams.width = (int) minuteTextWidth;
        minute.setLayoutParams(minuteParams);
        minute.setText(minuteStr);

        String s;
        if (timeEntity.second < 10) {
            s = "0" + String.valueOf(timeEntity.second);
        } else {
            s = String.valueOf(timeEntity.second);
        }
        float secondTextWidth = second.getPaint().measureText(s);
        LinearLayout.LayoutParams secondParams = (LinearLayout.LayoutParams) second.getLayoutParams();
        secondParams.width = (int) secondTextWidth;
        second.setLayoutParams(secondParams);
        second.setText(s);
        timeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 将剩余时间转换为时分秒展示
     */
    public TimeEntity convertSurplusTime(long countDown) {
        // Each step takes whole units by division and keeps the rest with %. For example,
        // 90,061,000 ms = 86,400,000 + 3,600,000 + 60,000 + 1,000, which gives 1 day, 1 hour, 1
        // minute and 1 second.
        StringBuilder countDownStr = new StringBuilder();
        TimeEntity timeEntity = new TimeEntity();
        boolean isMoreThanDay = false;

        // Counts under a day skip this step, so day keeps the value a new TimeEntity starts with.
        if (countDown >= DAY_TIME) {
            isMoreThanDay = true;
            countDownStr.append(countDown / DAY_TIME).append("天");
            timeEntity.day = countDown / DAY_TIME;
            countDown %= DAY_TIME;
        }
        if (countDown >= HOUR_TIME) {
            countDownStr.append(countDown / HOUR_TIME).append("小时");
            timeEntity.hour = countDown / HOUR_TIME;
            countDown %= HOUR_TIME;
        } else {
            // Hour is set to 0 here only when a day was found; otherwise it keeps the TimeEntity
            // default.
            if (isMoreThanDay) {
                countDownStr.append(0).append("小时");
                timeEntity.hour = 0;
            }
        }
        if (countDown >= MINUTE_TIME) {
            countDownStr.append(countDown / MINUTE_TIME).append("分钟");
            timeEntity.minute = countDown / MINUTE_TIME;
            countDown %= MINUTE_TIME;
        } else {
            // Minute is always assigned, and it is 0 when less than a minute remains.
            countDownStr.append(0).append("分钟");
            timeEntity.minute = 0;
        }
        // Leftover milliseconds are dropped, so 1,999 ms gives 1 second. A negative count skips
        // every step above and yields a second of zero or below, such as −1 for −1,500.
        countDownStr.append(countDown / 1000).append("秒");
        timeEntity.second = countDown / 1000;

        return timeEntity;
    }
}

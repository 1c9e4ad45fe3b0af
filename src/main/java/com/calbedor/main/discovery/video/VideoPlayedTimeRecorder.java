/*
 * Pause, stop and play-complete each pass their bean to report. report sets the bean's playedTime
 * from its endTime and the start time given at construction, and keeps that bean as the last
 * report.
 */
package com.calbedor.main.discovery.video;

/**
 * Measures one watching of a video, from its start to a pause, stop or end.
 */
public class VideoPlayedTimeRecorder {
    private final long mStartTime;
    private final int mPageType;
    private final String mSessionId;
    private VideoPlayedTimerPVBean mLastReport;

    public VideoPlayedTimeRecorder(long startTime, int pageType, String sessionId) {
        mStartTime = startTime;
        mPageType = pageType;
        mSessionId = sessionId;
    }

    public void onPause(VideoPlayedTimerPVBean bean) {
        report(bean);
    }

    public void onStop(VideoPlayedTimerPVBean bean) {
        report(bean);
    }

    public void onPlayComplete(VideoPlayedTimerPVBean bean) {
        report(bean);
    }

    private void report(VideoPlayedTimerPVBean bean) {
        if (bean != null) {
            // Clamped at 0: an endTime of 900 against a start of 1000 gives 0, not -100.
            bean.playedTime = Math.max(0, bean.endTime - mStartTime);
            mLastReport = bean;
        }
    }
}

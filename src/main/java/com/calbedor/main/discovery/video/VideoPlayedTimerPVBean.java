package com.calbedor.main.discovery.video;

/**
 * What a watch-time report says: the page, the video, the session and the time the watching
 * ended; the recorder fills in how long it was.
 */
public class VideoPlayedTimerPVBean {
    public int pageType;
    public String pageName;
    public String objectId;
    public String sessionId;
    public int typeId;
    public int playType;
    /**
     * Must use the same clock and unit as the recorder's start time; the difference becomes
     * playedTime.
     */
    public long endTime;
    public String classId;
    public String seriesIds;
    /**
     * The constructor does not set it, so it stays 0 until a recorder reports this bean.
     */
    public long playedTime;

    public VideoPlayedTimerPVBean(int pageType, String pageName, String objectId, String sessionId,
                                  int typeId, int playType, long endTime, String classId, String seriesIds) {
        this.pageType = pageType;
        this.pageName = pageName;
        this.objectId = objectId;
        this.sessionId = sessionId;
        this.typeId = typeId;
        this.playType = playType;
        this.endTime = endTime;
        this.classId = classId;
        this.seriesIds = seriesIds;
    }
}

package com.calbedor.main.discovery.bean;

import java.util.List;

/**
 * 视频说明书卡片 (server cardtype 112) of the use-car feed: the videos and the link of the card's
 * button.
 */
public class InstructionResponse extends UseCarCard {

    private String scheme;
    private List<VideoinstructionBean> videolist;

    public String getScheme() {
        return scheme;
    }

    public List<VideoinstructionBean> getVideolist() {
        return videolist;
    }

    /**
     * The card reads the list before any check.
     */
    @Override
    public boolean isValid() {
        // A null or empty list makes the card invalid, so the card's unchecked read of the list is
        // never reached with no list.
        return videolist != null && !videolist.isEmpty();
    }

    /**
     * A video; duration in seconds, localTimeShow its mm:ss that the card writes.
     */
    public static class VideoinstructionBean {
        private int duration;
        private String videoimg;
        private String videotitle;
        private String scheme;
        /**
         * Being transient, it is skipped by Gson and by Java serialization. For example, a
         * duration of 125 gives 02:05.
         */
        public transient String localTimeShow;

        public int getDuration() {
            return duration;
        }

        public String getVideoimg() {
            return videoimg;
        }

        public String getVideotitle() {
            return videotitle;
        }

        public String getScheme() {
            return scheme;
        }
    }
}

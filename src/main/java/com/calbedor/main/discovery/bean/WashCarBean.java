package com.calbedor.main.discovery.bean;

import java.util.List;

/**
 * 洗车门店卡片 (server cardtype 102) of the use-car feed: the weather tip and the nearby wash
 * stores.
 */
public class WashCarBean extends UseCarCard {

    public List<UsecarDealerBean> dealer;
    private String weather;

    public String getWeather() {
        return weather;
    }

    /**
     * A wash store: star is a number as text ("4.5"), distance a text with its unit ("800m").
     */
    public static class UsecarDealerBean {
        private String id;
        private String name;
        /**
         * distance already carries its unit, so it is shown as text, not as a number.
         */
        private String distance;
        private String openTime;
        private String headImg;
        /**
         * Parse star with Float.parseFloat before drawing a rating. For example, "4.5" gives 4.5.
         */
        private String star;
        private String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDistance() {
            return distance;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getStar() {
            return star;
        }

        public String getUrl() {
            return url;
        }
    }
}

package com.calbedor.main.discovery.bean;

import java.util.List;

/**
 * 保值率卡片 (server cardtype 109) of the use-car feed: the keep rate and residual value per year
 * (oldest first), the tip text and the link of its button.
 */
public class ValuationResponse extends UseCarCard {

    private String scheme;
    private String desc;
    private List<KeeprateBean> keeprate;

    public String getScheme() {
        return scheme;
    }

    public String getDesc() {
        return desc;
    }

    public List<KeeprateBean> getKeeprate() {
        return keeprate;
    }

    /**
     * The card reads the list before any check.
     */
    @Override
    public boolean isValid() {
        // An empty keeprate list makes the card invalid, so the card is not handed a list without
        // any year.
        return keeprate != null && !keeprate.isEmpty();
    }

    /**
     * One year: keeprate from 0 to 1, residualvalue in 万.
     */
    public static class KeeprateBean {
        private int year;
        /**
         * For example, a keeprate of 0.85 reads as 85%, and a residualvalue of 12.3 reads as
         * 12.3万.
         */
        private double keeprate;
        private double residualvalue;

        public int getYear() {
            return year;
        }

        public double getKeeprate() {
            return keeprate;
        }

        public double getResidualvalue() {
            return residualvalue;
        }
    }
}

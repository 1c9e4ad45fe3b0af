package com.calbedor.main.discovery.bean;

/**
 * A store of the maintenance-store card (MaintainStoreResponse.dealers): distance in km as text,
 * score a percentage as text ("90%"); pvindex is the card's, set when it is shown.
 */
public class DealersEntity {

    private String rankFlag;
    private String name;
    private String zoneName;
    /**
     * Kept as text and shown as it comes, with no parsing into a number.
     */
    private String distance;
    private String headImage;
    private String score;
    private String deatialUrl;
    /**
     * Stays 0 until the card sets it while the store is shown.
     */
    private int pvindex;

    public String getRankFlag() {
        return rankFlag;
    }

    public String getName() {
        return name;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getDistance() {
        return distance;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getScore() {
        return score;
    }

    public String getDeatialUrl() {
        return deatialUrl;
    }

    public int getPvindex() {
        return pvindex;
    }

    public void setPvindex(int pvindex) {
        this.pvindex = pvindex;
    }
}

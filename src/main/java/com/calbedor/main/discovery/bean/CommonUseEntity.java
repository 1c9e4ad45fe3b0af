/*
 * Serializable entry for one common-use function: id, title, icon address, link address, bubble
 * flag, function type and a tracking key and value, all behind getters and setters.
 */
package com.calbedor.main.discovery.bean;

import java.io.Serializable;

public class CommonUseEntity implements Serializable{
    /**
     * 功能ID
     */
    public static final int FUNCTION_ID_ALL = -1;//头部所有功能共享这个type
    /**
     * Fixed function ids, described with the same function-id label as the type field.
     */
    public static final int FUNCTION_ID_COMPARE = 6;
    public static final int FUNCTION_ID_CALCULATOR = 7;
    public static final int FUNCTION_ID_VIOLATE = 8;
    public static final int FUNCTION_ID_FM = 13;
    public static final int FUNCTION_ID_GROUP_BUYING = 14;


    /**
     * A fixed serialization id keeps stored entries readable while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;
    private int id;
    private String title;
    private String iconurl;
    private String url;
    /**
     * Defaults to 0 when never set.
     */
    private int showbubble = 0;
    private int type;// 功能id
    /**
     * pvkey and pvname start as "" rather than null, so their getters return "" until set.
     */
    private String pvkey = "";//打点的key
    private String pvname = "";//打点的value

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getShowbubble() {
        return showbubble;
    }

    public void setShowbubble(int showbubble) {
        this.showbubble = showbubble;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPvkey() {
        return pvkey;
    }

    /**
     * The parameter is named iconkey but it sets pvkey; setPvname likewise takes iconname.
     */
    public void setPvkey(String iconkey) {
        this.pvkey = iconkey;
    }

    public String getPvname() {
        return pvname;
    }

    public void setPvname(String iconname) {
        this.pvname = iconname;
    }
}

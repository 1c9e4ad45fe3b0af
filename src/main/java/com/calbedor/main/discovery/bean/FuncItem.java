package com.calbedor.main.discovery.bean;

/**
 * 用车页功能图标: title ("titile" as the service spells it), icon URL and link.
 */
public class FuncItem {
    /**
     * Keep this spelling. It must match the service's key or the title stays null.
     */
    private String titile;
    private String icon;
    private String scheme;

    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}

/* Stand-in for the host app's city entry of the city list. */
package com.calbedor.mainlib.business.location.bean;

public class CityEntity {

    private String id;
    private String name;
    private String nameShow;
    private String provinceId;
    private String provinceName;
    private String firstLetter;
    private String type;

    public CityEntity(String id, String name, String nameShow, String provinceId, String provinceName,
                      String firstLetter, String type) {
        this.id = id;
        this.name = name;
        this.nameShow = nameShow;
        this.provinceId = provinceId;
        this.provinceName = provinceName;
        this.firstLetter = firstLetter;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameShow() {
        return nameShow;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getType() {
        return type;
    }
}

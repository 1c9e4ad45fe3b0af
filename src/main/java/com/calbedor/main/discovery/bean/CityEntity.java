/*
 * Serializable so the whole object can travel in an Intent extra. Every field is a String with a
 * plain getter and setter, and none is checked or defaulted, so any of them may be null after
 * deserializing.
 */
package com.calbedor.main.discovery.bean;

import java.io.Serializable;

/**
 * City picked in LocProvinceActivity, handed back to the caller under the "cityEntity" extra.
 */
public class CityEntity implements Serializable {

    /**
     * The id is kept as text, not as a number.
     */
    private String id;
    private String name;
    /**
     * Ties the city to its province by id, as text.
     */
    private String provinceId;
    private String firstLetter;
    private String nameShow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getNameShow() {
        return nameShow;
    }

    public void setNameShow(String nameShow) {
        this.nameShow = nameShow;
    }
}

/*
 * Carries a chosen province and city, an id and a name for each, as public strings that Android
 * components can pass to each other as a Parcelable.
 */
package com.calbedor.main.discovery.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectCityWrapperData implements Parcelable {
    /**
     * 省级id
     */
    public String mProvinceId;

    /**
     * 省级名称
     */
    public String mProvinceName;

    /**
     * 市级id
     */
    public String mCityId ;

    /**
     * 市级名称
     */
    public String mCityName;

    public SelectCityWrapperData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mProvinceId);
        dest.writeString(this.mProvinceName);
        dest.writeString(this.mCityId);
        dest.writeString(this.mCityName);
    }

    /**
     * Reads in writeToParcel's order; a string written as null comes back as null.
     */
    protected SelectCityWrapperData(Parcel in) {
        this.mProvinceId = in.readString();
        this.mProvinceName = in.readString();
        this.mCityId = in.readString();
        this.mCityName = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<SelectCityWrapperData> CREATOR = new Parcelable.Creator<SelectCityWrapperData>() {
        @Override
        public SelectCityWrapperData createFromParcel(Parcel source) {
            return new SelectCityWrapperData(source);
        }

        @Override
        public SelectCityWrapperData[] newArray(int size) {
            return new SelectCityWrapperData[size];
        }
    };
}

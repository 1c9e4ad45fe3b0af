/*
 * A province and city pair, each with an id and a name, plus an address, latitude, longitude and
 * scheme string. Instances can travel through an Android Parcel. parseJSON fills only address,
 * lat, lon and scheme. The ids and names come from the constructors or setters. equals treats two
 * locations as the same when the ids, names and address match.
 */
package com.calbedor.main.discovery.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calbedor.main.discovery.bean.card.IEntity;

import org.json.JSONObject;

public class LocationEntity implements IEntity, Parcelable {
    /**
     * pid and cid share the same default string, while every other field starts as "". A no-arg
     * instance therefore has no null fields.
     */
    public String pid = "110100";//省级ID
    public String pname = "";//省级名称
    public String cid = "110100";//市级ID
    public String cname = "";//市级名称
    public String address = "";//详情地址
    public String lat = "";
    public String lon = "";
    public String scheme = "";

    public LocationEntity() {
    }

    /**
     * Sets only the four id and name fields. Address, lat, lon and scheme keep their "" defaults.
     */
    public LocationEntity(String pid, String pname, String cid, String cname) {
        this.pid = pid;
        this.pname = pname;
        this.cid = cid;
        this.cname = cname;
    }

    @Override
    public int describeContents() {
        // 0 tells the Parcel framework that the written data holds no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly. Adding or
        // reordering a field means changing both places together, or values land in the wrong
        // fields.
        dest.writeString(this.pid);
        dest.writeString(this.pname);
        dest.writeString(this.cid);
        dest.writeString(this.cname);
        dest.writeString(this.address);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
        dest.writeString(this.scheme);
    }

    protected LocationEntity(Parcel in) {
        // Reads the strings back in the same order they were written. A field that was null when
        // written comes back null here, replacing the "" default.
        this.pid = in.readString();
        this.pname = in.readString();
        this.cid = in.readString();
        this.cname = in.readString();
        this.address = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
        this.scheme = in.readString();
    }

    /**
     * The Parcel framework looks up this public static CREATOR field by name to rebuild instances
     * and arrays.
     */
    public static final Parcelable.Creator<LocationEntity> CREATOR = new Parcelable.Creator<LocationEntity>() {
        @Override
        public LocationEntity createFromParcel(Parcel source) {
            return new LocationEntity(source);
        }

        @Override
        public LocationEntity[] newArray(int size) {
            return new LocationEntity[size];
        }
    };

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    @Override
    public void parseJSON(JSONObject jsonObj) throws Exception {
        // A null object is ignored. Each key is copied only when it is present, so a partial JSON
        // keeps the earlier values, for example the "" defaults, in the fields it lacks.
        if(jsonObj!=null){
            if(jsonObj.has("address")){
                address = jsonObj.optString("address");
            }
            if(jsonObj.has("lat")){
                lat = jsonObj.optString("lat");
            }
            if(jsonObj.has("lon")){
                lon = jsonObj.optString("lon");
            }
            if(jsonObj.has("scheme")){
                scheme = jsonObj.optString("scheme");
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocationEntity that = (LocationEntity) o;

        // lat, lon and scheme do not count toward equality. A null in any of this object's five
        // compared fields makes two distinct instances unequal, even if the other object holds the
        // same null. Two instances that differ only in lat, for example, are equal.
        if (pid != null && pid.equals(that.pid) && pname != null && pname.equals(that.pname)
                && cid != null && cid.equals(that.cid) && cname != null && cname.equals(that.cname)
                && address != null && address.equals(that.address)) {
            return true;
        } else {
            return false;
        }
    }
}

/*
 * Holds one of the user's cars: brand, series and spec ids and names, photo URLs, plate, engine
 * and frame numbers, account strings and a tag list. It can be copied three ways. clone gives a
 * shallow copy that shares the tags list. writeToParcel and the Parcel constructor move a fixed
 * subset of 23 fields. toJsonStr serializes every instance field with Gson. Many string getters
 * turn a stored null into "" before returning, and equals compares every field, so the subset
 * chosen for parcelling decides whether a copy sent between components still compares equal.
 */
package com.calbedor.main.discovery.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

public class MyCarEntity implements Cloneable ,Parcelable {
    /**
     * UI flag that is not written to the Parcel, so it reads false after a round trip, yet it is
     * compared in equals and included in toJsonStr output.
     */
    public boolean isShowBadge = false;

    /**
     * Android calls this to rebuild instances from a Parcel; createFromParcel delegates to the
     * protected constructor, which reads the fields in writeToParcel's order.
     */
    public static final Creator<MyCarEntity> CREATOR = new Creator<MyCarEntity>() {
        @Override
        public MyCarEntity createFromParcel(Parcel source) {
            return new MyCarEntity(source);
        }

        @Override
        public MyCarEntity[] newArray(int size) {
            return new MyCarEntity[size];
        }
    };
    /**
     * 我的车id
     */
    private int autoid = -1;
    /**
     * 汽车品牌logo
     */
    private String brandlogo = "";
    /**
     * 品牌id
     */
    private int brandid = 0;
    /**
     * 品牌名称
     */
    private String brandname = "";
    /**
     * 车系id
     */
    private int seriesid = 0;
    /**
     * 车系名称
     */
    private String seriesname = "";
    /**
     * 车型id
     */
    private int specid = 0;
    /**
     * 车型名称
     */
    private String specname = "";
    /**
     * status and autoprop are parcelled and compared in equals; autoprop starts at 1, autoid and
     * carid start at -1, and the other ints start at 0.
     */
    private int status = 0;
    private int autoprop = 1;
    /**
     * 行驶证照
     */
    private String licenseurl = "";
    /**
     * 驾驶证照
     */
    private String drivinglicenseurl = "";
    /**
     * 车辆id
     */
    private int carid = -1;
    /**
     * 车牌号
     */
    private String carnumber = "";
    /**
     * 车牌号
     */
    private String licensenum = "";
    /**
     * 查询城市id
     */
    private String querycityids = "";
    /**
     * 发动机
     */
    private String enginenum = "";
    /**
     * 车架号
     */
    private String framenum = "";
    /**
     * registnum is parcelled and normalized to "" by its getter, unlike licensenum, which gets
     * neither.
     */
    private String registnum = "";
    /**
     * 用户名
     */
    private String username = "";
    /**
     * pwd is parcelled, compared in equals and included in toJsonStr output like every other
     * instance field.
     */
    private String pwd = "";
    private int iscomplete = 0;
    /**
     * 添加时间
     */
    private String createtime = "";
    /**
     * 参考价格
     */
    private String valuationPrice = "";
    /**
     * None of the fields from certstatus through certid are written to the Parcel, so an instance
     * rebuilt by CREATOR holds 0 or "" here whatever the sender held.
     */
    private int certstatus = 0;
    private int authlevel = 0;
    private int isdefaultcar = 0;
    private String speclogo = "";
    private String picurl = "";
    private int fileid = 0;
    private int cityid = 0;
    private int certid = 0;
    /**
     * 标签
     */
    private String text = "";
    /**
     * 跳转scheme
     */
    private String scheme = "";
    /**
     * 上牌时间
     */
    private String registertime = "";
    /**
     * 标签list
     */
    private ArrayList<TagBean> tags = new ArrayList<>();

    /**
     * Every field keeps its declared initializer: strings "", most ints 0, autoid and carid -1,
     * autoprop 1, and tags a new empty list.
     */
    public MyCarEntity() {

    }

    public String getRegistertime() {
        return registertime;
    }

    public void setRegistertime(String registertime) {
        this.registertime = registertime;
    }

    public int getFileid() {
        return fileid;
    }

    public void setFileid(int fileid) {
        this.fileid = fileid;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public int getCertid() {
        return certid;
    }

    public void setCertid(int certid) {
        this.certid = certid;
    }

    public int getCertstatus() {
        return certstatus;
    }

    public void setCertstatus(int certstatus) {
        this.certstatus = certstatus;
    }

    public int getAuthlevel() {
        return authlevel;
    }

    public void setAuthlevel(int authlevel) {
        this.authlevel = authlevel;
    }

    public String getSpeclogo() {
        return speclogo;
    }

    public void setSpeclogo(String speclogo) {
        this.speclogo = speclogo;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getValuationPrice() {
        return valuationPrice;
    }

    public void setValuationPrice(String valuationPrice) {
        this.valuationPrice = valuationPrice;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object and in any
     * clone made from it.
     */
    public ArrayList<TagBean> getTags() {
        return tags;
    }

    /**
     * Stores the given reference without copying; a null list here makes equals throw when it
     * reaches the tags comparison.
     */
    public void setTags(ArrayList<TagBean> tags) {
        this.tags = tags;
    }

    @Override
    public MyCarEntity clone() {
        MyCarEntity o = null;
        try {
            o = (MyCarEntity) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public int getAutoid() {
        return autoid;
    }

    public void setAutoid(int autoid) {
        this.autoid = autoid;
    }

    public String getBrandlogo() {
        return brandlogo;
    }

    public void setBrandlogo(String brandlogo) {
        this.brandlogo = brandlogo;
    }

    public int getBrandid() {
        return brandid;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }

    public String getBrandname() {
        // Replaces a stored null with "" and keeps it, so later reads and equals see the empty
        // string; null can come in through setBrandname or from readString in the Parcel
        // constructor. The other name, licence, number and account getters below follow the same
        // pattern.
        if (brandname == null) {
            brandname = "";
        }
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public int getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(int seriesid) {
        this.seriesid = seriesid;
    }

    public String getSeriesname() {
        if (seriesname == null) {
            seriesname = "";
        }
        return seriesname;
    }

    public void setSeriesname(String seriesname) {
        this.seriesname = seriesname;
    }

    public int getSpecid() {
        return specid;
    }

    public void setSpecid(int specid) {
        this.specid = specid;
    }

    public String getSpecname() {
        if (specname == null) {
            specname = "";
        }
        return specname;
    }

    public void setSpecname(String specname) {
        this.specname = specname;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAutoprop() {
        return autoprop;
    }

    public void setAutoprop(int autoprop) {
        this.autoprop = autoprop;
    }

    public String getLicenseurl() {
        if (licenseurl == null) {
            licenseurl = "";
        }
        return licenseurl;
    }

    public void setLicenseurl(String licenseurl) {
        this.licenseurl = licenseurl;
    }

    /**
     * Spelled getDrvingLicenseurl while its setter is setDrivingLicenseurl; both work on
     * drivinglicenseurl.
     */
    public String getDrvingLicenseurl() {
        if (drivinglicenseurl == null) {
            drivinglicenseurl = "";
        }
        return drivinglicenseurl;
    }

    public void setDrivingLicenseurl(String drivingLicenseurl) {
        this.drivinglicenseurl = drivingLicenseurl;
    }

    public int getCarid() {
        return carid;
    }

    public void setCarid(int carid) {
        this.carid = carid;
    }

    public String getCarnumber() {
        if (carnumber == null) {
            carnumber = "";
        }
        return carnumber;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getQuerycityids() {
        if (querycityids == null) {
            querycityids = "";
        }
        return querycityids;
    }

    public void setQuerycityids(String querycityids) {
        this.querycityids = querycityids;
    }

    public String getEnginenum() {
        if (enginenum == null) {
            enginenum = "";
        }
        return enginenum;
    }

    /**
     * Returns licensenum as stored, with no null-to-empty step, unlike getCarnumber above.
     */
    public String getLicensenum() {
        return licensenum;
    }

    public void setLicensenum(String licensenum) {
        this.licensenum = licensenum;
    }

    public void setEnginenum(String enginenum) {
        this.enginenum = enginenum;
    }

    public String getFramenum() {
        if (framenum == null) {
            framenum = "";
        }
        return framenum;
    }

    public void setFramenum(String framenum) {
        this.framenum = framenum;
    }

    public String getRegistnum() {
        if (registnum == null) {
            registnum = "";
        }
        return registnum;
    }

    public void setRegistnum(String registnum) {
        this.registnum = registnum;
    }

    public String getUsername() {
        if (username == null) {
            username = "";
        }
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPwd() {
        if (pwd == null) {
            pwd = "";
        }
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getIscomplete() {
        return iscomplete;
    }

    public void setIscomplete(int iscomplete) {
        this.iscomplete = iscomplete;
    }

    /**
     * createtime is returned as stored; it is parcelled as a string, and nothing here parses it as
     * a date.
     */
    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getIsdefaultcar() {
        return isdefaultcar;
    }

    public void setIsdefaultcar(int isdefaultcar) {
        this.isdefaultcar = isdefaultcar;
    }

    /**
     * Json化
     */
    public String toJsonStr() {
        // Builds a new Gson on each call and serializes every non-static, non-transient field,
        // including isShowBadge, pwd and the tags list; CREATOR is static and so left out.
        Gson gson = new Gson();
        String jsonStr = gson.toJson(this);
        return jsonStr;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel carries only ints and strings, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.autoid);
        dest.writeString(this.brandlogo);
        dest.writeInt(this.brandid);
        dest.writeString(this.brandname);
        dest.writeInt(this.seriesid);
        dest.writeString(this.seriesname);
        dest.writeInt(this.specid);
        dest.writeString(this.specname);
        dest.writeInt(this.status);
        dest.writeInt(this.autoprop);
        dest.writeString(this.licenseurl);
        dest.writeString(this.drivinglicenseurl);
        dest.writeInt(this.carid);
        dest.writeString(this.carnumber);
        dest.writeString(this.querycityids);
        dest.writeString(this.enginenum);
        dest.writeString(this.framenum);
        dest.writeString(this.registnum);
        dest.writeString(this.username);
        dest.writeString(this.pwd);
        dest.writeInt(this.iscomplete);
        dest.writeString(this.createtime);
        dest.writeInt(this.isdefaultcar);
    }

    /**
     * Field initializers run before these reads, so fields that writeToParcel skips come back with
     * their defaults. Example: a car with licensenum "A1" and two tags arrives with licensenum ""
     * and an empty tags list, so it is not equal to the sender.
     */
    protected MyCarEntity(Parcel in) {
        this.autoid = in.readInt();
        this.brandlogo = in.readString();
        this.brandid = in.readInt();
        this.brandname = in.readString();
        this.seriesid = in.readInt();
        this.seriesname = in.readString();
        this.specid = in.readInt();
        this.specname = in.readString();
        this.status = in.readInt();
        this.autoprop = in.readInt();
        this.licenseurl = in.readString();
        this.drivinglicenseurl = in.readString();
        this.carid = in.readInt();
        this.carnumber = in.readString();
        this.querycityids = in.readString();
        this.enginenum = in.readString();
        this.framenum = in.readString();
        this.registnum = in.readString();
        this.username = in.readString();
        this.pwd = in.readString();
        this.iscomplete = in.readInt();
        this.createtime = in.readString();
        this.isdefaultcar = in.readInt();
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MyCarEntity that = (MyCarEntity) o;

        if (isShowBadge != that.isShowBadge) return false;
        if (autoid != that.autoid) return false;
        if (brandid != that.brandid) return false;
        if (seriesid != that.seriesid) return false;
        if (specid != that.specid) return false;
        if (status != that.status) return false;
        if (autoprop != that.autoprop) return false;
        if (carid != that.carid) return false;
        if (iscomplete != that.iscomplete) return false;
        if (certstatus != that.certstatus) return false;
        if (authlevel != that.authlevel) return false;
        if (isdefaultcar != that.isdefaultcar) return false;
        if (fileid != that.fileid) return false;
        if (cityid != that.cityid) return false;
        if (certid != that.certid) return false;
        if (!brandlogo.equals(that.brandlogo)) return false;
        if (!brandname.equals(that.brandname)) return false;
        if (!seriesname.equals(that.seriesname)) return false;
        if (!specname.equals(that.specname)) return false;
        if (!licenseurl.equals(that.licenseurl)) return false;
        if (!drivinglicenseurl.equals(that.drivinglicenseurl)) return false;
        if (!carnumber.equals(that.carnumber)) return false;
        if (!licensenum.equals(that.licensenum)) return false;
        if (!querycityids.equals(that.querycityids)) return false;
        if (!enginenum.equals(that.enginenum)) return false;
        if (!framenum.equals(that.framenum)) return false;
        if (!registnum.equals(that.registnum)) return false;
        if (!username.equals(that.username)) return false;
        if (!pwd.equals(that.pwd)) return false;
        if (!createtime.equals(that.createtime)) return false;
        if (!valuationPrice.equals(that.valuationPrice)) return false;
        if (!speclogo.equals(that.speclogo)) return false;
        if (!picurl.equals(that.picurl)) return false;
        if (!text.equals(that.text)) return false;
        if (!scheme.equals(that.scheme)) return false;
        if (!registertime.equals(that.registertime)) return false;
        // ArrayList.equals compares element by element with TagBean.equals, which is Object
        // identity. Two lists match only when they hold the same TagBean objects in the same
        // order, as a clone and its original do.
        return tags.equals(that.tags);

    }
}

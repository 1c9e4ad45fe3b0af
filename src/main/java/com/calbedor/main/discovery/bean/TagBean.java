/*
 * Plain tag record with a description, a use count, a jump scheme and a type code, each defaulting
 * to "" or 0.
 */
package com.calbedor.main.discovery.bean;

/**
 * Does not override equals, so MyCarEntity.equals compares its tags lists by TagBean identity.
 */
public class TagBean {
    private String tagdes = "";             //标签内容
    private int count = 0;                     //使用次数
    private String tagurl = "";             //点击跳转scheme
    private int tagtype = 0;                  //标签类型 0:车系标签 1:系统标签 2:系统标签&车系标签

    public String getTagdes() {
        return tagdes;
    }

    public void setTagdes(String tagdes) {
        this.tagdes = tagdes;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTagurl() {
        return tagurl;
    }

    public void setTagurl(String tagurl) {
        this.tagurl = tagurl;
    }

    public int getTagtype() {
        return tagtype;
    }

    public void setTagtype(int tagtype) {
        this.tagtype = tagtype;
    }


}

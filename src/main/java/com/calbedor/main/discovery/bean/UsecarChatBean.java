/*
 * Plain holder for one circle entry: each private field has a getter and setter, with no checks,
 * conversions or defaults beyond Java's 0 and null.
 */
package com.calbedor.main.discovery.bean;

/**
 * 用车-圈子bean
 */
public class UsecarChatBean {
    /**
     * 圈子首页跳转；目标圈子ID
     */
    private int targetid;
    /**
     * 圈子首页跳转；目标圈子类型
     */
    private int targettype;
    /**
     * 圈子首页跳转；座位车系id
     */
    private int seriesid;
    /**
     * 分数
     */
    private int score;
    /**
     * 车友是否认证 0:不通过，1:通过
     */
    private int authentic;
    /**
     * 圈子名
     */
    private String title;
    /**
     * 圈子简介
     */
    private String explain;
    /**
     * 首页图片
     */
    private String coverimg;
    /**
     * 详情页背景图
     */
    private String backgroundimg;
    /**
     * 是否可申请及状态
     */
    private int joincheck;
    /**
     * 当前成员数 (年、万、千)单位转换
     */
    private String membercount;
    /**
     * 最大圈子成员数
     */
    private int maxmembercount;
    /**
     * 是否为圈子成员
     */
    private int memberstate;
    /**
     * 成员角色 1是管理员角色，0是普通用户
     */
    private int role;
    /**
     * 标题
     */
    private String tabname;

    /**
     * Returns null until setTabname runs; no default title is supplied.
     */
    public String getTabname() {
        return tabname;
    }

    public void setTabname(String tabname) {
        this.tabname = tabname;
    }

    /**
     * targetid, targettype and seriesid together drive the jump to a circle home page; each reads
     * 0 when unset, which callers cannot tell apart from a real 0.
     */
    public int getTargetid() {
        return targetid;
    }

    public void setTargetid(int targetid) {
        this.targetid = targetid;
    }

    public int getTargettype() {
        return targettype;
    }

    public void setTargettype(int targettype) {
        this.targettype = targettype;
    }

    public int getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(int seriesid) {
        this.seriesid = seriesid;
    }

    /**
     * score is a plain int with no range enforced.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Only 0 and 1 carry meaning per the field note, but any int passes through unchanged.
     */
    public int getAuthentic() {
        return authentic;
    }

    public void setAuthentic(int authentic) {
        this.authentic = authentic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }

    public String getBackgroundimg() {
        return backgroundimg;
    }

    public void setBackgroundimg(String backgroundimg) {
        this.backgroundimg = backgroundimg;
    }

    /**
     * joincheck is a raw int status code; this class holds no mapping of its values.
     */
    public int getJoincheck() {
        return joincheck;
    }

    public void setJoincheck(int joincheck) {
        this.joincheck = joincheck;
    }

    /**
     * membercount is text that may carry a unit, while maxmembercount is an int, so comparing the
     * two needs the text parsed back to a number first.
     */
    public String getMembercount() {
        return membercount;
    }

    public void setMembercount(String membercount) {
        this.membercount = membercount;
    }

    public int getMaxmembercount() {
        return maxmembercount;
    }

    public void setMaxmembercount(int maxmembercount) {
        this.maxmembercount = maxmembercount;
    }

    /**
     * memberstate is a raw int flag returned as stored, with no boolean conversion.
     */
    public int getMemberstate() {
        return memberstate;
    }

    public void setMemberstate(int memberstate) {
        this.memberstate = memberstate;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}

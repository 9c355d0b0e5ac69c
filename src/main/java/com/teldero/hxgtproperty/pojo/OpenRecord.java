/*
 * Plain data holder for one door-opening entry: twelve strings and an int sex code, each with a
 * getter and a setter and no other logic. Getters return exactly what was set, so any field never
 * set is null, or 0 for sex. Record extends this class without adding members.
 */
package com.teldero.hxgtproperty.pojo;

/**
 * One door-opening record of pd/doorrecord/list.
 */
public class OpenRecord {
    private String doorname;//门禁名
    private String username;//开门人
    private String doortime;//开门时间
    private String typename;//开门方式
    private String thumbnail;//抓拍缩略图
    private String bigpicture;//抓拍大图
    private String icon;//头像
    private String icname;
    private String phasename;
    private String housename;
    /**
     * Phone and ID number are held as strings, so leading zeros and non-digit characters are kept
     * as given.
     */
    private String phone;
    private String idcard;
    /**
     * An unset value stays 0, which cannot be told apart from the 0 code.
     */
    private int sex;//0男

    /**
     * No accessor trims, formats or defaults anything, so callers that show these values must
     * handle null themselves.
     */
    public String getDoorname() {
        return doorname;
    }

    public void setDoorname(String doorname) {
        this.doorname = doorname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDoortime() {
        return doortime;
    }

    public void setDoortime(String doortime) {
        this.doortime = doortime;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getBigpicture() {
        return bigpicture;
    }

    public void setBigpicture(String bigpicture) {
        this.bigpicture = bigpicture;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcname() {
        return icname;
    }

    public void setIcname(String icname) {
        this.icname = icname;
    }

    public String getPhasename() {
        return phasename;
    }

    public void setPhasename(String phasename) {
        this.phasename = phasename;
    }

    public String getHousename() {
        return housename;
    }

    public void setHousename(String housename) {
        this.housename = housename;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}

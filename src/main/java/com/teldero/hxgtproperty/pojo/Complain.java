/*
 * Carries one complaint: its text, house and community identifiers, submit time, the complainant's
 * name, avatar and ID, attached image URLs, and a reply marker. It implements Serializable, so
 * every field, including whatever List is stored in ImgUrlList, has to be serializable for the
 * object to be written out. Identifiers and times are all kept as strings and are never parsed
 * here.
 */
package com.teldero.hxgtproperty.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing a
 * field changes it, and older serialized copies no longer read back.
 */
public class Complain implements Serializable {
    /**
     * Plain int flag that reads 0 when never set.
     */
    private int IsDel;
    private String Content;//投诉内容
    private String HouseID;//房号
    private String FangDong;//房号+住户名
    private String ID;//投诉编号
    private String ICID;//小区ID
    private String CreateTime;//提交时间
    /**
     * A single image URL kept alongside ImgUrlList; nothing here keeps the two in step.
     */
    private String ImgUrl;
    private String UserRealName;//投诉人姓名
    private String UserImgUrl;//投诉人头像
    private String UserID;//投诉人ID
    /**
     * Null until set; the setter stores the caller's list as is, so later changes to that list
     * show through getImgUrlList.
     */
    private List<String> ImgUrlList;
    private int ReplyCnt;//0是未回复,1是已回复
    private String TimeNow;//当前时间
    private String TimeBefore;//解决后保存解决时间和当前时间的差
    private String Number;


    /**
     * Field names start with a capital letter, so setters assign without this wherever the
     * parameter differs only in case, e.g. TimeBefore = timeBefore.
     */
    public String getTimeBefore() {
        return TimeBefore;
    }

    public void setTimeBefore(String timeBefore) {
        TimeBefore = timeBefore;
    }

    public String getTimeNow() {
        return TimeNow;
    }

    public void setTimeNow(String timeNow) {
        TimeNow = timeNow;
    }

    public String getFangDong() {
        return FangDong;
    }

    public void setFangDong(String fangDong) {
        FangDong = fangDong;
    }

    public String getUserRealName() {
        return UserRealName;
    }

    public void setUserRealName(String userRealName) {
        UserRealName = userRealName;
    }

    public String getUserImgUrl() {
        return UserImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        UserImgUrl = userImgUrl;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getICID() {
        return ICID;
    }

    public void setICID(String ICID) {
        this.ICID = ICID;
    }

    public String getHouseID() {
        return HouseID;
    }

    public void setHouseID(String houseID) {
        HouseID = houseID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public List<String> getImgUrlList() {
        return ImgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        ImgUrlList = imgUrlList;
    }

    /**
     * A new object reads 0 here, which the field comment counts as not replied.
     */
    public int getReplyCnt() {
        return ReplyCnt;
    }

    public void setReplyCnt(int replyCnt) {
        ReplyCnt = replyCnt;
    }

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int isDel) {
        IsDel = isDel;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }
}

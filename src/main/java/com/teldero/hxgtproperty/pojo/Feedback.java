/*
 * Carries one complaint record keyed by int IDs, unlike Complain, which keeps its IDs as strings.
 * It implements Serializable, and every field is an int or a String, so the whole object can be
 * written out. toString prints all sixteen fields, strings in single quotes and ints bare, so
 * adding a field means editing toString by hand.
 */
package com.teldero.hxgtproperty.pojo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the derived one changes whenever fields are added, removed
 * or retyped, and older serialized copies stop reading back.
 */
public class Feedback implements Serializable {
    /**
     * Like every int field here, it reads 0 when never set.
     */
    private int IsDel;
    private int UserID; //投诉人ID
    private int ICID;//社区ID
    /**
     * Defaults to 0, which the field comment maps to an administrator complaint, so a record never
     * given a type reads as one.
     */
    private int UserType;//投诉类型，1业主投诉，0管理员投诉
    private int LastUpdateID;//最后一次更新人的ID
    private int CreaterID;
    private String UserComplaintNumber;//投诉单号
    private String UserImgUrl;
    private String UserRealName;
    /**
     * TimeNow, TimeMD and TimeDate are kept exactly as given; no format is checked or converted
     * here.
     */
    private String TimeNow;
    private String TimeMD;
    private String TimeDate;
    private String Number;//投诉课信息，填什么根据业主给你的信息填写
    private String Content;//投诉类容
    private String LastUpdateTime;//投诉信息最后一次更新的时间
    private String CreateTime;


    public String getUserComplaintNumber() {
        return UserComplaintNumber;
    }

    public void setUserComplaintNumber(String userComplaintNumber) {
        UserComplaintNumber = userComplaintNumber;
    }

    public String getUserImgUrl() {
        return UserImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        UserImgUrl = userImgUrl;
    }

    public String getUserRealName() {
        return UserRealName;
    }

    public void setUserRealName(String userRealName) {
        UserRealName = userRealName;
    }

    public String getTimeNow() {
        return TimeNow;
    }

    public void setTimeNow(String timeNow) {
        TimeNow = timeNow;
    }

    public String getTimeMD() {
        return TimeMD;
    }

    public void setTimeMD(String timeMD) {
        TimeMD = timeMD;
    }

    public String getTimeDate() {
        return TimeDate;
    }

    public void setTimeDate(String timeDate) {
        TimeDate = timeDate;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getICID() {
        return ICID;
    }

    public void setICID(int ICID) {
        this.ICID = ICID;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getLastUpdateID() {
        return LastUpdateID;
    }

    public void setLastUpdateID(int lastUpdateID) {
        LastUpdateID = lastUpdateID;
    }

    public int getCreaterID() {
        return CreaterID;
    }

    public void setCreaterID(int createrID) {
        CreaterID = createrID;
    }

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int isDel) {
        IsDel = isDel;
    }

    @Override
    public String toString() {
        // Null strings print as 'null' inside quotes, e.g. Content='null', while ints always print
        // as numbers, such as ICID=0; strings come first, so the order differs from the
        // declaration order.
        return "Feedback{" +
                "UserComplaintNumber='" + UserComplaintNumber + '\'' +
                ", UserImgUrl='" + UserImgUrl + '\'' +
                ", UserRealName='" + UserRealName + '\'' +
                ", TimeNow='" + TimeNow + '\'' +
                ", TimeMD='" + TimeMD + '\'' +
                ", TimeDate='" + TimeDate + '\'' +
                ", Number='" + Number + '\'' +
                ", Content='" + Content + '\'' +
                ", LastUpdateTime='" + LastUpdateTime + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", ICID=" + ICID +
                ", UserType=" + UserType +
                ", UserID=" + UserID +
                ", LastUpdateID=" + LastUpdateID +
                ", CreaterID=" + CreaterID +
                ", IsDel=" + IsDel +
                '}';
    }
}

/*
 * Holds one user account record: identity, contact and login fields, role and department ids, and
 * audit and deletion flags. Every field is private, with a matching getter and setter that store
 * or return the value unchanged, so nothing here validates, trims or defaults a value.
 * Implementing Serializable lets the object travel through Java serialization, which includes
 * every field. It defines no toString, so logging it shows only the default class name and hash.
 */
package com.teldero.hxgtproperty.pojo;

import java.io.Serializable;

/**
 * Program: HXGTProperty
 * <p>
 * Description: 巡检用户
 */

public class InspectUser implements Serializable {

    /**
     * DeptName is a text label while Dept further down is an int; nothing here keeps the two
     * consistent, so they can disagree if only one is set.
     */
    private String DeptName;//	部门
    private String Password;
    private String MobilePhone;
    private String Email;
    private String NickName;
    private String Idcard;
    private String Explain;
    /**
     * Dates and times are plain strings with no parsing, so their format is whatever the setter
     * received, and an unset one is null.
     */
    private String LastVisitDate;
    private String LastDate;
    private String CreateDate;
    private String AuditTime;
    private String Position;
    private String JobNumber;
    /**
     * Every int field defaults to 0 until set. The flag-like ones (IsPrimary, IsActivate,
     * AuditState, IsDel, IsFaceRecognition) accept any int, because the setters do no range check.
     */
    private int ID;
    private int RoleID;
    private int PDID;
    private int ICID;
    private int IsPrimary;
    /**
     * UserName, NickName and RealName are three separate string fields; setting one does not fill
     * the others.
     */
    private String UserName;
    private int Sex;
    /**
     * LoginTime is an int, unlike the string date fields above, so it holds a number rather than a
     * formatted time.
     */
    private int LoginTime;
    private int IsActivate;
    private int AuditState;
    private int IsDel;
    private int CreaterID;
    private int IsFaceRecognition;
    private int AuditorID;
    private int OnlineDevices;
    /**
     * UserID is separate from ID; both are ints, and nothing here keeps them equal.
     */
    private int UserID;
    private int HXID;
    private int Dept;
    /**
     * Icon is stored as a plain String; nothing here loads, resolves or checks it.
     */
    private String Icon;
    private String RealName;

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getIdcard() {
        return Idcard;
    }

    public void setIdcard(String idcard) {
        Idcard = idcard;
    }

    public String getExplain() {
        return Explain;
    }

    public void setExplain(String explain) {
        Explain = explain;
    }

    public String getLastVisitDate() {
        return LastVisitDate;
    }

    public void setLastVisitDate(String lastVisitDate) {
        LastVisitDate = lastVisitDate;
    }

    public String getLastDate() {
        return LastDate;
    }

    public void setLastDate(String lastDate) {
        LastDate = lastDate;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getJobNumber() {
        return JobNumber;
    }

    public void setJobNumber(String jobNumber) {
        JobNumber = jobNumber;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getRoleID() {
        return RoleID;
    }

    public void setRoleID(int roleID) {
        RoleID = roleID;
    }

    public int getPDID() {
        return PDID;
    }

    public void setPDID(int PDID) {
        this.PDID = PDID;
    }

    public int getICID() {
        return ICID;
    }

    public void setICID(int ICID) {
        this.ICID = ICID;
    }

    public int getIsPrimary() {
        return IsPrimary;
    }

    public void setIsPrimary(int isPrimary) {
        IsPrimary = isPrimary;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public int getLoginTime() {
        return LoginTime;
    }

    public void setLoginTime(int loginTime) {
        LoginTime = loginTime;
    }

    public int getIsActivate() {
        return IsActivate;
    }

    public void setIsActivate(int isActivate) {
        IsActivate = isActivate;
    }

    public int getAuditState() {
        return AuditState;
    }

    public void setAuditState(int auditState) {
        AuditState = auditState;
    }

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int isDel) {
        IsDel = isDel;
    }

    public int getCreaterID() {
        return CreaterID;
    }

    public void setCreaterID(int createrID) {
        CreaterID = createrID;
    }

    public int getIsFaceRecognition() {
        return IsFaceRecognition;
    }

    public void setIsFaceRecognition(int isFaceRecognition) {
        IsFaceRecognition = isFaceRecognition;
    }

    public int getAuditorID() {
        return AuditorID;
    }

    public void setAuditorID(int auditorID) {
        AuditorID = auditorID;
    }

    public int getOnlineDevices() {
        return OnlineDevices;
    }

    public void setOnlineDevices(int onlineDevices) {
        OnlineDevices = onlineDevices;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getHXID() {
        return HXID;
    }

    public void setHXID(int HXID) {
        this.HXID = HXID;
    }

    public int getDept() {
        return Dept;
    }

    public void setDept(int dept) {
        Dept = dept;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }
}

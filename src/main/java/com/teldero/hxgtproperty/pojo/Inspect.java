/*
 * Carries one inspection task with its name, type, number and time strings, its node and user
 * lists, and a set of int status, link and audit fields. It implements Serializable, so the
 * InspectNode and InspectUser elements in its lists must be serializable too, or writing the
 * object throws NotSerializableException. isMyTask starts false and is the one field toString
 * leaves out. Apart from it, every int field reads 0 and every string and list reads null until
 * set.
 */
package com.teldero.hxgtproperty.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any change to the field set changes the derived one and
 * breaks reading older serialized copies.
 */
public class Inspect implements Serializable {
    private String ICName;
    private String TypeName;
    private String Number;
    private String TypeNumber;
    private String Name;
    /**
     * Start, end, update, create and audit times are raw strings, compared or parsed nowhere in
     * this class.
     */
    private String StartTime;
    private String EndTime;
    private String LastUpdateTime;
    private String CreateTime;
    private String AuditTime;
    /**
     * Null until set; the setter keeps the caller's list, not a copy, and the same holds for
     * PDUserList.
     */
    private List<InspectNode> NodeList;
    private List<InspectUser> PDUserList;
    /**
     * A single user id held next to PDUserList; nothing here checks that it appears in that list.
     */
    private int PDUserID;
    /**
     * Status, IsStatus and AuditState are separate int fields; setting one never changes another.
     */
    private int Status;
    private int ID;
    private int ICID;
    private int LastUpdateID;
    private int CreaterID;
    private int IsDel;
    /**
     * IsLinkLine and IsLinkUser are int flags with no stated values here; both default to 0.
     */
    private int IsLinkLine;
    private int IsLinkUser;
    private int IsStatus;
    private int IsClientShow;
    private int AuditState;
    private int AuditorID;
    /**
     * Starts false and changes only through setMyTask; because the field is named isMyTask, the
     * accessors are isMyTask and setMyTask, and the boolean property name is myTask.
     */
    private boolean isMyTask = false;//用于区别是不是来自我的任务界面

    public String getICName() {
        return ICName;
    }

    public void setICName(String ICName) {
        this.ICName = ICName;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getTypeNumber() {
        return TypeNumber;
    }

    public void setTypeNumber(String typeNumber) {
        TypeNumber = typeNumber;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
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

    public List<InspectNode> getNodeList() {
        return NodeList;
    }

    public void setNodeList(List<InspectNode> nodeList) {
        NodeList = nodeList;
    }

    public List<InspectUser> getPDUserList() {
        return PDUserList;
    }

    public void setPDUserList(List<InspectUser> PDUserList) {
        this.PDUserList = PDUserList;
    }

    public int getPDUserID() {
        return PDUserID;
    }

    public void setPDUserID(int PDUserID) {
        this.PDUserID = PDUserID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getICID() {
        return ICID;
    }

    public void setICID(int ICID) {
        this.ICID = ICID;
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

    public int getIsLinkLine() {
        return IsLinkLine;
    }

    public void setIsLinkLine(int isLinkLine) {
        IsLinkLine = isLinkLine;
    }

    public int getIsLinkUser() {
        return IsLinkUser;
    }

    public void setIsLinkUser(int isLinkUser) {
        IsLinkUser = isLinkUser;
    }

    public int getIsStatus() {
        return IsStatus;
    }

    public void setIsStatus(int isStatus) {
        IsStatus = isStatus;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public int getIsClientShow() {
        return IsClientShow;
    }

    public void setIsClientShow(int isClientShow) {
        IsClientShow = isClientShow;
    }

    public int getAuditState() {
        return AuditState;
    }

    public void setAuditState(int auditState) {
        AuditState = auditState;
    }

    public int getAuditorID() {
        return AuditorID;
    }

    public void setAuditorID(int auditorID) {
        AuditorID = auditorID;
    }

    public boolean isMyTask() {
        return isMyTask;
    }

    public void setMyTask(boolean myTask) {
        isMyTask = myTask;
    }

    @Override
    public String toString() {
        // Prints 25 of the 26 fields, leaving out isMyTask; NodeList and PDUserList print through
        // each element's own toString, so a task with many nodes yields a long string, and a null
        // list prints as null.
        return "Inspect{" +
                "ICName='" + ICName + '\'' +
                ", TypeName='" + TypeName + '\'' +
                ", Number='" + Number + '\'' +
                ", TypeNumber='" + TypeNumber + '\'' +
                ", Name='" + Name + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", LastUpdateTime='" + LastUpdateTime + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", AuditTime='" + AuditTime + '\'' +
                ", NodeList=" + NodeList +
                ", PDUserList=" + PDUserList +
                ", PDUserID=" + PDUserID +
                ", Status=" + Status +
                ", ID=" + ID +
                ", ICID=" + ICID +
                ", LastUpdateID=" + LastUpdateID +
                ", CreaterID=" + CreaterID +
                ", IsDel=" + IsDel +
                ", IsLinkLine=" + IsLinkLine +
                ", IsLinkUser=" + IsLinkUser +
                ", IsStatus=" + IsStatus +
                ", IsClientShow=" + IsClientShow +
                ", AuditState=" + AuditState +
                ", AuditorID=" + AuditorID +
                '}';
    }

}

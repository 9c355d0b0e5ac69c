/*
 * Carries one inspection-node record: schedule, execution, audit and location fields, the photo
 * URL list and a display flag. Each field has a plain getter and setter that store or return the
 * value unchanged, with no checks or conversion. Implementing Serializable lets a whole node be
 * passed or stored with Java serialization, which writes every non-transient field, including the
 * show flag. Times are kept as unparsed strings, so ordering or comparing them is left to callers.
 * toString prints every field in declaration order for logging.
 */
package com.teldero.hxgtproperty.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Program: HXGTProperty
 * <p>
 * Description:巡检节点
 */

public class InspectNode implements Serializable {

    /**
     * Field names start with a capital letter and the accessors are named after them, so renaming
     * a field means renaming its getter, its setter and its toString entry together.
     */
    private String ICName;//巡检点
    private String TaskName;//任务名称
    private String NodeName;//节点名称
    private String Number;//单号/设备编号

    private String UserImg;//头像
    private String UserRealName;//用户姓名
    private String Content;//情况描述

    private String TaskNumber;//巡检任务的编号
    private String NodeNumber;//节点巡检任务的编号
    /**
     * These time strings are stored exactly as set; nothing here parses or checks their format,
     * and an unset one stays null.
     */
    private String StartTime;//计划任务开始时间
    private String EndTime;//计划任务结束时间
    private String CreateTime;//创建时间

    private String CreateDate;//巡更节点创建时间
    private String RealStartTime;//实际开始巡更时间
    private String RealEndTime;//实际结束巡更时间
    private String AuditTime;//审核时间
    /**
     * The list reference is stored and returned as is, so edits made through either side change
     * this node. For Java serialization to succeed, the list implementation and its elements must
     * be serializable; String elements are.
     */
    private List<String> ImgUrlList;//巡更照片

    /**
     * Coordinates default to 0.0 when never set, which cannot be told apart from a real position
     * at 0,0.
     */
    private double Longitude;//经度
    private double Latitude;//纬度

    /**
     * These int codes have their listed meanings only by convention. The setters accept any int,
     * and an unset field reads 0, which is the first listed state.
     */
    private int Status;//状态（0：待巡检，1：已巡检）
    /**
     * ID and the other id fields default to 0 until a setter runs.
     */
    private int ID;
    private int ICID;//巡检节点id
    private int CreaterID;//创建人id
    private int Sort;//节点顺序
    private int IsDel;//是否删除（0：未删除，1：已删除）

    private int UserID;//巡更人id
    private int AuditState;//是否审核（0：未审核，1：已审核）
    private int AuditorID;//审核人id

    /**
     * Unlike the other fields it has an explicit initial value, so it is false on every new
     * instance. Its getter is isShow rather than a get method.
     */
    private boolean show = false;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getUserImg() {
        return UserImg;
    }

    public void setUserImg(String userImg) {
        UserImg = userImg;
    }

    public String getUserRealName() {
        return UserRealName;
    }

    public void setUserRealName(String userRealName) {
        UserRealName = userRealName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public List<String> getImgUrlList() {
        return ImgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        ImgUrlList = imgUrlList;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getRealStartTime() {
        return RealStartTime;
    }

    public void setRealStartTime(String realStartTime) {
        RealStartTime = realStartTime;
    }

    public String getRealEndTime() {
        return RealEndTime;
    }

    public void setRealEndTime(String realEndTime) {
        RealEndTime = realEndTime;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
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

    public String getICName() {
        return ICName;
    }

    public void setICName(String ICName) {
        this.ICName = ICName;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public String getNodeName() {
        return NodeName;
    }

    public void setNodeName(String nodeName) {
        NodeName = nodeName;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getTaskNumber() {
        return TaskNumber;
    }

    public void setTaskNumber(String taskNumber) {
        TaskNumber = taskNumber;
    }

    public String getNodeNumber() {
        return NodeNumber;
    }

    public void setNodeNumber(String nodeNumber) {
        NodeNumber = nodeNumber;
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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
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

    public int getCreaterID() {
        return CreaterID;
    }

    public void setCreaterID(int createrID) {
        CreaterID = createrID;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int isDel) {
        IsDel = isDel;
    }

    @Override
    public String toString() {
        // String values are wrapped in single quotes, while numbers, the list and the flag are
        // not; a null string prints inside the quotes, e.g. ICName='null'.
        return "InspectNode{" +
                "ICName='" + ICName + '\'' +
                ", TaskName='" + TaskName + '\'' +
                ", NodeName='" + NodeName + '\'' +
                ", Number='" + Number + '\'' +
                ", UserImg='" + UserImg + '\'' +
                ", UserRealName='" + UserRealName + '\'' +
                ", Content='" + Content + '\'' +
                ", TaskNumber='" + TaskNumber + '\'' +
                ", NodeNumber='" + NodeNumber + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", RealStartTime='" + RealStartTime + '\'' +
                ", RealEndTime='" + RealEndTime + '\'' +
                ", AuditTime='" + AuditTime + '\'' +
                ", ImgUrlList=" + ImgUrlList +
                ", Longitude=" + Longitude +
                ", Latitude=" + Latitude +
                ", Status=" + Status +
                ", ID=" + ID +
                ", ICID=" + ICID +
                ", CreaterID=" + CreaterID +
                ", Sort=" + Sort +
                ", IsDel=" + IsDel +
                ", UserID=" + UserID +
                ", AuditState=" + AuditState +
                ", AuditorID=" + AuditorID +
                ", show=" + show +
                '}';
    }
}

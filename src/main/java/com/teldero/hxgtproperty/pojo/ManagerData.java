/*
 * Holds summary counts for one area, identified by ICID and labelled by ICName. Every field is
 * read and written through a plain accessor pair with no arithmetic, so any totals built from
 * these counts are computed by the code that reads them. Implementing Serializable lets the object
 * be passed or stored with Java serialization.
 */
package com.teldero.hxgtproperty.pojo;

import java.io.Serializable;

public class ManagerData implements Serializable {
    private int ICID;//片区id

    /**
     * Each count is an int that defaults to 0 when never set, so a missing value and a real zero
     * look the same to readers.
     */
    private int BuildNum;//幢数
    private int HouseNum;//房屋
    private int VideoMonitorNum;//视频监控
    private int RkeNum;//梯控
    private int CarNum;//车辆
    private int OwnerNum;//业主
    private int TenantNum;//租户
    private int OpenDoorNum;//开门记录
    /**
     * bxNum and txNum start in lower case, unlike the other counts, yet their accessors follow the
     * same getBxNum/setBxNum and getTxNum/setTxNum pattern as the rest.
     */
    private int bxNum;//报修数量
    private int txNum;//投诉数量
    private String ICName;//片区名称

    public int getICID() {
        return ICID;
    }

    public void setICID(int ICID) {
        this.ICID = ICID;
    }

    public int getBuildNum() {
        return BuildNum;
    }

    public void setBuildNum(int buildNum) {
        BuildNum = buildNum;
    }

    public int getHouseNum() {
        return HouseNum;
    }

    public void setHouseNum(int houseNum) {
        HouseNum = houseNum;
    }

    public int getVideoMonitorNum() {
        return VideoMonitorNum;
    }

    public void setVideoMonitorNum(int videoMonitorNum) {
        VideoMonitorNum = videoMonitorNum;
    }

    public int getRkeNum() {
        return RkeNum;
    }

    public void setRkeNum(int rkeNum) {
        RkeNum = rkeNum;
    }

    public int getCarNum() {
        return CarNum;
    }

    public void setCarNum(int carNum) {
        CarNum = carNum;
    }

    public int getOwnerNum() {
        return OwnerNum;
    }

    public void setOwnerNum(int ownerNum) {
        OwnerNum = ownerNum;
    }

    public int getTenantNum() {
        return TenantNum;
    }

    public void setTenantNum(int tenantNum) {
        TenantNum = tenantNum;
    }

    public int getOpenDoorNum() {
        return OpenDoorNum;
    }

    public void setOpenDoorNum(int openDoorNum) {
        OpenDoorNum = openDoorNum;
    }

    public int getBxNum() {
        return bxNum;
    }

    public void setBxNum(int bxNum) {
        this.bxNum = bxNum;
    }

    public int getTxNum() {
        return txNum;
    }

    public void setTxNum(int txNum) {
        this.txNum = txNum;
    }

    public String getICName() {
        return ICName;
    }

    public void setICName(String ICName) {
        this.ICName = ICName;
    }
}

/*
 * Groups the cameras of one residential area: phaseid identifies the area as a String, camernum
 * carries a count and camerarr holds the Monitor entries. Nothing here keeps camernum equal to the
 * list size, and the list is null until set. Phase stores its phaseid as an int, so matching the
 * two needs a conversion.
 */
package com.teldero.hxgtproperty.pojo;

import java.util.List;

/**
 * Program: HXGTProperty
 * <p>
 * Description: 设备列表
 */

public class MonitorBean {
    private String phaseid;//小区id
    private int camernum;//摄像头个数
    private List<Monitor> camerarr;

    public String getPhaseid() {
        return phaseid;
    }

    public void setPhaseid(String phaseid) {
        this.phaseid = phaseid;
    }

    public int getCamernum() {
        return camernum;
    }

    public void setCamernum(int camernum) {
        this.camernum = camernum;
    }

    public List<Monitor> getCamerarr() {
        return camerarr;
    }

    public void setCamerarr(List<Monitor> camerarr) {
        this.camerarr = camerarr;
    }
}

/*
 * Pairs an area name with its numeric id and allows Java serialization. phaseid is an int here but
 * a String in MonitorBean, so matching the two needs a conversion.
 */
package com.teldero.hxgtproperty.pojo;

import java.io.Serializable;

/**
 * Program: HXGTProperty
 * <p>
 * Description: 小区
 */

public class Phase implements Serializable {
    private String phasename;
    private int phaseid;

    public String getPhasename() {
        return phasename;
    }

    public void setPhasename(String phasename) {
        this.phasename = phasename;
    }

    public int getPhaseid() {
        return phaseid;
    }

    public void setPhaseid(int phaseid) {
        this.phaseid = phaseid;
    }
}

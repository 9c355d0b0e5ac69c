/*
 * Describes one community entry: its id, name, authentication and primary flags, a garage click
 * counter, and its list of Phase entries.
 */
package com.teldero.hxgtproperty.pojo;

import java.util.ArrayList;
import java.util.List;

public class IC {
    private int isauthentication;//1已认证，0未认证
    private int icid;
    /**
     * Int flag with no documented values; reads 0 when never set.
     */
    private int isprimary;
    private int clicktimes;//车库点击次数
    private String icname;
    /**
     * Starts as an empty list, so getPhasearr returns null only after setPhasearr(null); the
     * setter replaces the list rather than copying into it.
     */
    private List<Phase> phasearr = new ArrayList<Phase>();

    public int getIsauthentication() {
        return isauthentication;
    }

    public void setIsauthentication(int isauthentication) {
        this.isauthentication = isauthentication;
    }

    public int getIcid() {
        return icid;
    }

    public void setIcid(int icid) {
        this.icid = icid;
    }

    public String getIcname() {
        return icname;
    }

    public void setIcname(String icname) {
        this.icname = icname;
    }

    public List<Phase> getPhasearr() {
        return phasearr;
    }

    public void setPhasearr(List<Phase> phasearr) {
        this.phasearr = phasearr;
    }

    public int getClicktimes() {
        return clicktimes;
    }

    /**
     * Stores the count as given; nothing here increments it.
     */
    public void setClicktimes(int clicktimes) {
        this.clicktimes = clicktimes;
    }

    public int getIsprimary() {
        return isprimary;
    }

    public void setIsprimary(int isprimary) {
        this.isprimary = isprimary;
    }
}

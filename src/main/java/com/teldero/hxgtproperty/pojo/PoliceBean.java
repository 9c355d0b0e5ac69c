/*
 * Holds one page of police-notice articles in artlist, plus total_page and total_pagesum. The
 * accessors store and return the list reference without copying, so the list is null until set and
 * is shared with the caller.
 */
package com.teldero.hxgtproperty.pojo;

import java.util.List;

/**
 * Program: HXGTProperty
 * <p>
 * Description: 警务通
 */

public class PoliceBean {
    private int total_page;//总页数
    private int total_pagesum;//总记录数
    private List<Police> artlist;//警务通

    public List<Police> getArtlist() {
        return artlist;
    }

    public void setArtlist(List<Police> artlist) {
        this.artlist = artlist;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public int getTotal_pagesum() {
        return total_pagesum;
    }

    public void setTotal_pagesum(int total_pagesum) {
        this.total_pagesum = total_pagesum;
    }
}

/*
 * Wraps one page of carousel advertisements with the page count and total record count that came
 * with it. The list is stored and returned by reference, so it is null until setResult is called,
 * and changes a caller makes to it show up here.
 */
package com.teldero.hxgtproperty.pojo;

import java.util.List;

public class LoopADBean {
    private int total_page;//总页数
    private int total_pagesum;//总记录数
    private List<LoopAD> result;//轮播广告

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

    public List<LoopAD> getResult() {
        return result;
    }

    public void setResult(List<LoopAD> result) {
        this.result = result;
    }
}

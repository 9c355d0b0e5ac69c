/*
 * Holds one page of inspection records with its page count and record count. The getter returns
 * the stored list itself, so callers that change it change this bean, and all three fields keep
 * their defaults until set.
 */
package com.teldero.hxgtproperty.pojo;

import java.util.List;

/**
 * Program: HXGTProperty
 * <p>
 * Description: 巡检记录
 */

public class RecordBean {
    private int total_page;//总页数
    private int total_pagesum;//总记录数
    private List<Record> list;//巡检记录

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

    public List<Record> getList() {
        return list;
    }

    public void setList(List<Record> list) {
        this.list = list;
    }
}

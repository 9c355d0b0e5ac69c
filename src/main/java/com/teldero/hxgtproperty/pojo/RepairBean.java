/*
 * Holds one page of repair records with total_page and total_pagesum. The two counts are stored as
 * given and are not checked against the list, which is null until setList runs.
 */
package com.teldero.hxgtproperty.pojo;

import java.util.List;

/**
 * Program: HXGTProperty
 * <p>
 * Description: 报修记录
 */

public class RepairBean {
    private int total_page;//总页数
    private int total_pagesum;//总记录数
    private List<Repair> list;//报修记录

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

    public List<Repair> getList() {
        return list;
    }

    public void setList(List<Repair> list) {
        this.list = list;
    }
}

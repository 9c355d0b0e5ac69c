/*
 * Holds one page of door-open records with the total page count and total record count. The three
 * values are independent, so total_pagesum is not derived from the list size, and the list is null
 * until setList is called.
 */
package com.teldero.hxgtproperty.pojo;

import java.util.List;

/**
 * Program: HXGTProperty
 * <p>
 * Description: 门禁信息开门记录
 */

public class OpenRecordBean {
    private int total_page;//总页数
    private int total_pagesum;//总记录数
    private List<OpenRecord> list;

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

    public List<OpenRecord> getList() {
        return list;
    }

    public void setList(List<OpenRecord> list) {
        this.list = list;
    }
}

/*
 * Holds one page of repair-type entries in result, with the page and record totals. The ints
 * default to 0 and the list to null, and the list reference is shared with whoever sets or reads
 * it.
 */
package com.teldero.hxgtproperty.pojo;

import java.util.List;

/**
 * Program: HXGTProperty
 * <p>
 * Description: 报修类型tag
 */

public class RepairTypeBean {
    private int total_page;//总页数
    private int total_pagesum;//总记录数
    private List<RepairType> result;//报修类型tag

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

    public List<RepairType> getResult() {
        return result;
    }

    public void setResult(List<RepairType> result) {
        this.result = result;
    }
}

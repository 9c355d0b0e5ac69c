/*
 * Plain mutable holder for a list of Task entries and two integer page counters, each read and
 * written only through its own getter and setter.
 */
package com.teldero.hxgtproperty.pojo;

import java.util.List;

public class TaskBean {
    /**
     * Null until setList is called; getList returns the stored reference as is.
     */
    private List<Task> list;
    private int total_page;
    private int total_pagesum;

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

    public List<Task> getList() {
        return list;
    }

    public void setList(List<Task> list) {
        this.list = list;
    }
}

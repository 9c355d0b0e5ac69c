/*
 * Holds one page of Inspect records with the total page and record counts, and prints itself
 * through toString.
 */
package com.teldero.hxgtproperty.pojo;

import java.util.List;

public class InspectBean {

    private int total_page;
    private int total_pagesum;
    private List<Inspect> result;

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

    public List<Inspect> getResult() {
        return result;
    }

    public void setResult(List<Inspect> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // result prints through List.toString, which calls Inspect.toString on each record, so the
        // output holds every printed field of every task on the page; a null list prints as
        // result=null.
        return "InspectBean{" +
                "total_page=" + total_page +
                ", total_pagesum=" + total_pagesum +
                ", result=" + result +
                '}';
    }
}

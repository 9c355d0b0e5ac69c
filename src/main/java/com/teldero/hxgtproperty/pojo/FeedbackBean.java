package com.teldero.hxgtproperty.pojo;

import java.util.List;

/**
 * Paged response holding the page count, the total record count and this page's Feedback records.
 * result is null until set.
 */
public class FeedbackBean {
    private int total_page;//总页数
    private int total_pagesum;//总条数
    private List<Feedback> result;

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

    public List<Feedback> getResult() {
        return result;
    }

    public void setResult(List<Feedback> result) {
        this.result = result;
    }
}

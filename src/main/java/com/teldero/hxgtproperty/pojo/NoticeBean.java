/*
 * Holds one page of announcements with its paging totals. The list lives in articlelist, not in
 * list or result as in the sibling beans, so any code that fills or reads it must use that name.
 * It stays null until set.
 */
package com.teldero.hxgtproperty.pojo;

import java.util.List;

/**
 * Program: HXGTProperty
 * <p>
 * Description: 公告列表
 */

public class NoticeBean {
    private int total_page;//总页数
    private int total_pagesum;//总记录数
    private List<Notice> articlelist;//公告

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

    public List<Notice> getArticlelist() {
        return articlelist;
    }

    public void setArticlelist(List<Notice> articlelist) {
        this.articlelist = articlelist;
    }
}

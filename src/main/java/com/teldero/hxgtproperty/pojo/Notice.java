package com.teldero.hxgtproperty.pojo;

/**
 * One article of pd/article/list. The key atricid is spelled as the server sends it.
 */
public class Notice {
    private int atricid;
    private String title;//标题
    private String filepath;//详情页地址
    private String createtime;//发布时间

    public int getAtricid() {
        return atricid;
    }

    public void setAtricid(int atricid) {
        this.atricid = atricid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getCreatetime() {
        return createtime;
    }
}

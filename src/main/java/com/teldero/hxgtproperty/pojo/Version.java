package com.teldero.hxgtproperty.pojo;

/**
 * A newer app version offered by the appversion answer.
 */
public class Version {
    private String appvername;//版本名
    private String appdownurl;//安装包地址

    public String getAppvername() {
        return appvername;
    }

    public void setAppvername(String appvername) {
        this.appvername = appvername;
    }

    public String getAppdownurl() {
        return appdownurl;
    }

    public void setAppdownurl(String appdownurl) {
        this.appdownurl = appdownurl;
    }
}

package com.teldero.hxgtproperty.pojo;

/**
 * One banner of the home page carousel.
 */
public class LoopAD {
    private String picurl;//图片地址

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}

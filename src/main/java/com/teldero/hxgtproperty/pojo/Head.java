package com.teldero.hxgtproperty.pojo;

/**
 * Answer of pd/icon/save: the URL of the new head image.
 */
public class Head {
    private String icon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}

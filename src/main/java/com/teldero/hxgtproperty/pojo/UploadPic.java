package com.teldero.hxgtproperty.pojo;

/**
 * A picture picked for upload. An empty path marks the "add" slot.
 */
public class UploadPic {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

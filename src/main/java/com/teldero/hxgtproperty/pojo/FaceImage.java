/*
 * Holds a single face_photo string and nothing else.
 */
package com.teldero.hxgtproperty.pojo;

public class FaceImage {
    private String face_photo;

    public String getFace_photo() {
        return face_photo;
    }

    public void setFace_photo(String face_photo) {
        this.face_photo = face_photo;
    }
}

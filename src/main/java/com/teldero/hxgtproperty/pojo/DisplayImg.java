/*
 * Holds one image URL and carries it across Parcel boundaries: writeToParcel writes the single
 * string, and the Parcel constructor used by CREATOR reads it back.
 */
package com.teldero.hxgtproperty.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of a repair task. getPath and getPic both read the one URL held in path.
 */
public class DisplayImg implements Parcelable {
    private String path;//图片地址

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPic() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a null path comes back as null.
        dest.writeString(this.path);
    }

    public DisplayImg() {
    }

    protected DisplayImg(Parcel in) {
        this.path = in.readString();
    }

    /**
     * Android finds this static field by name when unparcelling, for example for the picture list
     * inside Repair.
     */
    public static final Parcelable.Creator<DisplayImg> CREATOR = new Parcelable.Creator<DisplayImg>() {
        @Override
        public DisplayImg createFromParcel(Parcel source) {
            return new DisplayImg(source);
        }

        @Override
        public DisplayImg[] newArray(int size) {
            return new DisplayImg[size];
        }
    };
}

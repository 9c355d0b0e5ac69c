/*
 * Holds the date text of one timeline step and makes it Parcelable, so a step can be written to a
 * Parcel and rebuilt from one.
 */
package com.teldero.hxgtproperty.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step of a repair task's timeline: dt is the date text of that step.
 */
public class TaskStatus implements Parcelable {
    private String dt;

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeToParcel and the Parcel constructor must handle the fields in the same order; with
        // one string, a null dt is written and read back as null.
        dest.writeString(this.dt);
    }

    public TaskStatus() {
    }

    protected TaskStatus(Parcel in) {
        this.dt = in.readString();
    }

    public static final Parcelable.Creator<TaskStatus> CREATOR = new Parcelable.Creator<TaskStatus>() {
        @Override
        public TaskStatus createFromParcel(Parcel source) {
            return new TaskStatus(source);
        }

        @Override
        public TaskStatus[] newArray(int size) {
            return new TaskStatus[size];
        }
    };
}

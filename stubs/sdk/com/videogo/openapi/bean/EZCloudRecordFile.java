// Stand-in for the EZVIZ open SDK (com.videogo), which can't be had here: a clip kept in the
// camera cloud, from start to stop time, with its cover picture (null when the cloud has none).
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class EZCloudRecordFile implements Parcelable {
    private final Calendar startTime;
    private final Calendar stopTime;
    private final String coverPic;

    public EZCloudRecordFile(Calendar startTime, Calendar stopTime, String coverPic) {
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.coverPic = coverPic;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public Calendar getStopTime() {
        return stopTime;
    }

    public String getCoverPic() {
        return coverPic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(startTime.getTimeInMillis());
        dest.writeLong(stopTime.getTimeInMillis());
        dest.writeString(coverPic);
    }

    public static final Creator<EZCloudRecordFile> CREATOR = new Creator<EZCloudRecordFile>() {
        @Override
        public EZCloudRecordFile createFromParcel(Parcel in) {
            return new EZCloudRecordFile(EZDeviceRecordFile.calendar(in.readLong()),
                    EZDeviceRecordFile.calendar(in.readLong()), in.readString());
        }

        @Override
        public EZCloudRecordFile[] newArray(int size) {
            return new EZCloudRecordFile[size];
        }
    };
}

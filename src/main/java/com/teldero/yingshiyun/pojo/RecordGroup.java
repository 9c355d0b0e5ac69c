package com.teldero.yingshiyun.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One row of the recordings list: a header (its calendar is the hour) or a row of up to four
 * record files.
 */
public class RecordGroup implements Parcelable {
    private static final int MAX_FILES = 4;

    private Calendar calendar;
    private List<RecordFile> fileList = new ArrayList<>();

    /**
     * @param files true for a row of files, false for a header (which gets its hour by setCalendar)
     */
    public RecordGroup(boolean files) {
    }

    public List<RecordFile> getFileList() {
        return fileList;
    }

    public boolean isFull() {
        return fileList.size() >= MAX_FILES;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(calendar == null ? -1 : calendar.getTimeInMillis());
        dest.writeTypedList(fileList);
    }

    protected RecordGroup(Parcel in) {
        long millis = in.readLong();
        if (millis != -1) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
        }
        in.readTypedList(fileList, RecordFile.CREATOR);
    }

    public static final Creator<RecordGroup> CREATOR = new Creator<RecordGroup>() {
        @Override
        public RecordGroup createFromParcel(Parcel source) {
            return new RecordGroup(source);
        }

        @Override
        public RecordGroup[] newArray(int size) {
            return new RecordGroup[size];
        }
    };
}

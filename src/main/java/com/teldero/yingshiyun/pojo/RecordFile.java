/*
 * Carries one recording, either a device-side or a cloud recording, together with the device
 * serial, camera number and an image path, so it can be passed between Android components as a
 * Parcelable. The write order in writeToParcel and the read order in the Parcel constructor must
 * stay identical. fromDevice tells the two sources apart by whether a cloud file is set.
 */
package com.teldero.yingshiyun.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;

public class RecordFile implements Parcelable {
    /**
     * 设备录像文件
     */
    private EZDeviceRecordFile deviceFile;
    /**
     * 云录像文件
     */
    private EZCloudRecordFile cloudFile;

    private String deviceSerial;
    private int cameraNo;
    private String imagePath;

    public EZDeviceRecordFile getDeviceFile() {
        return deviceFile;
    }

    public void setDeviceFile(EZDeviceRecordFile deviceFile) {
        this.deviceFile = deviceFile;
    }

    public EZCloudRecordFile getCloudFile() {
        return cloudFile;
    }

    public void setCloudFile(EZCloudRecordFile cloudFile) {
        this.cloudFile = cloudFile;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public void setCameraNo(int cameraNo) {
        this.cameraNo = cameraNo;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here (device file, cloud file, image path, serial, camera number) must
        // match the read order in the Parcel constructor, or values land in the wrong fields.
        dest.writeParcelable(this.deviceFile, flags);
        dest.writeParcelable(this.cloudFile, flags);
        dest.writeString(this.imagePath);
        dest.writeString(this.deviceSerial);
        dest.writeInt(this.cameraNo);
    }

    public RecordFile() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, passing each bean type's class
     * loader so the nested Parcelables can be rebuilt.
     */
    protected RecordFile(Parcel in) {
        this.deviceFile = in.readParcelable(EZDeviceRecordFile.class.getClassLoader());
        this.cloudFile = in.readParcelable(EZCloudRecordFile.class.getClassLoader());
        this.imagePath = in.readString();
        this.deviceSerial = in.readString();
        this.cameraNo = in.readInt();
    }

    /**
     * Lets the Android framework rebuild single instances and arrays of RecordFile from a Parcel.
     */
    public static final Creator<RecordFile> CREATOR = new Creator<RecordFile>() {
        @Override
        public RecordFile createFromParcel(Parcel source) {
            return new RecordFile(source);
        }

        @Override
        public RecordFile[] newArray(int size) {
            return new RecordFile[size];
        }
    };

    /**
     * 判断录像是否是设备录像
     */
    public boolean fromDevice() {
        // A recording counts as a device recording whenever no cloud file is set, even if
        // deviceFile is also null; a freshly constructed RecordFile therefore returns true.
        return cloudFile==null;
    }

}

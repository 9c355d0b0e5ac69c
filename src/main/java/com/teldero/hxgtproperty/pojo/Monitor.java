/*
 * Describes one camera device with its location labels, access codes and recorder details, and
 * implements Parcelable so it can be passed between Android components. writeToParcel flattens the
 * fields in a fixed sequence, and the protected Parcel constructor reads them back in that same
 * sequence. CREATOR is what the platform calls to rebuild single instances or arrays. That field
 * order is the contract: adding, removing or reordering a field in one method without the other
 * shifts every later value.
 */
package com.teldero.hxgtproperty.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Program: HXGTProperty
 * <p>
 * Description: 单个设备
 */

public class Monitor implements Parcelable {
    private String buildname;//楼栋名
    private String unitname;//单元名
    private String doorname;//门名
    private String cameraid;//id
    private String serialnumber;//摄像头序列号
    private String securitycode;//安全码
    private String encryptpass;//加密密码
    /**
     * These ints default to 0 and travel through the parcel as raw numbers.
     */
    private int storagetype;//存储类型
    private int hddrecorderchannel;//硬盘录像机通道
    private String hddrecordercode;//硬盘录像机唯一码

    /**
     * These flags are ints rather than booleans, so any value, including one outside 0 and 1,
     * round-trips through the parcel unchanged.
     */
    private int isonline;// 0离线1在线
    private int isdome;// 球机或枪机

    public String getBuildname() {
        return buildname;
    }

    public void setBuildname(String buildname) {
        this.buildname = buildname;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public String getDoorname() {
        return doorname;
    }

    public void setDoorname(String doorname) {
        this.doorname = doorname;
    }

    public String getCameraid() {
        return cameraid;
    }

    public void setCameraid(String cameraid) {
        this.cameraid = cameraid;
    }

    public String getSerialnumber() {
        return serialnumber;
    }

    public void setSerialnumber(String serialnumber) {
        this.serialnumber = serialnumber;
    }

    public String getSecuritycode() {
        return securitycode;
    }

    public void setSecuritycode(String securitycode) {
        this.securitycode = securitycode;
    }

    public String getEncryptpass() {
        return encryptpass;
    }

    public void setEncryptpass(String encryptpass) {
        this.encryptpass = encryptpass;
    }

    public int getStoragetype() {
        return storagetype;
    }

    public void setStoragetype(int storagetype) {
        this.storagetype = storagetype;
    }

    public int getHddrecorderchannel() {
        return hddrecorderchannel;
    }

    public void setHddrecorderchannel(int hddrecorderchannel) {
        this.hddrecorderchannel = hddrecorderchannel;
    }

    public String getHddrecordercode() {
        return hddrecordercode;
    }

    public void setHddrecordercode(String hddrecordercode) {
        this.hddrecordercode = hddrecordercode;
    }

    public int getIsonline() {
        return isonline;
    }

    public void setIsonline(int isonline) {
        this.isonline = isonline;
    }

    public int getIsdome() {
        return isdome;
    }

    public void setIsdome(int isdome) {
        this.isdome = isdome;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns it as null, so unset string
        // fields survive the round trip.
        dest.writeString(this.buildname);
        dest.writeString(this.unitname);
        dest.writeString(this.doorname);
        dest.writeString(this.cameraid);
        dest.writeString(this.serialnumber);
        dest.writeString(this.securitycode);
        dest.writeString(this.encryptpass);
        dest.writeInt(this.storagetype);
        dest.writeInt(this.hddrecorderchannel);
        dest.writeString(this.hddrecordercode);
        dest.writeInt(this.isonline);
        dest.writeInt(this.isdome);
    }

    /**
     * The no-argument constructor leaves strings null and ints 0, for code that builds a Monitor
     * through its setters.
     */
    public Monitor() {
    }

    /**
     * Reads must follow the write order above exactly. For example, reading storagetype before
     * encryptpass would take a string slot as an int and misread every value after it.
     */
    protected Monitor(Parcel in) {
        this.buildname = in.readString();
        this.unitname = in.readString();
        this.doorname = in.readString();
        this.cameraid = in.readString();
        this.serialnumber = in.readString();
        this.securitycode = in.readString();
        this.encryptpass = in.readString();
        this.storagetype = in.readInt();
        this.hddrecorderchannel = in.readInt();
        this.hddrecordercode = in.readString();
        this.isonline = in.readInt();
        this.isdome = in.readInt();
    }

    /**
     * Android finds this public static field by name when unparceling, so it must stay named
     * CREATOR; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<Monitor> CREATOR = new Parcelable.Creator<Monitor>() {
        @Override
        public Monitor createFromParcel(Parcel source) {
            return new Monitor(source);
        }

        @Override
        public Monitor[] newArray(int size) {
            return new Monitor[size];
        }
    };
}

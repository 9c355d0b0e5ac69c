/*
 * Describes one door access entry: its name and two type codes, an id, key strings, device serial,
 * MAC, key and time text, and three mutable values: state, forbidden and progress. Unlike Complain
 * and Inspect, it is not Serializable.
 */
package com.teldero.hxgtproperty.pojo;

public class DoorKey {

    private String doorName;//门禁名
    private int doorType;//0小区门禁机,1楼栋门禁机,2梯口门禁机,3大门门禁
    /**
     * Only the value 1 has a documented meaning; any other int is stored unchecked.
     */
    private int deviceType;//1手柄主门
    private int id;
    private String rkekey;
    /**
     * Both flags start false explicitly, so a new DoorKey is neither in this state nor forbidden
     * until a setter says so; their getters use the is-prefix form, isState and isForbidden.
     */
    private boolean state = false;
    private boolean forbidden = false;

    private String doortypecn;
    private String devicesn;
    private String devicemac;
    /**
     * Device details are all held as raw strings, including devicetime, which is not parsed here.
     */
    private String devicekey;
    private String devicetime;
    private int rketype;
    /**
     * Plain int with no bounds check; it starts at 0.
     */
    private int progress;

    public String getDoorName() {
        return doorName;
    }

    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }

    public int getDoorType() {
        return doorType;
    }

    public void setDoorType(int doorType) {
        this.doorType = doorType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRkekey() {
        return rkekey;
    }

    public void setRkekey(String rkekey) {
        this.rkekey = rkekey;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public String getDoortypecn() {
        return doortypecn;
    }

    public void setDoortypecn(String doortypecn) {
        this.doortypecn = doortypecn;
    }

    public String getDevicesn() {
        return devicesn;
    }

    public void setDevicesn(String devicesn) {
        this.devicesn = devicesn;
    }

    public String getDevicemac() {
        return devicemac;
    }

    public void setDevicemac(String devicemac) {
        this.devicemac = devicemac;
    }

    public String getDevicekey() {
        return devicekey;
    }

    public void setDevicekey(String devicekey) {
        this.devicekey = devicekey;
    }

    public String getDevicetime() {
        return devicetime;
    }

    public void setDevicetime(String devicetime) {
        this.devicetime = devicetime;
    }

    public int getRketype() {
        return rketype;
    }

    public void setRketype(int rketype) {
        this.rketype = rketype;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}

/*
 * Holds one repair task and passes it between screens as a Parcelable. writeToParcel writes three
 * ints, eight strings and two typed lists, and the Parcel constructor reads them back in that
 * order. CREATOR hands that constructor to Android. The picture and status lists are carried
 * element by element through the CREATORs of DisplayImg and TaskStatus.
 */
package com.teldero.hxgtproperty.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One repair task of pd/task/tasklist, handed to RepairInfoActivity as the "task" extra.
 */
public class Repair implements Parcelable {
    /**
     * Parcelable fields are written and read by position: writeToParcel and Repair(Parcel) list
     * them in the same order.
     */
    private int id;
    private int dealer;//处理人id
    private int state;//0待处理,1处理中,2已处理
    private String statecn;//状态名
    private String name;//报修人
    private String tel;
    private String address;
    private String itemcn;//报修类型
    private String content;//报修内容
    private String explain;//处理意见
    private String createtime;
    /**
     * Either list may be null: writeTypedList marks a null list, and createTypedArrayList gives
     * null back, so readers must check.
     */
    private List<DisplayImg> piclist;
    private List<TaskStatus> statelist;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDealer() {
        return dealer;
    }

    public void setDealer(int dealer) {
        this.dealer = dealer;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStatecn() {
        return statecn;
    }

    public void setStatecn(String statecn) {
        this.statecn = statecn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getItemcn() {
        return itemcn;
    }

    public void setItemcn(String itemcn) {
        this.itemcn = itemcn;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public List<DisplayImg> getPiclist() {
        return piclist;
    }

    public void setPiclist(List<DisplayImg> piclist) {
        this.piclist = piclist;
    }

    public List<TaskStatus> getStatelist() {
        return statelist;
    }

    public void setStatelist(List<TaskStatus> statelist) {
        this.statelist = statelist;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Trace: id, dealer and state come first, then statecn through createtime, then piclist
        // and statelist. If a string were written after tel only here, the constructor would read
        // it into address, push address into itemcn and so on, and both lists would then be read
        // from the wrong position.
        dest.writeInt(this.id);
        dest.writeInt(this.dealer);
        dest.writeInt(this.state);
        dest.writeString(this.statecn);
        dest.writeString(this.name);
        dest.writeString(this.tel);
        dest.writeString(this.address);
        dest.writeString(this.itemcn);
        dest.writeString(this.content);
        dest.writeString(this.explain);
        dest.writeString(this.createtime);
        // Each DisplayImg writes itself through its own writeToParcel.
        dest.writeTypedList(this.piclist);
        dest.writeTypedList(this.statelist);
    }

    /**
     * Leaves the ints at 0 and the references null until setters fill them.
     */
    public Repair() {
    }

    protected Repair(Parcel in) {
        this.id = in.readInt();
        this.dealer = in.readInt();
        this.state = in.readInt();
        this.statecn = in.readString();
        this.name = in.readString();
        this.tel = in.readString();
        this.address = in.readString();
        this.itemcn = in.readString();
        this.content = in.readString();
        this.explain = in.readString();
        this.createtime = in.readString();
        // createTypedArrayList builds an ArrayList, using DisplayImg.CREATOR for each element.
        this.piclist = in.createTypedArrayList(DisplayImg.CREATOR);
        this.statelist = in.createTypedArrayList(TaskStatus.CREATOR);
    }

    /**
     * Android looks up this static CREATOR by name when an Intent extra or a Bundle holding a
     * Repair is unparcelled.
     */
    public static final Parcelable.Creator<Repair> CREATOR = new Parcelable.Creator<Repair>() {
        @Override
        public Repair createFromParcel(Parcel source) {
            return new Repair(source);
        }

        @Override
        public Repair[] newArray(int size) {
            // newArray only allocates; every slot starts as null.
            return new Repair[size];
        }
    };
}

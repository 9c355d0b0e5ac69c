package com.teldero.hxgtproperty.pojo;

/**
 * Body of the open-door message sent to a door unit; encrypted before sending.
 */
public class MessageContent {
    private int type;
    private int houseid;
    private long timestamp;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHouseid() {
        return houseid;
    }

    public void setHouseid(int houseid) {
        this.houseid = houseid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

package com.teldero.hxgtproperty.pojo;

import java.util.List;

/**
 * Answer of pd/rke/info: the doors of one phase as a tree (buildings holding their door units).
 */
public class DoorBean {
    private int phaseid;
    private List<Door> doorlist;

    public int getPhaseid() {
        return phaseid;
    }

    public void setPhaseid(int phaseid) {
        this.phaseid = phaseid;
    }

    public List<Door> getDoorlist() {
        return doorlist;
    }

    public void setDoorlist(List<Door> doorlist) {
        this.doorlist = doorlist;
    }
}

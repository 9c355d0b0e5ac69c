package com.teldero.hxgtproperty.pojo;

import com.alralor.dialog.pojo.IText;

import java.util.List;

/**
 * A node of the door tree: a building whose data holds its door units, or a door unit
 * (type "rke") whose doorkey describes the device.
 */
public class Door implements IText {
    private int id;
    private String name;
    private String type;
    private int unitid;
    private List<Door> data;
    private DoorKey doorkey;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUnitid() {
        return unitid;
    }

    public void setUnitid(int unitid) {
        this.unitid = unitid;
    }

    public List<Door> getData() {
        return data;
    }

    public void setData(List<Door> data) {
        this.data = data;
    }

    public DoorKey getDoorkey() {
        return doorkey;
    }

    public void setDoorkey(DoorKey doorkey) {
        this.doorkey = doorkey;
    }

    /**
     * The name shown on the select wheel.
     */
    @Override
    public String getText() {
        return name;
    }
}

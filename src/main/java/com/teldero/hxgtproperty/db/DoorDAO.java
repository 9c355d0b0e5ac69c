/*
 * Reads and writes a local cache of doors and their door keys in the shared SQLite database.
 * rebuildAllDoors replaces both tables inside one transaction: each top-level Door becomes a door
 * row tagged with the phase id, and each of its data children becomes a doorkey row whose
 * _building_id is the parent's id. The readers rebuild that tree by loading door rows and
 * attaching the doorkey rows with a matching _building_id, or return doorkey rows as a flat list.
 * The same Door class is used at both levels, and only doorkey rows carry a DoorKey.
 */
package com.teldero.hxgtproperty.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teldero.hxgtproperty.pojo.Door;
import com.teldero.hxgtproperty.pojo.DoorBean;
import com.teldero.hxgtproperty.pojo.DoorKey;

import java.util.ArrayList;
import java.util.List;

public class DoorDAO {

    /**
     * Shared handle from MyOpenHelper.getInstance; this class never closes it, because other DAOs
     * use the same object.
     */
    private SQLiteDatabase sqLiteDatabase = null;

    public DoorDAO(Context context) {
        sqLiteDatabase = MyOpenHelper.getInstance(context);
    }

    /**
     * Returns flat key rows whose data list is left unset; an empty list means no match.
     */
    public List<Door> findDoorkeysByKey(String key) {
        List<Door> doors = new ArrayList<>();
        String sql = "SELECT * FROM doorkey WHERE _rke_key = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{key});
        while (cursor.moveToNext()) {
            doors.add(mapperToDoorKey(cursor));
        }
        cursor.close();
        return doors;
    }

    /**
     * The id is bound as text, but SQLite applies the column's INTEGER affinity before comparing,
     * so "5" still matches _building_id 5.
     */
    public List<Door> findDoorkeysByBuildingIdAndKey(int buildingId, String key) {
        List<Door> doors = new ArrayList<>();
        String sql = "SELECT * FROM doorkey WHERE _building_id = ? and _rke_key = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(buildingId),key});
        while (cursor.moveToNext()) {
            doors.add(mapperToDoorKey(cursor));
        }
        cursor.close();
        return doors;
    }

    public List<Door> findDoorkeysByBuildingId(int buildingId) {
        List<Door> doors = new ArrayList<>();
        String sql = "SELECT * FROM doorkey WHERE _building_id = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(buildingId)});
        while (cursor.moveToNext()) {
            doors.add(mapperToDoorKey(cursor));
        }
        cursor.close();
        return doors;
    }

    /**
     * _id has no unique constraint, so if the same id appears under two buildings, the first row
     * SQLite returns wins; returns null when nothing matches.
     */
    public Door findDoorkeysById(int id) {
        Door door = null;
        String sql = "SELECT * FROM doorkey WHERE _id = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(id)});
        if (cursor.moveToFirst()) {
            door = mapperToDoorKey(cursor);
        }
        cursor.close();
        return door;
    }

    /**
     * Runs one extra query per door to attach its keys; for example, three doors in the phase cost
     * four queries in all.
     */
    public List<Door> findDoorsByPhaseId(int phaseId) {

        List<Door> doorList = new ArrayList<>();
        String selection = "_phase_id = ?";
        Cursor cursor = sqLiteDatabase.query(MyOpenHelper.DOOR,null,selection,new String[]{""+phaseId},null,null,null);
        while (cursor.moveToNext()) {
            doorList.add(mapperToDoor(cursor));
        }
        cursor.close();
        // Children are loaded only after the door cursor is closed, so only one cursor is open at
        // a time.
        for (Door door : doorList) {
            List<Door> data = findDoorkeysByBuildingId(door.getId());
            door.setData(data);
        }
        return doorList;
    }

    public List<Door> findAllDoors() {
        List<Door> doorList = new ArrayList<>();
        String sql = "SELECT * FROM door";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            doorList.add(mapperToDoor(cursor));
        }
        cursor.close();
        for (Door door : doorList) {
            List<Door> data = findDoorkeysByBuildingId(door.getId());
            door.setData(data);
        }
        return doorList;
    }

    /**
     * Every door row is returned, even when no key matches; that door then gets an empty data
     * list.
     */
    public List<Door> findAllDoorsByKey(String key) {
        List<Door> doorList = new ArrayList<>();
        String sql = "SELECT * FROM door";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            doorList.add(mapperToDoor(cursor));
        }
        cursor.close();
        for (Door door : doorList) {
            List<Door> data = findDoorkeysByBuildingIdAndKey(door.getId(),key);
            door.setData(data);
        }
        return doorList;
    }

    public List<Door> findAllDoorKeys() {
        List<Door> doorList = new ArrayList<>();
        String sql = "SELECT * FROM doorkey";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            doorList.add(mapperToDoorKey(cursor));
        }
        cursor.close();
        return doorList;
    }

    /**
     * Reads only the door table's columns, leaving doorkey and data unset.
     */
    private Door mapperToDoor(Cursor cursor) {
        Door door = new Door();
        door.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        door.setName(cursor.getString(cursor.getColumnIndex("_name")));
        door.setType(cursor.getString(cursor.getColumnIndex("_type")));
        return door;
    }

    /**
     * Reads the doorkey-only columns, so it must only be given cursors over the doorkey table.
     */
    private Door mapperToDoorKey(Cursor cursor) {
        Door door = new Door();
        door.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        door.setName(cursor.getString(cursor.getColumnIndex("_name")));
        door.setType(cursor.getString(cursor.getColumnIndex("_type")));
        DoorKey doorKey = new DoorKey();
        doorKey.setDoorName(cursor.getString(cursor.getColumnIndex("_door_name")));
        doorKey.setDoorType(cursor.getInt(cursor.getColumnIndex("_door_type")));
        doorKey.setDoortypecn(cursor.getString(cursor.getColumnIndex("_door_type_cn")));
        doorKey.setDevicesn(cursor.getString(cursor.getColumnIndex("_device_sn")));
        doorKey.setDevicemac(cursor.getString(cursor.getColumnIndex("_device_mac")));
        doorKey.setDevicekey(cursor.getString(cursor.getColumnIndex("_device_key")));
        doorKey.setDeviceType(cursor.getInt(cursor.getColumnIndex("_device_type")));
        doorKey.setRkekey(cursor.getString(cursor.getColumnIndex("_rke_key")));
        doorKey.setRketype(cursor.getInt(cursor.getColumnIndex("_rke_type")));
        door.setDoorkey(doorKey);
        return door;
    }

    /**
     * Both deletes and all inserts commit together. If anything throws, for example a door whose
     * data list is null, setTransactionSuccessful is skipped and endTransaction rolls back, so the
     * previous cache stays intact. SQLiteDatabase.insert reports a failed row by returning -1
     * rather than throwing, so such a row is skipped without a rollback.
     */
    public void rebuildAllDoors(DoorBean doorBean) {
        List<Door> doorList = doorBean.getDoorlist();
        sqLiteDatabase.beginTransaction();
        try {
            sqLiteDatabase.execSQL("delete from " + MyOpenHelper.DOOR);
            sqLiteDatabase.execSQL("delete from " + MyOpenHelper.DOORKEY);
            for (Door door : doorList) {
                // The bean's single phase id is stored on every door in this rebuild, which is
                // what findDoorsByPhaseId filters on.
                createDoor(door,doorBean.getPhaseid());
                List<Door> data = door.getData();
                for (Door d : data) {
                    // The parent's id becomes the child's _building_id, which is the link every
                    // reader in this class uses.
                    createDoorKey(d,door.getId());
                }
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    private void createDoor(Door door, int phaseId) {
        ContentValues cv = new ContentValues();
        cv.put("_id", door.getId());
        cv.put("_name", door.getName());
        cv.put("_phase_id", phaseId);
        cv.put("_type", door.getType());
        sqLiteDatabase.insert(MyOpenHelper.DOOR, null, cv);
    }

    private void createDoorKey(Door door, int buildingId) {
        // A child with no DoorKey throws here, which rolls back the whole rebuild.
        DoorKey doorKey = door.getDoorkey();
        ContentValues cv = new ContentValues();
        cv.put("_id", door.getId());
        cv.put("_building_id", buildingId);
        cv.put("_name", door.getName());
        cv.put("_door_name", doorKey.getDoorName());
        cv.put("_door_type", doorKey.getDoorType());
        cv.put("_door_type_cn", doorKey.getDoortypecn());
        cv.put("_device_sn", doorKey.getDevicesn());
        cv.put("_device_mac", doorKey.getDevicemac());
        cv.put("_device_key", doorKey.getDevicekey());
        cv.put("_rke_key", doorKey.getRkekey());
        cv.put("_rke_type", doorKey.getRketype());
        cv.put("_type", door.getType());
        cv.put("_device_type", doorKey.getDeviceType());
        sqLiteDatabase.insert(MyOpenHelper.DOORKEY, null, cv);
    }

}

/*
 * Defines the app's SQLite file with five tables and hands out one shared writable database
 * through getInstance. onCreate creates the tables, then runs the upgrade loop from version 1, so
 * a fresh install goes through the same migration steps as an upgraded one. The DAOs get their
 * handle from getInstance, and closeDB closes that shared handle for all of them.
 */
package com.teldero.hxgtproperty.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyOpenHelper extends SQLiteOpenHelper {

    /**
     * volatile makes the double-checked locking in getInstance work: other threads see either null
     * or a fully opened database, never a half-built reference.
     */
    private static volatile SQLiteDatabase mSQLiteDatabase = null;

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs with the stored
     * version and this value.
     */
    private static final int NEW_VERSION = 1;

    private static final String DATABASE_NAME = "HXGTProperty.db";

    public static final String DOWNLOAD_INFO = "download_info";

    public static final String IC = "ic";

    public static final String PHASE = "phase";

    public static final String DOOR = "door";

    public static final String DOORKEY = "doorkey";


    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // IF NOT EXISTS makes each statement harmless if the table is already present.
        String createDownload = "CREATE TABLE IF NOT EXISTS download_info(_id INTEGER PRIMARY KEY AUTOINCREMENT,thread_id INTEGER,start_pos INTEGER,end_pos INTEGER,compelete_size INTEGER,url VARCHAR(1000));";
        String createIC = "CREATE TABLE IF NOT EXISTS ic(_ic_id INTEGER,_ic_name VARCHAR(200));";
        String createPhase = "CREATE TABLE IF NOT EXISTS phase(_phase_id INTEGER,_phase_name VARCHAR(200),_ic_id INTEGER);";
        String createDoor = "CREATE TABLE IF NOT EXISTS door(_id INTEGER,_name VARCHAR(200),_phase_id INTEGER,_type VARCHAR(200));";
        // No primary key or unique constraint, so duplicate rows are accepted and the readers take
        // the first match.
        String createDoorKey = "CREATE TABLE IF NOT EXISTS doorkey(_id INTEGER,_building_id INTEGER,_name VARCHAR(200),_door_name VARCHAR(200),_door_type INTEGER,_door_type_cn VARCHAR(200),_rke_type INTEGER,_device_type INTEGER,_device_sn VARCHAR(200),_device_mac VARCHAR(1000),_device_key VARCHAR(200),_type VARCHAR(200),_rke_key VARCHAR(200));";
        sqLiteDatabase.execSQL(createDownload);
        sqLiteDatabase.execSQL(createIC);
        sqLiteDatabase.execSQL(createPhase);
        sqLiteDatabase.execSQL(createDoor);
        sqLiteDatabase.execSQL(createDoorKey);
        // With NEW_VERSION at 1, this call runs zero steps; once the version is raised, new
        // installs replay every migration step after creating the version-1 tables.
        onUpgrade(sqLiteDatabase, 1, NEW_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Step i migrates from version i to i+1; for example, going from 1 to 3 runs cases 1 and 2
        // in order.
        for (int i = oldVersion; i < newVersion; i++) {
            switch (i) {

            }
        }
    }
    
    public static SQLiteDatabase getInstance(Context context) {
        if (mSQLiteDatabase == null) {
            synchronized (MyOpenHelper.class) {
                if (mSQLiteDatabase == null) {
                    // Only the database is kept; the helper object is discarded after opening it.
                    MyOpenHelper myOpenHelper = new MyOpenHelper(context, DATABASE_NAME, null, NEW_VERSION);
                    mSQLiteDatabase = myOpenHelper.getWritableDatabase();
                }
            }
        }
        return mSQLiteDatabase;
    }

    public static void closeDB() {
        if (mSQLiteDatabase != null) {
            mSQLiteDatabase.close();
        }
    }
}

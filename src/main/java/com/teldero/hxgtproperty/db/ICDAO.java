/*
 * Keeps a local cache of IC entries and their phases in the shared SQLite database. rebuildAllICs
 * wipes both tables and rewrites them from the given list inside one transaction, storing each
 * phase with its owner's _ic_id. The readers return all rows, one row by id, rows or the first row
 * for an IC, or the first IC overall. Phases read back carry only an id and a name.
 */
package com.teldero.hxgtproperty.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teldero.hxgtproperty.pojo.IC;
import com.teldero.hxgtproperty.pojo.Phase;

import java.util.ArrayList;
import java.util.List;

public class ICDAO {

    private SQLiteDatabase sqLiteDatabase = null;

    public ICDAO(Context context) {
        sqLiteDatabase = MyOpenHelper.getInstance(context);
    }

    /**
     * Follows the same all-or-nothing rule as the door rebuild: an exception, such as an IC whose
     * phase list is null, rolls back both deletes, so the old rows survive.
     */
    public void rebuildAllICs(List<IC> icList) {
        sqLiteDatabase.beginTransaction();
        try {
            sqLiteDatabase.execSQL("delete from " + MyOpenHelper.IC);
            sqLiteDatabase.execSQL("delete from " + MyOpenHelper.PHASE);
            for (IC ic : icList) {
                createIC(ic);
                List<Phase> phaseList = ic.getPhasearr();
                for (Phase phase : phaseList) {
                    createPhase(ic, phase);
                }
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    private void createIC(IC ic) {
        ContentValues cv = new ContentValues();
        cv.put("_ic_id", ic.getIcid());
        cv.put("_ic_name", ic.getIcname());
        sqLiteDatabase.insert(MyOpenHelper.IC, null, cv);
    }

    /**
     * The owning IC id is stored only in the row; mapperToPhase does not read it back into Phase.
     */
    private void createPhase(IC ic, Phase phase) {
        ContentValues cv = new ContentValues();
        cv.put("_ic_id", ic.getIcid());
        cv.put("_phase_name", phase.getPhasename());
        cv.put("_phase_id", phase.getPhaseid());
        sqLiteDatabase.insert(MyOpenHelper.PHASE,null,cv);
    }

    public List<IC> findAllICs() {
        List<IC> icList = new ArrayList<>();
        String sql = "SELECT * FROM ic";
        Cursor cursor = sqLiteDatabase.rawQuery(sql,null);
        while (cursor.moveToNext()) {
            icList.add(mapperToIC(cursor));
        }
        cursor.close();
        return icList;
    }

    public List<Phase> findAllPhases() {
        List<Phase> phaseList = new ArrayList<>();
        String sql = "SELECT * FROM phase";
        Cursor cursor = sqLiteDatabase.rawQuery(sql,null);
        while (cursor.moveToNext()) {
            phaseList.add(mapperToPhase(cursor));
        }
        cursor.close();
        return phaseList;
    }

    private IC mapperToIC(Cursor cursor) {
        IC ic = new IC();
        ic.setIcid(cursor.getInt(cursor.getColumnIndex("_ic_id")));
        ic.setIcname(cursor.getString(cursor.getColumnIndex("_ic_name")));
        return ic;
    }

    private Phase mapperToPhase(Cursor cursor) {
        Phase phase = new Phase();
        phase.setPhaseid(cursor.getInt(cursor.getColumnIndex("_phase_id")));
        phase.setPhasename(cursor.getString(cursor.getColumnIndex("_phase_name")));
        return phase;
    }

    /**
     * Sets the id from the argument instead of reading the column, and returns null when no row
     * matches; with duplicate ids, the first row wins.
     */
    public IC findICById(int icId) {
        IC ic = null;
        String sql = "SELECT * FROM ic WHERE _ic_id = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql,new String[]{String.valueOf(icId)});
        if (cursor.moveToFirst()) {
            ic = new IC();
            ic.setIcname(cursor.getString(cursor.getColumnIndex("_ic_name")));
            ic.setIcid(icId);
        }
        cursor.close();
        return ic;
    }

    /**
     * _phase_id is not unique in the schema, so the first matching row is used.
     */
    public Phase findPhaseByPhaseId(int phaseId) {
        Phase phase = null;
        String sql = "SELECT * FROM phase WHERE _phase_id = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql,new String[]{String.valueOf(phaseId)});
        if (cursor.moveToFirst()) {
            phase = new Phase();
            phase.setPhasename(cursor.getString(cursor.getColumnIndex("_phase_name")));
            phase.setPhaseid(phaseId);
        }
        cursor.close();
        return phase;
    }

    public List<Phase> findPhasesByIcId(int icId) {
        List<Phase> phaseList = new ArrayList<>();
        String sql = "SELECT * FROM phase WHERE _ic_id = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql,new String[]{String.valueOf(icId)});
        while (cursor.moveToNext()) {
            phaseList.add(mapperToPhase(cursor));
        }
        cursor.close();
        return phaseList;
    }

    /**
     * There is no ORDER BY, so SQLite decides which row counts as first; for a plain table scan
     * this usually follows insertion order.
     */
    public IC findFirstIC() {
        IC ic = null;
        String sql = "SELECT * FROM ic";
        Cursor cursor = sqLiteDatabase.rawQuery(sql,null);
        if (cursor.moveToFirst()) {
            ic = mapperToIC(cursor);
        }
        cursor.close();
        return ic;
    }

    /**
     * "First" follows the same unordered rule as findFirstIC; returns null when the IC has no
     * phases.
     */
    public Phase findFirstPhaseByIcId(int icId) {
        Phase phase = null;
        String sql = "SELECT * FROM phase WHERE _ic_id = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql,new String[]{String.valueOf(icId)});
        if (cursor.moveToFirst()) {
            phase = mapperToPhase(cursor);
        }
        cursor.close();
        return phase;
    }
}

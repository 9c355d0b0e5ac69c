/*
 * Stores the resume state of a multi-thread download in the download_info table, one row per
 * thread and url. Each row holds the thread's start and end positions and how much it has
 * completed. hasNoInfos tells whether a url has any saved rows. saveInfos writes all thread rows
 * for a url, and getInfos reads them back. updataInfos records one thread's completed size, and
 * delete drops all of a url's rows.
 */
package com.teldero.hxgtproperty.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teldero.hxgtproperty.pojo.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Resume state of Downloader in the download_info table: one row per thread and url.
 */
public class DownloadDAO {

    private SQLiteDatabase sqLiteDatabase = null;

    public DownloadDAO(Context context) {
        // Every method runs on this one database handle obtained from MyOpenHelper.
        sqLiteDatabase = MyOpenHelper.getInstance(context);
    }

    /**
     * True while no row is stored for url (a first download, see Downloader.isFirst) and false
     * when there is state to resume.
     */
    public boolean hasNoInfos(String url) {
        // count(*) always returns a single row, so moveToFirst below normally succeeds. For
        // example, two saved thread rows give a count of 2 and a false result.
        Cursor cursor = sqLiteDatabase.rawQuery(
                "SELECT count(*) FROM " + MyOpenHelper.DOWNLOAD_INFO + " WHERE url=?", new String[]{url});
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count == 0;
    }

    public void saveInfos(List<DownloadInfo> infos) {
        // All rows go into one transaction. Without setTransactionSuccessful, endTransaction rolls
        // back, so an exception mid-loop leaves no partial set of thread rows for the url.
        sqLiteDatabase.beginTransaction();
        try {
            for (DownloadInfo info : infos) {
                ContentValues cv = new ContentValues();
                cv.put("thread_id", info.getThreadId());
                cv.put("start_pos", info.getStartPos());
                cv.put("end_pos", info.getEndPos());
                cv.put("compelete_size", info.getCompeleteSize());
                cv.put("url", info.getUrl());
                sqLiteDatabase.insert(MyOpenHelper.DOWNLOAD_INFO, null, cv);
            }
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    public List<DownloadInfo> getInfos(String url) {
        List<DownloadInfo> infos = new ArrayList<>();
        // Ordered by thread_id, so thread 0's row comes first. The indexes read in the loop follow
        // the order of this column array.
        Cursor cursor = sqLiteDatabase.query(MyOpenHelper.DOWNLOAD_INFO,
                new String[]{"thread_id", "start_pos", "end_pos", "compelete_size", "url"},
                "url=?", new String[]{url}, null, null, "thread_id");
        while (cursor.moveToNext()) {
            infos.add(new DownloadInfo(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),
                    cursor.getInt(3), cursor.getString(4)));
        }
        cursor.close();
        return infos;
    }

    public void updataInfos(int threadId, int compeleteSize, String url) {
        ContentValues cv = new ContentValues();
        // The value replaces the stored size rather than adding to it, so the caller passes the
        // thread's running total, for example 4096 after two 2048-byte chunks.
        cv.put("compelete_size", compeleteSize);
        // Both thread_id and url are matched because the same thread ids repeat across different
        // urls.
        sqLiteDatabase.update(MyOpenHelper.DOWNLOAD_INFO, cv, "thread_id=? AND url=?",
                new String[]{String.valueOf(threadId), url});
    }

    public void delete(String url) {
        // Removes every thread's row for the url, after which hasNoInfos returns true again.
        sqLiteDatabase.delete(MyOpenHelper.DOWNLOAD_INFO, "url=?", new String[]{url});
    }
}

/*
 * Stores string key/value pairs in one private SharedPreferences file named by PROPRIETOR, with
 * methods to save one or many pairs, read a value, remove one key or clear all. Each write is
 * committed synchronously before the method returns, and the boolean result of commit is ignored.
 */
package com.teldero.hxgtproperty.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PreferUtil {

    private static final String PROPRIETOR = "HXGTProprietor";

    /**
     * 存储键值对
     *
     * @param context 上下文
     */
    public static void save(Context context, String key, String value) {
        SharedPreferences shared = context.getSharedPreferences(PROPRIETOR, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 存储多个键值对
     *
     * @param context 上下文
     * @param map     存储多个键值对的数据表
     */
    public static void save(Context context, Map<String, String> map) {
        SharedPreferences shared = context.getSharedPreferences(PROPRIETOR, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // All pairs go into one editor and one commit, so the whole map is written in a single
        // step.
        for (String key : map.keySet()) {
            editor.putString(key, map.get(key));
        }
        editor.commit();
    }

    /**
     * 查询键值
     *
     * @param context 上下文
     */
    public static String query(Context context, String key) {
        SharedPreferences shared = context.getSharedPreferences(PROPRIETOR, Context.MODE_PRIVATE);
        // Returns null when the key was never saved or has been removed.
        return shared.getString(key, null);
    }

    /**
     * 删除键值对
     *
     * @param context 上下文
     */
    public static void remove(Context context, String key) {
        SharedPreferences shared = context.getSharedPreferences(PROPRIETOR, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 清除键值表
     *
     * @param context 上下文
     */
    public static void clear(Context context) {
        SharedPreferences shared = context.getSharedPreferences(PROPRIETOR, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Clears every key in this file only, not in other preference files.
        editor.clear();
        editor.commit();
    }

}

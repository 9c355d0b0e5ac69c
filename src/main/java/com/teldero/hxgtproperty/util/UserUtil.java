package com.teldero.hxgtproperty.util;

import android.content.Context;

import com.teldero.hxgtproperty.pojo.User;

/**
 * Keeps the signed-in User as JSON under one key of the preferences file. The same file also holds
 * "phone", "pwd" and "versionCode", so only this key is ever removed.
 */
public class UserUtil {

    private static final String USER = "user";

    /**
     * The stored user, or null before login and after removeUser.
     */
    public static User getUser(Context context) {
        String json = PreferUtil.query(context, USER);
        return GsonUtil.INSTANCE.fromJson(json, User.class);
    }

    public static void saveUser(Context context, User user) {
        PreferUtil.save(context, USER, GsonUtil.INSTANCE.toJson(user));
    }

    public static void removeUser(Context context) {
        PreferUtil.remove(context, USER);
    }
}

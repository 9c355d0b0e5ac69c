/*
 * Provides one shared Gson instance with default settings for JSON conversion.
 */
package com.teldero.hxgtproperty.util;

import com.google.gson.Gson;

public class GsonUtil {

    public static final Gson INSTANCE = new Gson();

}

/*
 * Formats a second count for display: 3725 gives hours 1, minutes 62 % 60 = 2 and seconds 5, so
 * "01:02:05"; 125 gives "02:05".
 */
package com.teldero.hxgtproperty.util;

import java.util.Locale;

public class RemoteListUtil {

    /**
     * 秒数转为 mm:ss, or HH:mm:ss from one hour up
     */
    public static String convToUIDuration(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}

// Stand-in for the EZVIZ open SDK (com.videogo), which can't be had here: its OSD time formatter.
package com.videogo.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Utils {

    public static String OSD2Time(Calendar osd) {
        return osd == null ? null : new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(osd.getTime());
    }
}

// Stand-in for the intelligoo door SDK, which can't be had here (its devices are Bluetooth door
// units). The doors "in range" are named by the system property intelligoo.inrange, e.g.
// "HX001111:-48,HX001101:-70" (serial:rssi). A scan reports them on the main thread after a short
// search; opening succeeds (result 0) for a device in range given with a key.
package com.intelligoo.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LibDevModel {

    public static final String IN_RANGE = "intelligoo.inrange";
    private static final int NOT_IN_RANGE = 10;
    private static final int NO_KEY = 11;
    private static volatile String lastOpened;

    public String devSn;
    public String devMac;
    public int devType;
    public String eKey;
    public int openType;
    public int privilege;
    public int useCount;
    public int verified;

    public static int scanDevice(Context ctx, boolean scanAll, int seconds, final ScanCallback callback) {
        final Map<String, Integer> found = inRange();
        lastOpened = null;
        later(new Runnable() {
            @Override
            public void run() {
                callback.onScanResult(new ArrayList<>(found.keySet()), new ArrayList<>(found.values()));
            }
        });
        return 0;
    }

    public static int controlDevice(Context ctx, int cmd, final LibDevModel dev, Bundle extra,
                                    final LibInterface.ManagerCallback callback) {
        final int result = !inRange().containsKey(dev.devSn) ? NOT_IN_RANGE : TextUtils.isEmpty(dev.eKey) ? NO_KEY : 0;
        later(new Runnable() {
            @Override
            public void run() {
                if (result == 0) {
                    lastOpened = dev.devSn;
                }
                callback.setResult(result, new Bundle());
            }
        });
        return 0;
    }

    /** Serial of the device opened since the last scan, or null. */
    public static String lastOpened() {
        return lastOpened;
    }

    private static Map<String, Integer> inRange() {
        Map<String, Integer> found = new LinkedHashMap<>();
        for (String item : System.getProperty(IN_RANGE, "").split(",")) {
            String[] snRssi = item.trim().split(":");
            if (snRssi.length == 2) {
                found.put(snRssi[0], Integer.parseInt(snRssi[1].trim()));
            }
        }
        return found;
    }

    /** The radio works off the main thread; answers come back on it. */
    private static void later(final Runnable answer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ignored) {
                }
                new Handler(Looper.getMainLooper()).post(answer);
            }
        }).start();
    }
}

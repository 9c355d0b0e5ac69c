package com.teldero.hxgtproperty.util;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's one location client: fixes in BD09LL (the map's frame) every 3 s on the main thread,
 * to the one listener set last.
 */
public final class LocationHelper {

    private static LocationClient client;
    private static BDAbstractLocationListener listener;

    private LocationHelper() {
    }

    public static void init(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setScanSpan(3000);
        client.setLocOption(option);
        listener = null;
    }

    public static void setLocationListener(BDAbstractLocationListener locationListener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
        listener = locationListener;
        client.registerLocationListener(locationListener);
    }

    public static void start() {
        client.start();
    }

    public static void stop() {
        client.stop();
    }
}

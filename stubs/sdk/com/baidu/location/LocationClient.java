// Stand-in for the Baidu location SDK, which can't be had here: reports the device's position from
// Android's LocationManager (its GPS and network providers, on the main thread), converted from
// WGS-84 to the option's coordinate type ("bd09ll" or "gcj02"; "wgs84" and points outside China
// stay as they are, as with the SDK).
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private final LocationManager manager;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    @SuppressLint("MissingPermission")
    public void start() {
        if (started) {
            return;
        }
        started = true;
        Location last = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.getAllProviders().contains(provider)) {
                // The SDK locates only once when scanSpan is below 1000 ms, as with the default 0;
                // here a span of 0 asks Android for updates with no minimum interval, so fixes
                // keep arriving until stop().
                manager.requestLocationUpdates(provider, option.scanSpan, 0, systemListener, Looper.getMainLooper());
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
        }
        // If no provider exists or none has a last fix, no listener is called here, whereas the
        // SDK still calls onReceiveLocation and reports the failure in the fix's location type.
        if (last != null) {
            deliver(last);
        }
    }

    public void stop() {
        if (started) {
            manager.removeUpdates(systemListener);
            started = false;
        }
    }

    private void deliver(Location location) {
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        boolean inChina = lng > 72.004 && lng < 137.8347 && lat > 0.8293 && lat < 55.8271;
        String type = inChina && !"wgs84".equals(option.coorType) ? option.coorType : "wgs84";
        if (!"wgs84".equals(type)) {
            double dLat = offsetLat(lng - 105.0, lat - 35.0);
            double dLng = offsetLng(lng - 105.0, lat - 35.0);
            double radLat = Math.toRadians(lat);
            double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
            lat += dLat * 180.0 / ((A * (1 - EE)) / (magic * Math.sqrt(magic)) * Math.PI);
            lng += dLng * 180.0 / (A / Math.sqrt(magic) * Math.cos(radLat) * Math.PI);
        }
        if ("bd09ll".equals(type)) {
            double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
            double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
            lng = z * Math.cos(theta) + 0.0065;
            lat = z * Math.sin(theta) + 0.006;
        }
        BDLocation fix = new BDLocation();
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setRadius(location.getAccuracy());
        fix.setCoorType(type);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }

    private static double offsetLat(double x, double y) {
        double r = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        r += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        r += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        r += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return r;
    }

    private static double offsetLng(double x, double y) {
        double r = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        r += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        r += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        r += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return r;
    }
}

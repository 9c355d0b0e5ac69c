// Stand-in for the Baidu location SDK, which can't be had here: one position fix.
package com.baidu.location;

/**
 * Holds only position, radius and coordinate type; the SDK's BDLocation also carries fields such
 * as the location type and address.
 */
public class BDLocation {

    private double latitude;
    private double longitude;
    private float radius;
    private String coorType;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}

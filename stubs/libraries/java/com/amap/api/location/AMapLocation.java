// Stand-in for the AMap location SDK's AMapLocation, not the real library: a plain bean copied from a system
// Location (fastjson serialises its getters). The system fix has no address, so getAddress is "".
package com.amap.api.location;

import android.location.Location;

import lombok.Getter;

@Getter
public class AMapLocation {

    private final String provider;
    private final double latitude;
    private final double longitude;
    private final double altitude;
    private final float accuracy;
    private final long time;
    private final String address = "";

    public AMapLocation(Location fix) {
        provider = fix.getProvider();
        latitude = fix.getLatitude();
        longitude = fix.getLongitude();
        altitude = fix.getAltitude();
        accuracy = fix.getAccuracy();
        time = fix.getTime();
    }
}

// Stand-in for the AMap location SDK's AMapLocationClient, not the real library: a plain replacement written from
// the app's calls. startLocation reports the system LocationManager's newest last known fix once, on the main
// thread; with no fix (or no permission) it reports nothing.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Context context;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (fix == null || l.getTime() > fix.getTime())) {
                    fix = l;
                }
            }
        } catch (SecurityException e) {
            return;
        }
        if (fix != null) {
            AMapLocation location = new AMapLocation(fix);
            AMapLocationListener l = listener;
            new Handler(Looper.getMainLooper()).post(() -> l.onLocationChanged(location));
        }
    }

    // One report per startLocation, so there is nothing to stop or release.
    public void stopLocation() {
    }

    public void onDestroy() {
    }
}

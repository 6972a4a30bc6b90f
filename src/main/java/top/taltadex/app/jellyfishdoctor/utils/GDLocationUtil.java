/*
 * Wraps one location client in static state. init must run first: it creates the client in
 * high-accuracy mode with a 2-second interval. getLocation then either returns the cached last fix
 * or starts the client, which stops on the first non-null result, caches it and hands it to the
 * listener. destroy releases the client.
 */
package top.taltadex.app.jellyfishdoctor.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

public class GDLocationUtil {

    private static AMapLocationClient mlocationClient;

    public static AMapLocationClientOption mLocationOption;

    public static AMapLocation sLocation;


    public static void init(Context ctx) {

        mlocationClient = new AMapLocationClient(ctx);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔，单位毫秒
        mLocationOption.setInterval(2000);
        mlocationClient.setLocationOption(mLocationOption);



    }

    /**
     * 获取当前位置信息
     */
    public static void getLocation(MyLocationListener listener) {

        // The cache is not cleared in this class, so after the first fix every call returns that
        // same position without a new lookup.
        if (sLocation == null) {
            getCurrentLocation(listener);
        } else {
            listener.result(sLocation);
        }


    }

    public interface MyLocationListener {
         void result(AMapLocation aMapLocation);
    }



    public static void getCurrentLocation(MyLocationListener locationListener) {

        // Without a prior init the call does nothing and the listener is never called.
        if (mlocationClient == null) return;
        mlocationClient.setLocationListener( aMapLocation -> {

            if (aMapLocation != null) {

                // Stopping on the first callback makes each request one-shot, despite the 2-second
                // interval.
                mlocationClient.stopLocation();

                sLocation = aMapLocation;

                locationListener.result(aMapLocation);

            }

        });

        mlocationClient.startLocation();

    }


    /**
     * Needs init to have run, since the client is used without a null check.
     */
    public static void destroy() {
        mlocationClient.onDestroy();
    }


}

// Stand-in for the AMap location SDK's AMapLocationClientOption, not the real library: the stand-in client
// reads one last known fix, so the options are not kept.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode { Hight_Accuracy }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        return this;
    }
}

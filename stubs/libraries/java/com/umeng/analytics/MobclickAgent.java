// Stand-in for Umeng's MobclickAgent (analytics), not the real library: does nothing.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
    }
}

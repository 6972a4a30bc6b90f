/*
 * Application subclass that sets shared UI defaults once per process and exposes the running
 * instance through a static accessor. The static block runs at class load, before any screen
 * exists, so every SmartRefreshLayout and dialog picks up these defaults; onCreate then records
 * the instance and starts the location and analytics SDKs.
 */
package top.taltadex.app.jellyfishdoctor.app;

import android.app.Application;

import com.kongzue.dialog.util.DialogSettings;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import top.taltadex.app.jellyfishdoctor.utils.GDLocationUtil;

public class App extends Application {

    private static App myApplication = null;

    static {

        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context).setDrawableSize(20);
        });
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
    }


    /**
     * Returns null until onCreate has run.
     */
    public static App instance() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK setup below, so instance() is non-null from here on.
        myApplication = this;
        //初始化高德定位
        GDLocationUtil.init(this);
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }


}

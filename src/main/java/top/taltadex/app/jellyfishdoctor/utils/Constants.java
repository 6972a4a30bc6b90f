/*
 * Shared constants: server result codes, availability and order-status keys paired with their
 * display text, page size, list kinds, numeric type ids, a login event key, a weekday label table,
 * and a device/app description string built once when the interface is first initialized.
 */
package top.taltadex.app.jellyfishdoctor.utils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;

public interface Constants {

    double OK_CODE = 0;

    double LOGIN_CODE = 102;

    String AVAILABLE = "AVAILABLE";

    String SOLD_OUT = "SOLD_OUT";

    String TOMORROW_OPEN = "TOMORROW_OPEN";

    String NO_INVENTORY = "NO_INVENTORY";

    String LOGIN = "LOGIN";

    String ADDPATIENT = "ADDPATIENT";

    String ORDER_CODE = "ORDER_CODE";

    // 挂号单状态：预约成功
    String ORDER_STATUS_BOOKING_SUCCESS = "BOOKING_SUCCESS";
    String ORDER_STATUS_BOOKING_SUCCESS_VIEW = "预约成功";
    // 挂号单状态：待就诊
    String ORDER_STATUS_WAITING = "待就诊";
    // 挂号单状态：停诊
    String ORDER_STATUS_STOP_VISIT = "STOP_VISIT";
    String ORDER_STATUS_STOP_VISIT_VIEW = "停诊";
    // 挂号单状态：已取消
    String ORDER_STATUS_CANCELED = "CANCELLED";
    String ORDER_STATUS_CANCELED_VIEW = "已取消";
    // 挂号单状态：已过期
    String ORDER_STATUS_OUT_VIEW = "已过期";

    /**
     * SIZE and SIZE_STRING hold the same page size in two types, so change both together.
     */
    Integer SIZE = 10;

    String SIZE_STRING = "10";

    String NEWEST = "newest";

    String HISTORY = "history";

    String LOGIN_TEMP_CODE = "14862502";

    String TEMP_CODE = "16132108";

    Integer TYPE114 = 1;
    Integer TYPE_C = 2;
    Integer TYPE_O = 3;


    /**
     * These aliases reuse the ids above, so TypeCreate is 1, TypeDel 2 and TypeMsg 3. TypeCol adds
     * 4.
     */
    Integer TypeCreate = TYPE114;
    Integer TypeDel = TYPE_C;
    Integer TypeMsg = TYPE_O;
    Integer TypeCol = 4;

    String LOGIN_EVENT = "login_event";

    /**
     * Computed once at interface initialization through the utility library. The result reads ROM
     * name|ROM version|app name | version code | version name, with spaces only around the last
     * two separators.
     */
    String APP_VERSION =
            RomUtils.getRomInfo().getName() + "|" + RomUtils.getRomInfo().getVersion()
                    + "|" + AppUtils.getAppName()
                    + " | " + AppUtils.getAppVersionCode() + " | " + AppUtils.getAppVersionName();

    /**
     * Index 0 is Sunday, the same order as the names in Utils.getWeekOfDate. DutySourceMonthView
     * indexes this array with calendar.getWeek().
     */
    String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

}

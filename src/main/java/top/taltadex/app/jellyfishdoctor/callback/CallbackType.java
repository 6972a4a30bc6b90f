/*
 * Names which kind of data a global callback should reload.
 */
package top.taltadex.app.jellyfishdoctor.callback;

public enum CallbackType {
    /**
     * 全局刷新
     */
    RELOAD,

    /**
     * 刷新用户数据
     */
    RELOAD_USER,

    /**
     *  刷新订单数据
     */
    RELOAD_ORDER,

    /**
     *  刷新就诊人
     */
    RELOAD_PATIENT,

    RELOAD_CONFIRM
}

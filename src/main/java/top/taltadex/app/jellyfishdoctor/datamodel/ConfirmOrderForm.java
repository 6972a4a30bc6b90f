/*
 * Lombok @Data bean carrying the order-confirmation parameters, with generated accessors, equals,
 * hashCode and toString.
 */
package top.taltadex.app.jellyfishdoctor.datamodel;

import lombok.Data;

/**
 *  确认订单的参数
 */
@Data
public class ConfirmOrderForm {

    /**
     * 排班日期
     */
    private String dutyTime;

    /**
     * 科室大类编码
     */
    private String firstDeptCode;

    /**
     * 医院编号
     */
    private String hosCode;

    /**
     * 小类科室编码
     */
    private String secondDeptCode;

    private String target;

    /**
     * 排班唯一key
     */
    private String uniqProductKey;
}

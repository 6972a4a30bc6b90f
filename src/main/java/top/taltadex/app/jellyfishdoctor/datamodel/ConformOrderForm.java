package top.taltadex.app.jellyfishdoctor.datamodel;

import lombok.Data;

/**
 * 确认订单信息
 */
@Data
public class ConformOrderForm {

    /**
     * 科室编号
     */
    private String departmentId;

    /**
     *  医生编号
     */
    private String doctorId;

    /**
     * 排班编号
     */
    private String dutySourceId;

    /**
     * 医院编号
     */
    private String hospitalId;
}

package top.taltadex.app.jellyfishdoctor.datamodel;

import lombok.Data;

/**
 * 取消订单表单
 */
@Data
public class CancelForm {
    /**
     * 医院编号
     */
    private String hosCode;

    /**
     * 订单编号
     */
    private String orderNo;

    /**
     * 原因
     */
    private String reason;

    /**
     * 用户令牌
     */
    private String token;

    /**
     * 类型
     */
    private Integer type;
}

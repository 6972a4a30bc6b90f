/*
 * Mutable holder for an order's hospital, doctor, duty, patient and code fields; Lombok @Data
 * generates accessors, equals, hashCode and toString over all 28 fields.
 */
package top.taltadex.app.jellyfishdoctor.datamodel;

import lombok.Data;

@Data
public class CreateOrderForm {
    private String appVersion;
    private String cardNo;
    private String deptName;
    private String deptCode;
    private String doctorId;
    private String doctorName;
    private String doctorTitle;
    /**
     * Boxed Integer, so dutyCode stays null until set instead of defaulting to 0.
     */
    private Integer dutyCode;
    private String dutyDate;
    private String hosCode;
    private String hosName;
    private String identifyingCode;
    private String orderNo;
    private String orderStatus;
    private String orderTakeNotice;
    private String patientId;
    private String patientName;
    private String phone;
    private String recommendTime;
    private String remark;
    private String retreatTime;
    /**
     * Kept as String, so no numeric check of the fee happens here.
     */
    private String serviceFee;
    private String skill;
    private String token;
    private Integer type;
    private String visitTime;
    private String a;
    private String smsCode;
}

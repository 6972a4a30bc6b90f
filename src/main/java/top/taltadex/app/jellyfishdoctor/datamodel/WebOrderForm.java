/*
 * Mutable bean for an order request holding card, hospital, department, schedule and SMS code
 * fields, all as strings.
 */
package top.taltadex.app.jellyfishdoctor.datamodel;

import lombok.Data;

/**
 * Lombok supplies the accessors, equals, hashCode and toString.
 */
@Data
public class WebOrderForm {
    private String cardNo;
    private String cardType;
    private String dutyTime;
    private String firstDeptCode;
    private String hosCode;
    private String hospitalCardId;
    private String medicareCardId;
    private String mobileNo;
    private String secondDeptCode;
    private String smsCode;
    private String treatmentDay;
    private String uniqProductKey;
    private String orderFrom;
}

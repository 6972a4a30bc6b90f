/*
 * Lombok @Data bean holding order fields, with generated getters, setters, equals, hashCode and
 * toString.
 */
package top.taltadex.app.jellyfishdoctor.datamodel;

import lombok.Data;

@Data
public class AppOrderForm {
    private String departmentId;
    private String doctorId;
    /**
     * dutyCode and totalFee are primitive long, so an unset value reads as 0 rather than null,
     * unlike the String fields.
     */
    private long dutyCode;
    private String dutyDate;
    private String dutyImgType;
    private String dutySourceId;
    private String fcode;
    private String hospitalCardId;
    private String hospitalId;
    private String mapDepartmentId;
    private String mapDoctorId;
    private String mapDutySourceId;
    private String medicareCardId;
    private String mobileNo;
    private String patientId;
    private String period;
    private String planCode;
    private String smsCode;
    private long totalFee;
}

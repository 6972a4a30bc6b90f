/*
 * Mutable bean carrying a patient's identity, contact details, address codes and request
 * credentials, with no logic of its own.
 */
package top.taltadex.app.jellyfishdoctor.datamodel;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field.
 */
@Data
public class PatientForm {
    private String appVersion;
    private Integer currentAreaCode;
    private Integer currentCityCode;
    private String currentDetailAddress;
    private Integer currentProvinceCode;
    private String patientIdNo;
    private String patientIdType;
    private String patientName;
    private String patientPhoneNo;
    private String token;
    private Integer type;
    private String verificationCode;
    private String location;
}

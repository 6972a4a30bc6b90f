/*
 * Holds a list of patient records with a message and a numeric result code; Lombok @Data generates
 * getters, setters, equals, hashCode and toString for both classes.
 */
package top.taltadex.app.jellyfishdoctor.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PatientResult implements Serializable {
    private List<Patient> data;
    private String msg;
    private long resCode;

    /**
     * Patient must implement Serializable too, because serializing the outer object also
     * serializes each element of the list.
     */
    @Data
    public static class Patient implements Serializable {
        private String archivalInfo;
        private String contactInfo;
        private String createdAt;
        private long id;
        private String patientId;
        private String patientIdNo;
        private String patientIdNoText;
        private String patientIdType;
        private String patientIdTypeText;
        private String patientName;
        private String patientStatus;
        private String phone;
        private String status;
        private long type;
        private String updatedAt;
        private String userId;
    }
}

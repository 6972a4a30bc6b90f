package top.taltadex.app.jellyfishdoctor.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Recommended doctors on duty on the requested date.
 */
@Data
public class DoctorDutyResult {
    private List<DoctorDuty> data;
    private String msg;
    private long resCode;

    /**
     * Passed to the booking screen in a Bundle, so it is Serializable.
     */
    @Data
    public static class DoctorDuty implements Serializable {
        private String doctorId;
        private String doctorName;
        private String doctorTitle;
        private String doctorSkill;
        private String doctorPicture;
        private String intro;
        private String fee;
        private String hosName;
        private String hosCode;
        private String deptName;
        private String deptCode;
    }
}

/*
 * Models a response as plain data objects: a top-level result holds a list of Datum entries, and
 * each Datum holds its own list of Detail records. Lombok's @Data generates accessors, equals,
 * hashCode and toString for all three classes.
 */
package top.taltadex.app.jellyfishdoctor.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class DutyDetailListResult implements Serializable {

    @Data
    public static class Datum implements Serializable {
        private List<Detail> detail;
        private String dutyCode;
        private long dutyImgType;
        private String dutyImgUrl;
        private long showIndexPosition;
    }

    private List<Datum> data;
    /**
     * msg is typed Object, so it can hold a value of any type.
     */
    private Object msg;
    private long resCode;

    @Data
    public static class Detail implements Serializable {
        private String departmentName;
        /**
         * doctorId and wnumber are boxed Integer, so they can be null, while the long fields
         * default to zero when unset.
         */
        private Integer doctorId;
        private String doctorName;
        private String skill;
        private String doctorTitleName;
        private long dutyCode;
        private String dutyDate;
        private List<Object> dutyPeriod;
        private long dutySourceId;
        private String dutyStatus;
        private long dutyStatusSort;
        private String fcode;
        private String mapDepartmentId;
        private String mapDoctorId;
        private String mapDutySourceId;
        private String ncode;
        private long originalRemainAvailableNumber114;
        private long originalRemainAvailableNumberWeb;
        private Object planCode;
        private Object portrait;
        private long remainAvailableNumber114;
        private long remainAvailableNumberWeb;
        private long totalCount;
        private long totalFee;
        private String uniqProductKey;
        private String wcode;
        private String zcode;
        private Integer wnumber;
    }
}

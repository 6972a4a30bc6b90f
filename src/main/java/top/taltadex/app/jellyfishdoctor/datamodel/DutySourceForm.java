/*
 * Lombok @Data generates accessors, equals, hashCode and toString for these duty-source query
 * fields.
 */
package top.taltadex.app.jellyfishdoctor.datamodel;

import lombok.Data;

@Data
public class DutySourceForm {
    private String hosCode;
    /**
     * Starts as "0" rather than null when never set.
     */
    private String firstDeptCode = "0";
    private String secondDeptCode;
    private String departmentId;
    private String hospitalId;
    private String latitude;
    private String longitude;
    private String target;
}

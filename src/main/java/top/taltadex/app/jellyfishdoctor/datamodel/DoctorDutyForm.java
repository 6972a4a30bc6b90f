/*
 * Query holder for doctor duty lookups, paged by page and rows.
 */
package top.taltadex.app.jellyfishdoctor.datamodel;

import lombok.Data;

@Data
public class DoctorDutyForm {
    private String deptName;
    private String dutyDate;
    private String hosCode;
    /**
     * Primitive long, so page and rows default to 0 rather than null.
     */
    private long page;
    private String refDeptId;
    private long rows;
}

/*
 * Holds a list of departments with a message and result code; Lombok's @Data supplies accessors,
 * equals, hashCode and toString.
 */
package top.taltadex.app.jellyfishdoctor.model;

import java.util.List;

import lombok.Data;

@Data
public class AllDeptResult {

    private List<Dept> data;
    private String msg;
    private long resCode;

    @Data
    public static class Dept {
        private String parentDeptCode;
        private String parentDeptName;
        private String name;
        private String code;
        /**
         * Each new Dept starts unselected.
         */
        private boolean selected = false;
        private List<HotDeptResult.HotDept> subList;
    }
}

package top.taltadex.app.jellyfishdoctor.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One page of the hospitals that offer the searched department.
 */
@Data
public class DeptHosResult {
    private MyData data;
    private String msg;
    private long resCode;

    @Data
    public static class MyData {
        /**
         * Total number of hospitals, over all pages.
         */
        private long count;
        private List<Hospital> list;
    }

    @Data
    public static class Hospital {
        private String hosCode;
        private String hosName;
        private String hosLevelText;
        private String hosOpenTimeText;
        private String hosPicture;
        private List<Dept> depts;
    }

    /**
     * Passed between screens in Bundles, so it is Serializable.
     */
    @Data
    public static class Dept implements Serializable {
        private String name;
        private String firstDeptCode;
        private String secondDeptCode;
    }
}

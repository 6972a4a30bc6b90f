/*
 * Holds a hot-department response: a list of department entries plus a message and a numeric
 * result code; Lombok @Data generates accessors, equals, hashCode and toString for both classes.
 */
package top.taltadex.app.jellyfishdoctor.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 热门科室返回实例
 */
@Data
public class HotDeptResult implements Serializable {
    private List<HotDept> data;

    private String msg;

    private long resCode;

    @Data
    public static class HotDept implements Serializable{
        private String parentDeptCode;
        private String parentDeptName;
        private long id;
        private String img;
        private String hosCode;
        private long sort;
        private String code;
        private String name;
    }
}

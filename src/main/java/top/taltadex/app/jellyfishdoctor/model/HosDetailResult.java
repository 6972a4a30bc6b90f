/*
 * Holds a hospital-detail response as plain data: a message, a numeric result code, and a payload
 * with one hospital's descriptive text fields and its departments, each department listing its
 * sub-departments. Lombok's @Data generates the getters, setters, equals, hashCode and toString
 * for every class here, so these classes only store fields. Every nested type is static and
 * Serializable, so it can be created without an outer instance and does not block Java
 * serialization of the outer object.
 */
package top.taltadex.app.jellyfishdoctor.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * {
 *     "data":{
 *         "depts":[
 *             {
 *                 "parentDeptCode":"",
 *                 "parentDeptName":"",
 *                 "code":"",
 *                 "name":"",
 *                 "subList":[
 *                     {
 *                         "hosCode":"",
 *                         "id":"",
 *                         "parentDeptName":"",
 *                         "parentDeptCode":"",
 *                         "secondDeptCode":"",
 *                         "secondDeptName":"",
 *                         "name":"",
 *                         "code":""
 *                     }
 *                 ]
 *             }
 *         ],
 *         "hos":{
 *             "bookingRangeText":"",
 *             "busGuide":"",
 *             "cancelTimeText":"",
 *             "closeTimeText":"",
 *             "coordinate":"",
 *             "hosAddress":"",
 *             "hosCode":"",
 *             "hosLink":"",
 *             "hosName":"",
 *             "hosPicture":"",
 *             "hosTelephone":"",
 *             "hospitalLevelName":"",
 *             "id":"",
 *             "introduction":"",
 *             "notice":"",
 *             "openTimeText":"",
 *             "specialRule":""
 *         }
 *     },
 *     "msg":"",
 *     "resCode":""
 * }
 */
@Data
public class HosDetailResult implements Serializable {
    private MyData data;
    private String msg;
    /**
     * A primitive long, so it reads 0 when never set rather than null.
     */
    private long resCode;

    @Data
    public static class MyData implements Serializable{
        /**
         * No default is assigned, so this stays null, not empty, until a setter fills it.
         */
        private List<Dept> depts;
        private Hos hos;
    }

    @Data
    public static class Dept implements Serializable{
        private String parentDeptCode;
        private String parentDeptName;
        private String code;
        private String name;
        /**
         * Each entry carries its own parentDeptCode and parentDeptName, repeating the enclosing
         * department's identity next to its second-level code and name.
         */
        private List<SubList> subList;
    }

    @Data
    public static class SubList implements Serializable{
        private String hosCode;
        /**
         * A primitive long, so an unset id is 0.
         */
        private long id;
        private String parentDeptName;
        private String parentDeptCode;
        private String secondDeptCode;
        private String secondDeptName;
        private String name;
        private String code;
    }

    @Data
    public static class Hos implements Serializable{
        private String bookingRangeText;
        private String busGuide;
        private String cancelTimeText;
        private String closeTimeText;
        private String coordinate;
        private String hosAddress;
        private String hosCode;
        private String hosLink;
        private String hosName;
        private String hosPicture;
        private String hosTelephone;
        private String hospitalLevelName;
        /**
         * Like SubList.id, a primitive long that defaults to 0 when never set.
         */
        private long id;
        private String introduction;
        private String notice;
        private String openTimeText;
        private String specialRule;
    }
}

/*
 * Lombok @Data holder of five string fields, each null until set.
 */
package top.taltadex.app.jellyfishdoctor.datamodel;

import lombok.Data;

@Data
public class OneKeyForm {
    private String a;
    private String appVersion;
    private String opToken;
    private String operator;
    private String token;
}

/*
 * Lombok @Data login request holder; type is a boxed Integer and may stay null.
 */
package top.taltadex.app.jellyfishdoctor.datamodel;

import lombok.Data;

@Data
public class LoginAppForm {
    private String name;
    private String mobile;
    private String cookie;
    private String appVersion;
    private String a;
    private Integer type;
    private String token;
}

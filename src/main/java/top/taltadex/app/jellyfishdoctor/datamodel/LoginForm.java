/*
 * Lombok @Data holder pairing a code with a mobile string.
 */
package top.taltadex.app.jellyfishdoctor.datamodel;

import lombok.Data;

@Data
public class LoginForm {
    private String code;
    private String mobile;
}

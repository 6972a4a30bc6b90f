/*
 * Holds a login response carrying user details, including a token string, plus a message and a
 * numeric result code; Lombok @Data generates the accessors.
 */
package top.taltadex.app.jellyfishdoctor.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class LoginResult implements Serializable {
    private UserInfo data;
    private String msg;
    private long resCode;

    @Data
    public static class UserInfo implements Serializable{
        private Boolean auth;
        private long id;
        private String mobile;
        private String name;
        private String result;
        private String userId;
        private String token;
    }
}

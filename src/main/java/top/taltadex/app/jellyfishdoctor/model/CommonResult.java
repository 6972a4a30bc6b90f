/*
 * Carries an untyped data payload with a message and result code, so callers must cast data
 * themselves.
 */
package top.taltadex.app.jellyfishdoctor.model;

import lombok.Data;

@Data
public class CommonResult {

    private Object data;
    private String msg;
    private long resCode;

    @Data
    public static class Item {
        private long code;
        private String name;
    }
}

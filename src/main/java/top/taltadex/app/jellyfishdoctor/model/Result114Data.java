/*
 * Carries one end value in milliseconds plus a message and a result code, with Lombok-generated
 * accessors.
 */
package top.taltadex.app.jellyfishdoctor.model;

import lombok.Data;

@Data
public class Result114Data {
    private MyData data;
    private String msg;
    private long resCode;

    @Data
    public static class MyData {
        private long endMilliseconds;
    }
}

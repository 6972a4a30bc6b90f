/*
 * Carries a content string and a result code; msg is typed Object, so any value type fits there.
 */
package top.taltadex.app.jellyfishdoctor.model;

import lombok.Data;

@Data
public class SpecialRuleResult {
    private MyData data;
    private Object msg;
    private long resCode;

    @Data
    public static class MyData {
        private String content;
    }
}
